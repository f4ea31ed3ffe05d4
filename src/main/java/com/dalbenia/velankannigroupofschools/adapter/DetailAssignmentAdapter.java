/*
 * Binds a list of assignment attachments to rows that each show a file-type icon, a download icon
 * and a progress bar. A tap on a row either opens the saved copy or downloads it. Each file is
 * saved under the storage directory in MyClassBoard/Assignments, named from the URL's base name
 * and extension. getView, both click handlers, showPdf and DownloadFileAsync each rebuild that
 * same name, so a change to it must be made in every one of them. A tap sets the shared
 * selectedIndex, heading and extension fields before it calls showPdf or starts the download task.
 * Model objects hold references to their row's views so the task can update progress and swap
 * icons.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.folioreader.FolioReader;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.utils.BlurTransformation;
import com.dalbenia.velankannigroupofschools.utils.ConvolutionMatrix;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DetailAssignmentAdapter  extends BaseAdapter {
    public Context mContext;
    private String mAssinId ;
    public LayoutInflater inflater;
    ArrayList<FilePathModelClass> mFilePathList = new ArrayList<>();
    public static final String TAG = DetailAssignmentAdapter.class.getName();
    /**
     * Position of the row most recently bound by getView. The click handlers read their own
     * position from the view tag instead.
     */
    int pos;
    private String pdfPath1;
    /**
     * Row of the last tap, an index into mFilePathList. DownloadFileAsync copies it in
     * onPreExecute.
     */
    int selectedIndex;
    /**
     * Shared extension. getView rewrites it on every bind, the click handlers set it lowercased
     * before showPdf or a download, and onPostExecute overwrites it again, so it holds the right
     * value only just after one of these sets it.
     */
    private String extension;
    private String fileNameHeading;
    Typeface fontMuseo;
    /**
     * Base file name of the last tapped row, taken from the URL. showPdf and DownloadFileAsync
     * build the saved file's name from it.
     */
    private String heading;
    private ProgressDialog mProgressDialog;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Outcome text written by doInBackground and checked by onPostExecute against the success
     * message.
     */
    private String mExceptionString;
    private ConnectivityManager conMgr;
    /**
     * Most recently started download. Each tap on a missing file replaces it with a new task.
     */
    DownloadFileAsync downlaodAsynck;


    /**
     * Keeps the caller's list object itself, so getCount and every bind see changes made to that
     * list.
     */
    public DetailAssignmentAdapter(Context contxt, ArrayList<FilePathModelClass> filepathList) {
        this.mContext = contxt;
        this.mFilePathList = filepathList;
        this.inflater = (LayoutInflater) contxt.getSystemService(contxt.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }
    @Override
    public int getCount() {
        return mFilePathList.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A row is inflated and its two click listeners are attached only when no recycled view is
     * given. Later binds reuse the holder and only refresh tags, view references and the icon. The
     * icon follows one of three cases: the model is already flagged downloaded; the file exists on
     * disk, which sets the flag; or neither, which shows a blurred icon and the download button.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        pos = position;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_download_option, null);
            holder.mDownloadImage =(ImageView) convertView.findViewById(R.id.download_image);
            holder.mImage = (ImageView) convertView.findViewById(R.id.detail_event_imageview_listitem);
            holder.pBar =(ProgressBar) convertView.findViewById(R.id.progressBar1);

            holder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Views are recycled, so this listener outlives the row it was made for. It
                    // therefore takes the position from the tag set on every bind, not from the
                    // captured position.
                    int pos = Integer.parseInt(view.getTag().toString().trim());
                    selectedIndex = pos;
                    FilePathModelClass pathModelClass = mFilePathList.get(pos);

                    heading = pathModelClass.getFileName();
                    String url = pathModelClass.getFilePath();

                    // heading was first set from getFileName but is overwritten from the URL
                    // below, so the saved name always follows the URL.
                    Filename filename = new Filename(url, '/', '.');
                    extension = filename.extension().toLowerCase();
                    String pdfname = filename.filename();
                    heading = pdfname;
                    // local file name: base name up to the first dot plus the extension
                    String name = heading;
                    // Example: if filename() gives notes.v2 and the extension is pdf, the name
                    // becomes notes.pdf.
                    if (name.contains(".")){
                        name = name.substring(0, name.indexOf("."));
                    }
                    name = name+"."+extension;
                    File file = new File(Utility.getStorageDir(mContext)+"/MyClassBoard/Assignments/"+name);

                    // A saved copy is opened in place: epub through FolioReader, and every other
                    // type through showPdf, which passes it to another app by MIME type.
                    if (file.exists()) {
                        if (extension.equalsIgnoreCase("epub")) {
                            FolioReader.get()
                                    .openBook(file.getAbsolutePath());
                        } else {
                            showPdf();
                        }

                    } else {
                        // The spinner replaces the download icon before the network check. The
                        // else branch below swaps them back when no connected network is active.
                        ProgressBar pbar = mFilePathList.get(selectedIndex).getpBar();
                        mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
                        pbar.setVisibility(View.VISIBLE);
                        conMgr = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // getActiveNetworkInfo returns null when no network is active, so the null
                        // check must come first.
                        if (conMgr.getActiveNetworkInfo() != null
                                && conMgr.getActiveNetworkInfo().isAvailable()
                                && conMgr.getActiveNetworkInfo().isConnected()) {
                            // execute runs onPreExecute on this thread before it returns, so the
                            // task captures selectedIndex, heading and extension as they were just
                            // set.
                            downlaodAsynck = new DownloadFileAsync();
                            downlaodAsynck.execute(url);

                        } else {

                            pbar.setVisibility(View.GONE);
                            mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // Same flow as the image listener above, so a tap on either view opens or downloads
            // the row's file.
            holder.mDownloadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = Integer.parseInt(view.getTag().toString().trim());
                    selectedIndex = pos;
                    FilePathModelClass pathModelClass = mFilePathList.get(pos);

                    heading = pathModelClass.getFileName();
                    String url = pathModelClass.getFilePath();

                    Filename filename = new Filename(url, '/', '.');
                    extension = filename.extension().toLowerCase();
                    String pdfname = filename.filename();
                    heading = pdfname;
                    String name = heading;
                    if (name.contains(".")){
                        name = name.substring(0, name.indexOf("."));
                    }
                    name = name+"."+extension;
                    File file = new File(Utility.getStorageDir(mContext)+"/MyClassBoard/Assignments/"+name);

                    if (file.exists()) {
                        if (extension.equalsIgnoreCase("epub")) {
                            FolioReader.get()
                                    .openBook(file.getAbsolutePath());
                        } else {
                            showPdf();
                        }

                    } else {
                        ProgressBar pbar = mFilePathList.get(selectedIndex).getpBar();
                        mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
                        pbar.setVisibility(View.VISIBLE);
                        conMgr = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (conMgr.getActiveNetworkInfo() != null
                                && conMgr.getActiveNetworkInfo().isAvailable()
                                && conMgr.getActiveNetworkInfo().isConnected()) {
                            downlaodAsynck = new DownloadFileAsync();
                            downlaodAsynck.execute(url);

                        } else {

                            pbar.setVisibility(View.GONE);
                            mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are refreshed on every bind because the listeners, made once per inflated view,
        // read their row from them.
        holder.mImage.setTag(pos);
        holder.mDownloadImage.setTag(pos);
        holder.pBar.setTag(pos);
        FilePathModelClass model = mFilePathList.get(pos);

        // The model keeps the views currently showing it. The click handlers and DownloadFileAsync
        // use them to toggle the spinner and icons and to set the finished icon. A recycled view
        // is written into the new row's model.
        model.setpBar( holder.pBar);
        model.setDownloadImage( holder.mDownloadImage);
        model.setImage( holder.mImage);
        String url = model.getFilePath();

        Filename filename1 = new Filename(url, '/', '.');
        extension = filename1.extension().toLowerCase();

        // A row already flagged downloaded skips the disk check.
        if (mFilePathList.get(pos).isDownloaded()) {
            holder.mImage.setImageResource(android.R.color.transparent);
            holder.pBar.setVisibility(View.GONE);
            holder.mDownloadImage.setVisibility(View.GONE);
            if (url != null) {

                // Known document types get a fixed background icon. Any other type is treated as
                // an image and loaded from the URL itself.
                if (extension.equalsIgnoreCase("pdf")) {
                    holder.mImage.setBackgroundResource(R.drawable.pdf_icon);

                }else if (extension.equalsIgnoreCase("epub")) {
                    holder.mImage.setBackgroundResource(R.drawable.epub);

                } else if (extension.equalsIgnoreCase("xls") ||extension.equalsIgnoreCase("xlsx") ) {
                    holder.mImage.setBackgroundResource(R.drawable.excel_icon);

                }  else if (extension.equalsIgnoreCase("doc")|| extension.equalsIgnoreCase("docx")) {
                    holder.mImage.setBackgroundResource(R.drawable.doc_icon);

                } else if (extension.equalsIgnoreCase("ppt")||extension.equalsIgnoreCase("pptx")) {
                    holder.mImage.setBackgroundResource(R.drawable.ppt_icon);

                } else {



                    // Picasso loads into the view asynchronously. Both callbacks are empty, so a
                    // failed load leaves the transparent image set above.
                    Picasso.get()
                            .load(url)
                            .into(holder.mImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                }
                                @Override
                                public void onError(Exception e) {
                                }
                            });
                }
            }

        } else {

            String pdfname = filename1.filename();
            String name = pdfname;
            if (name.contains(".")) {
                name = name.substring(0, name.indexOf("."));
            }
            name = name + "." + extension;
            File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Assignments/" + name);
            // Finding the file sets the downloaded flag, so later binds of this row take the first
            // branch without checking the disk.
            if (file.exists()) {
                mFilePathList.get(pos).setDownloaded(true);
                holder.mImage.setImageResource(android.R.color.transparent);
                holder.pBar.setVisibility(View.GONE);
                holder.mDownloadImage.setVisibility(View.GONE);
                if (url != null) {

                    if (extension.equalsIgnoreCase("pdf")) {
                        holder.mImage.setBackgroundResource(R.drawable.pdf_icon);

                    }else if (extension.equalsIgnoreCase("epub")) {
                        holder.mImage.setBackgroundResource(R.drawable.epub);

                    } else if (extension.equalsIgnoreCase("xls") ||extension.equalsIgnoreCase("xlsx") ) {
                        holder.mImage.setBackgroundResource(R.drawable.excel_icon);

                    }  else if (extension.equalsIgnoreCase("doc")|| extension.equalsIgnoreCase("docx")) {
                        holder.mImage.setBackgroundResource(R.drawable.doc_icon);

                    } else if (extension.equalsIgnoreCase("ppt")||extension.equalsIgnoreCase("pptx")) {
                        holder.mImage.setBackgroundResource(R.drawable.ppt_icon);

                    } else {



                        Picasso.get()
                                .load(url)
                                .into(holder.mImage, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                    }
                }
            } else {
                // Both are hidden first. The download icon is shown again only when the row has a
                // URL.
                holder.pBar.setVisibility(View.GONE);
                holder.mDownloadImage.setVisibility(View.GONE);
                if (url != null) {
                    holder.mDownloadImage.setVisibility(View.VISIBLE);
                    // not yet downloaded: show a blurred preview
                    if (extension.equalsIgnoreCase("pdf")) {
                        // The resource is decoded and blurred again on every bind of a row that is
                        // not yet downloaded.
                        Bitmap backgroundImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pdf_icon);
                        holder.mImage.setImageBitmap(applyGaussianBlur(backgroundImage));

                    }else if (extension.equalsIgnoreCase("epub")) {
                        Bitmap backgroundImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.epub);
                        holder.mImage.setImageBitmap(applyGaussianBlur(backgroundImage));


                    } else if (extension.equalsIgnoreCase("xls") ||extension.equalsIgnoreCase("xlsx") ) {
                        Bitmap backgroundImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.excel_icon);
                        holder.mImage.setImageBitmap(applyGaussianBlur(backgroundImage));

                    }  else if (extension.equalsIgnoreCase("doc")|| extension.equalsIgnoreCase("docx")) {
                        Bitmap backgroundImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.doc_icon);
                        holder.mImage.setImageBitmap(applyGaussianBlur(backgroundImage));

                    } else if (extension.equalsIgnoreCase("ppt")||extension.equalsIgnoreCase("pptx")) {
                        Bitmap backgroundImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ppt_icon);
                        holder.mImage.setImageBitmap(applyGaussianBlur(backgroundImage));

                    } else {
                        // Other types load the URL as an image, blurred by BlurTransformation
                        // before display.
                        Picasso.get()
                            .load(url)
                            .transform(new BlurTransformation(mContext, 20))
                                .into(holder.mImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                }
                                @Override
                                public void onError(Exception e) {
                                }
                            });
                    }

                }

            }
        }
        return convertView;
    }

    /**
     * Runs a 3x3 convolution of src through ConvolutionMatrix and returns the bitmap from
     * computeConvolution3x3. The centre weight 8 is double each edge weight 4, which is double
     * each corner weight 2, so nearer pixels count more. The nine weights sum to 4*2 + 4*4 + 8 =
     * 32, the value set as Factor.
     */
    public static Bitmap applyGaussianBlur(Bitmap src) {
        double[][] GaussianBlurConfig = new double[][] {
                { 2, 4, 2 },
                { 4, 8, 4 },
                { 2, 4, 2 }
        };
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(GaussianBlurConfig);
        convMatrix.Factor = 32;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
    }

    /**
     * Same convolution with a kernel whose centre weight 9 outweighs the eight neighbours at -1
     * each, which sharpens by weighting each pixel against its surroundings. The weights sum to 9
     * - 8 = 1, matching Factor 1.
     */
    public Bitmap doMeanRemoval(Bitmap src){
        double[][] MeanRemovalConfig = new double[][]{
                {-1, -1, -1},
                {-1,  9, -1},
                {-1, -1, -1}
        };
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(MeanRemovalConfig);
        convMatrix.Factor = 1;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
    }
    /**
     * Caches the row's views, found once at inflation, and is stored as the row's tag so later
     * binds skip findViewById.
     */
    public static class ViewHolder {

        ImageView mImage;
        ImageView mDownloadImage;
        ProgressBar pBar;

    }

    /**
     * For DIALOG_DOWNLOAD_PROGRESS, builds a horizontal progress dialog on mContext that the user
     * cannot dismiss, shows it at once and keeps it in mProgressDialog. Any other id returns null
     * without showing anything.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS:
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Downloading file..");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    /**
     * The task copies selectedIndex, heading and extension from the adapter when it is executed,
     * so later taps or binds do not change them.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        /**
         * Snapshots of the adapter's shared fields. taskHeading is later rewritten into the saved
         * file's name.
         */
        private int taskIndex;
        private String taskHeading;
        private String taskExtension;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            taskIndex = selectedIndex;
            taskHeading = heading;
            taskExtension = extension;
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            InputStream input = null;
            OutputStream output = null;

            try {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                int lenghtOfFile = conexion.getContentLength();

                File file = new File(Utility.getStorageDir(mContext)+"/MyClassBoard/Assignments/");
                if (file.exists()) {

                } else {
                    file.mkdirs();
                }

                // Same naming rule as the click handlers, so the file is written where getView and
                // the click handlers look for it.
                if (taskHeading.contains(".")){
                    taskHeading = taskHeading.substring(0, taskHeading.indexOf("."));
                }
                taskHeading=taskHeading+"."+taskExtension;

                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(file + "/" + taskHeading);

                byte data[] = new byte[1024];

                long total = 0;
                ProgressBar progressBar = mFilePathList.get(taskIndex).getpBar();

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // the server may not report a length
                    if (lenghtOfFile > 0) {
                        int progress = (int) ((total * 100) / lenghtOfFile);

                        progressBar.setProgress(progress);
                        progressBar.setSecondaryProgress(progress+5);
                    }

                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // Set on success; each catch below sets the failure's own message.
                mExceptionString = "Download has completed";
            }catch (FileNotFoundException fnfe){
                // FileNotFoundException can come from the HTTP stream, for example on a 404
                // response, or from opening the output file; both get the same message.
                fnfe.printStackTrace();
                mExceptionString = "File not found";

            } catch (Exception e) {
                mExceptionString = e.toString();
                e.printStackTrace();
            } finally {
                // These run on every path, including those where an exception skipped the close
                // calls above.
                Utility.closeQuietly(output);
                Utility.closeQuietly(input);
            }
            // Always returns null; onPostExecute tells a finished copy by mExceptionString.
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String unused) {

            // Uses the row index copied when the task was executed.
            FilePathModelClass pathModelClass = mFilePathList.get(taskIndex);
            pathModelClass.getpBar().setVisibility(View.GONE);
            // A failed download removes any partial file named by the rewritten taskHeading,
            // because getView treats any existing file as downloaded. The download icon comes back
            // so the user can try again.
            if (!"Download has completed".equals(mExceptionString)) {
                new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Assignments/" + taskHeading).delete();
                pathModelClass.getDownloadImage().setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the row is flagged downloaded and its blurred preview is replaced by the
            // plain icon. This also overwrites the adapter's shared extension field, not
            // lowercased here; every comparison below ignores case.
            pathModelClass.setDownloaded(true);
            String imageUrl = pathModelClass.getFilePath();

            Filename filename = new Filename(imageUrl, '/', '.');
            extension = filename.extension();

            if (imageUrl != null) {
                pathModelClass.getImage().setImageResource(android.R.color.transparent);
                if (extension.equalsIgnoreCase("pdf")) {
                    pathModelClass.getImage().setBackgroundResource(R.drawable.pdf_icon);

                }else if (extension.equalsIgnoreCase("epub")) {
                    pathModelClass.getImage().setBackgroundResource(R.drawable.epub);

                } else if (extension.equalsIgnoreCase("xls") ||extension.equalsIgnoreCase("xlsx") ) {
                    pathModelClass.getImage().setBackgroundResource(R.drawable.excel_icon);

                }  else if (extension.equalsIgnoreCase("doc")|| extension.equalsIgnoreCase("docx")) {
                    pathModelClass.getImage().setBackgroundResource(R.drawable.doc_icon);

                } else if (extension.equalsIgnoreCase("ppt")||extension.equalsIgnoreCase("pptx")) {
                    pathModelClass.getImage().setBackgroundResource(R.drawable.ppt_icon);

                } else {

                    // Non-document types show the URL's image without the blur used before
                    // download.
                    Picasso.get()
                            .load(imageUrl)
                            .into(pathModelClass.getImage());
                }
            }

        }
    }


    /**
     * Opens the last tapped row's saved copy in another app through ACTION_VIEW, whatever its
     * type. It rebuilds the file name from heading and extension, so it must run right after a
     * click handler has set them. The file is exposed through FileProvider under the authority
     * packageName + ".fileprovider". getUriForFile throws IllegalArgumentException for a file
     * outside that provider's configured paths, and the outer catch then shows a toast.
     */
    public void showPdf() {
        try
        {
            String name = heading;
            if (name.contains(".")){
                name = name.substring(0, name.indexOf("."));
            }
            name = name+"."+extension;
            File file = new File(Utility.getStorageDir(mContext)+"/MyClassBoard/Assignments/"+name);
            // Returns null for an extension MimeTypeMap does not know, which leaves the intent
            // without a type.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Uri uri = FileProvider.getUriForFile(mContext,
                    mContext.getPackageName() + ".fileprovider",
                    file);

            mContext.grantUriPermission(mContext.getPackageName()+".fileprovider", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity. The
            // read grant lets the receiving app open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, mimeType);
            try
            {

                // Throws ActivityNotFoundException when no installed app handles this URI and
                // type; both toasts are then queued.
                mContext.startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(mContext, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
                Toast.makeText(mContext, "Please download the Docs supported App from Play store to view the file", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(mContext, "Please download the Docs supported App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the URL's extension with its leading dot, lowercased, or null when the URL has no
     * dot. The query after ? is dropped first, and the result is cut at a % or /. Examples:
     * files/b.PDF?v=2 gives .pdf; a.pdf%20x gives .pdf; a.b/c has its last dot before a slash, so
     * it gives .b.
     */
    private String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf("."));
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }

}
