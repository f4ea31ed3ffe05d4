/*
 * Image upload hook for the rich text editor. When the editor asks to insert a picture, the file
 * at the given path is posted to the SaveFilesToCDN endpoint, and the returned text is inserted as
 * a URL image span. A modal progress dialog is shown while the asynchronous Retrofit call runs,
 * and each callback dismisses it. The request carries the organisation ID from shared preferences,
 * the target folder Images, the school API key and the file as part file1. The editor style is
 * held only weakly, so if it is gone when the reply arrives, nothing is inserted.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadFileToCDN implements ImageStrategy {

    /**
     * Taken from the editor's EditText on each upload and used by the callbacks for their toasts.
     */
    Context context;
    @Override
    public void uploadAndInsertImage(String imagePath,ARE_Style_Image image) {

        uploadFileToCDN(imagePath,image);

    }

    private void uploadFileToCDN(String imagePath,ARE_Style_Image areStyleImage){

        WeakReference<ARE_Style_Image> styleImageWeakReference = new WeakReference<>(areStyleImage);

        // The parameter still holds a strong reference at this point, so get() returns the style
        // here.
        context=styleImageWeakReference.get().getEditText().getContext();
        ProgressDialog dialog = ProgressDialog.show(context, "",
                "Uploading image. Please wait...", true);


        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        ApiInterface apiInterface = ApiClient.getClient1(context).create(ApiInterface.class);
        // The stored organisation ID must be numeric text; a missing value defaults to 0, and
        // non-numeric text throws NumberFormatException before the request is built.
        int organizationID = Integer.parseInt(sharedPreferences.getString("orgnizationIdKey", "0"));
        RequestBody organisationIDPart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(organizationID));
        RequestBody targetFolderPart =  RequestBody.create(MediaType.parse("text/plain"), "Images");
        RequestBody api_Key = RequestBody.create(MediaType.parse("text/plain"), Utility.getSchoolApiKey(context));

        ArrayList<MultipartBody.Part> files = new ArrayList<>();
        File file = new File(imagePath);
        // Sent as part file1 with the file's own name and a wildcard media type; OkHttp reads the
        // file from disk when the request body is written.
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("file1", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
        files.add(file1);

        Call<String> callFilesSave = apiInterface.SaveFilesToCDN(files, targetFolderPart,organisationIDPart,api_Key);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, where dismissing the dialog and showing toasts is allowed.
        callFilesSave.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The response body is taken as the image URL; a successful reply with a null body
                // falls through both branches and shows nothing.
                if(styleImageWeakReference.get()!=null && response!=null && response.body()!=null)
                {
                    styleImageWeakReference.get().insertImage(response.body(), AreImageSpan.ImageType.URL);
                }
                else if (response != null && !response.isSuccessful())
                {
                    // Reached only for a status outside the 200 to 299 range.
                    Toast.makeText(context,"The image could not be uploaded. Please try again.",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors and failures to convert the reply land here, and both get the
                // same network message.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(context,"A network error occurred while communicating with the server. Please check your internet connection!",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
