/*
 * Static helpers that many screens of the app call. They read the saved session and school
 * settings from one private preferences store, build dialogs and size-chart tables for the school
 * store, format and mask strings, and report to the backend. The logout and view-log helpers read
 * user, student enrollment and organisation IDs from those preferences and add the school API key.
 * They then send a Retrofit call built through ApiClient.getClient1 and do not wait for the reply.
 * Push topic subscription goes through Firebase Messaging or Ably. Each success is recorded with
 * SaveSubscribedChannels and each failure is reported with sendExceptionMail, but only while a
 * network connection is present.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_At;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.NotificationChannelModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreBeltSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsCatsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreKitCatVendorsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStorePantSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStorePinosSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreShirtSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreShoeSizeTypeModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreShoeSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreSkirtSizesModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.CompletionListener;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.ErrorInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utility {
    /**
     * Returns the key saved under "SchoolApiKey", or an empty string when none has been saved.
     * Every backend request built in this class appends this value as its API key.
     */
    public static String getSchoolApiKey(Context context)
    {
        SharedPreferences prefs = getSharedPrefs(context);
        String SchoolApiKey=prefs.getString("SchoolApiKey", "");
        return SchoolApiKey;
    }

    /** Closes a stream that may be null, as a download's clean-up; a failure to close is only logged. */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves a base directory in three steps: the first app-specific external files directory,
     * then the root of shared external storage, then an empty string. The result is therefore
     * never null, and an empty result means no directory could be found.
     */
    public static String getStorageDir(Context context) {
        String storageDir= null;
        File[] dirs=context.getExternalFilesDirs(null);
        // getExternalFilesDirs can return null entries for storage volumes that are not available,
        // so element 0 is checked before use. The next line calls the method again instead of
        // reading from dirs.
        if(dirs !=null && dirs.length>0 && dirs[0]!=null)
        {
            storageDir=context.getExternalFilesDirs(null)[0].getAbsolutePath();
        }
        if(storageDir ==null)
        {
            storageDir= Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if(storageDir ==null)
        {
            storageDir="";
        }
        return storageDir;
    }
    /**
     * Uses the same fallback chain as getStorageDir, but starts from the shared public Downloads
     * directory instead of an app-specific one. The context argument is not read.
     */
    public static String getDownloadStorageDir(Context context) {
        String storageDir= null;
        File exStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (exStorageDir != null) {
            storageDir = exStorageDir.getAbsolutePath();
        }
        if(storageDir ==null)
        {
            storageDir= Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if(storageDir ==null)
        {
            storageDir="";
        }
        return storageDir;
    }

    /**
     * Asks Google Play services whether the device's location settings can serve a high-accuracy
     * request. If the user can fix the settings, it shows the system prompt to turn location on.
     * The check is asynchronous: this method returns at once and the answer arrives later in the
     * callback.
     */
    public static void locationChecker(GoogleApiClient mGoogleApiClient, final Activity activity) {

        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The 30 s preferred and 5 s fastest intervals only describe the request being checked. No
        // location updates are requested here.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // always show the dialog, without the "Never" option
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // Only RESOLUTION_REQUIRED is handled. SUCCESS and every other status code fall
                // through with no action, so the caller gets no signal that the settings are
                // already fine or cannot be changed.
                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            // Ask to turn on GPS automatically
                            status.startResolutionForResult(activity,
                                    1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        // Request code 1000 is what the activity later receives in
                        // onActivityResult, so the calling activity's handler must test for this
                        // same value.
                        break;

                }
            }
        });
    }

    /**
     * Adds formatting tools to the rich-text toolbar in a fixed sequence: the text styles, size
     * and colours, quote, the two list types, rule, link, sub- and superscript, the three
     * alignments, image and the At item. It then binds the toolbar to the editor. The image item
     * is always created and returned, even when it is kept off the toolbar, so the caller holds a
     * reference to it either way.
     */
    public static ARE_ToolItem_Image initToolbar(IARE_Toolbar mToolbar, AREditText mDescription,boolean removeInsertImage){
        // Bold
        ARE_ToolItem_Bold mTbItemBold = new ARE_ToolItem_Bold();
        //Italic
        ARE_ToolItem_Italic mTbItemItalic = new ARE_ToolItem_Italic();
        // Underline
        ARE_ToolItem_Underline mTbItemUnderline = new ARE_ToolItem_Underline();
        // Strikethrough
        ARE_ToolItem_Strikethrough mTbItemStrikethrough = new ARE_ToolItem_Strikethrough();
        // Font size
        ARE_ToolItem_FontSize mTbItemFontSize = new ARE_ToolItem_FontSize();
        // Font color
        ARE_ToolItem_FontColor mTbItemFontColor = new ARE_ToolItem_FontColor();
        // Background color
        ARE_ToolItem_BackgroundColor mTbItemBackgroundColor = new ARE_ToolItem_BackgroundColor();
        // Blockquote
        ARE_ToolItem_Quote mTbItemBquote = new ARE_ToolItem_Quote();
        // Numbered list
        ARE_ToolItem_ListNumber mTbItemListNumber = new ARE_ToolItem_ListNumber();
        // Bulleted list
        ARE_ToolItem_ListBullet mTbItemListBullet = new ARE_ToolItem_ListBullet();
        // Hr
        ARE_ToolItem_Hr mTbItemHr = new ARE_ToolItem_Hr();
        // Link
        ARE_ToolItem_Link mTbItemLink = new ARE_ToolItem_Link();
        //Subscript
        ARE_ToolItem_Subscript mTbItemSubscript = new ARE_ToolItem_Subscript();
        //Superscript
        ARE_ToolItem_Superscript mTbItemSuperscript = new ARE_ToolItem_Superscript();
        //alignLeft
        ARE_ToolItem_AlignmentLeft mTbItemAlignLeft = new ARE_ToolItem_AlignmentLeft();
        //alignCenter
        ARE_ToolItem_AlignmentCenter mTbItemAlignCenter = new ARE_ToolItem_AlignmentCenter();
        //alignRight
        ARE_ToolItem_AlignmentRight mTbItemAlignRight = new ARE_ToolItem_AlignmentRight();
        // Image
        ARE_ToolItem_Image mTbItemImage = new ARE_ToolItem_Image();
        //At
        ARE_ToolItem_At mTbItemAt = new ARE_ToolItem_At();

        mToolbar.addToolbarItem(mTbItemBold);
        mToolbar.addToolbarItem(mTbItemItalic);
        mToolbar.addToolbarItem(mTbItemUnderline);
        mToolbar.addToolbarItem(mTbItemStrikethrough);
        mToolbar.addToolbarItem(mTbItemFontSize);
        mToolbar.addToolbarItem(mTbItemFontColor);
        mToolbar.addToolbarItem(mTbItemBackgroundColor);
        mToolbar.addToolbarItem(mTbItemBquote);
        mToolbar.addToolbarItem(mTbItemListNumber);
        mToolbar.addToolbarItem(mTbItemListBullet);
        mToolbar.addToolbarItem(mTbItemHr);
        mToolbar.addToolbarItem(mTbItemLink);
        mToolbar.addToolbarItem(mTbItemSubscript);
        mToolbar.addToolbarItem(mTbItemSuperscript);
        mToolbar.addToolbarItem(mTbItemAlignLeft);
        mToolbar.addToolbarItem(mTbItemAlignCenter);
        mToolbar.addToolbarItem(mTbItemAlignRight);
        // When removeInsertImage is true the image item is skipped here, yet it is still the
        // object returned at the end.
        if(!removeInsertImage) {
            mToolbar.addToolbarItem(mTbItemImage);
        }
        mToolbar.addToolbarItem(mTbItemAt);

        //Bind editor
        mDescription.setToolbar(mToolbar);
        // The editor is bound to the toolbar first, and then image insertion is handed to
        // UploadFileToCDN.
        mDescription.setImageStrategy(new UploadFileToCDN());
        return mTbItemImage;
    }

    /**
     * Converts an HTML string into styled text. On API 24 and above the legacy mode flag is
     * passed, which gives the same behaviour as the one-argument form used on older releases.
     */
    public static Spanned fromHtml(String text){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * On API 23 and above the colour is resolved against the context's theme. Older releases fall
     * back to the deprecated lookup that ignores the theme.
     */
    public static int getColor(Context context,int resid){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(resid,context.getTheme());
        } else {
            return context.getResources().getColor(resid);
        }
    }

    /**
     * Uses reflection to point TextView's private cursor-drawable field at R.drawable.cursor. If
     * the field cannot be found or written, the exception is swallowed and the cursor keeps its
     * default look.
     */
    public static void setCursorColor(EditText editText, int color){
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.cursor);
        } catch (Exception ignored) {
        }
    }

    /**
     * Capitalises each space-separated word: first character upper case, the rest lower case, for
     * words longer than one character. Single letters and the empty pieces left by repeated spaces
     * pass through unchanged. Every piece is followed by one space. Example: "hELLO wORLD a"
     * becomes "Hello World a ", ending in a space.
     */
    public static void setTextViewText(TextView textView,String text){
        String[] words=text.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String w : words){
            if (w.length()>1){
                w=w.substring(0, 1).toUpperCase()+w.substring(1).toLowerCase();
            }
            sb.append(w+" ");
        }
        textView.setText(sb.toString());
    }
    // NetworkConnection
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager cm =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network that reports itself both available and
        // connected. With no active network the first check is null and the result is false.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected());
    }

    //ShowAlertDialog
    public static void showAlertDialog(final Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.network_error_dialog);
            dialog.setCancelable(true);

            // The layout must contain R.id.txv_ok. Otherwise Txvok is null, the next line throws,
            // and the catch below swallows it.
            TextView Txvok = (TextView) dialog.findViewById(R.id.txv_ok);

            Txvok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows an alert with the given message that cannot be cancelled, so the positive button is
     * the only way to close it. That button just cancels the dialog and reports nothing back to
     * the caller.
     */
    public static void showInfoDialog(Activity activity,String message){
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Counts, across all categories, every item that is selected or whose
     * getIsEnableItemSelection() is 0; the second kind counts no matter what isSelected() returns.
     * The total is written to mCartCount. Example: a category holding one selected item, one item
     * with the flag at 0 and one unselected item gives 2. An empty list shows 0.
     */
    public static void updateCartCount(ArrayList<SchoolStoreItemsCatsModelClass> catWiseItemList, TextView mCartCount) {
        int cartCount = 0;
        for (SchoolStoreItemsCatsModelClass model : catWiseItemList) {
            ArrayList<SchoolStoreItemsModelClass> itemsList = model.getSchoolStoreItems();
            for (SchoolStoreItemsModelClass schoolStoreItemsModelClass : itemsList) {
                if(schoolStoreItemsModelClass.isSelected()||(schoolStoreItemsModelClass.getIsEnableItemSelection()==0)) cartCount++;
            }
        }
        mCartCount.setText(String.valueOf(cartCount));
    }

    /**
     * Opens the app's private preferences. The other methods here open the same store by passing
     * the same name directly, so keys written through either route are shared.
     */
    public static SharedPreferences getSharedPrefs(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Applies the same counting rule as updateCartCount, but walks the vendor-grouped lists
     * instead of the category lists.
     */
    public static void updateCatVendorCartCount(ArrayList<SchoolStoreKitCatVendorsModelClass> catVendorWiseItemList, TextView mCartCount) {
        int cartCount = 0;
        for (SchoolStoreKitCatVendorsModelClass model : catVendorWiseItemList) {
            ArrayList<SchoolStoreItemsModelClass> itemsList = model.getSchoolStoreItems();
            for (SchoolStoreItemsModelClass schoolStoreItemsModelClass : itemsList) {
                if(schoolStoreItemsModelClass.isSelected()||(schoolStoreItemsModelClass.getIsEnableItemSelection()==0)) cartCount++;
            }
        }
        mCartCount.setText(String.valueOf(cartCount));
    }

    /**
     * Builds the shirt size table inside mSizeChartTL. It adds one bold header row with four
     * columns, then one row per model with size, chest, front length and across-shoulder values.
     * Rows are appended to whatever the container already holds, so calling this twice on one
     * container shows two tables.
     */
    public static void showShirtSizeChart(Context mContext, ArrayList<SchoolStoreShirtSizesModel> shirtSizeChart, LinearLayout mSizeChartTL,TextView mNoData,Dialog sizeChartDialog){
        if(shirtSizeChart.size()>0){

            //Header
            LinearLayout ll=new LinearLayout(mContext);
            // Each cell below is given width 0 and weight 1, so the cells share the row width
            // equally. The 4f here is only this row's own weight inside mSizeChartTL.
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4f));
            ll.setGravity(Gravity.CENTER_VERTICAL);

            TextView child1=getHeaderElementTextView(mContext,"Size",1f);
            TextView child2=getHeaderElementTextView(mContext,"Chest (in)",1f);
            TextView child3=getHeaderElementTextView(mContext,"Front Length (in)",1f);
            TextView child4=getHeaderElementTextView(mContext,"Across Shoulder (in)",1f);
            ll.addView(child1);
            ll.addView(child2);
            ll.addView(child3);
            ll.addView(child4);
            mSizeChartTL.addView(ll);

            for (SchoolStoreShirtSizesModel shirtSizesModel:shirtSizeChart){
                LinearLayout ll_row=new LinearLayout(mContext);
                ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4f));
                ll_row.setGravity(Gravity.CENTER_VERTICAL);

                TextView rchild1=getElementTextView(mContext,shirtSizesModel.getSize(),1f);
                // Numeric measurements are shown through String.valueOf on the getter results, so
                // the text is exactly their default string form.
                TextView rchild2=getElementTextView(mContext,String.valueOf(shirtSizesModel.getChestInch()),1f);
                TextView rchild3=getElementTextView(mContext,String.valueOf(shirtSizesModel.getFrontLengthInch()),1f);
                TextView rchild4=getElementTextView(mContext,String.valueOf(shirtSizesModel.getAcrossShoulderInch()),1f);
                ll_row.addView(rchild1);
                ll_row.addView(rchild2);
                ll_row.addView(rchild3);
                ll_row.addView(rchild4);
                mSizeChartTL.addView(ll_row);
            }
            mSizeChartTL.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }else{
            mSizeChartTL.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
        // The dialog may be null, for a chart that is not inside a dialog. A dialog that is
        // already showing is left alone, so the method can refill an open dialog without showing
        // it again.
        if(sizeChartDialog!=null){
            if(!sizeChartDialog.isShowing()){
                sizeChartDialog.show();
            }
        }
    }

    /**
     * Follows the same layout and empty handling as the shirt chart, but with three columns: size,
     * waist and inseam length.
     */
    public static void showPantSizeChart(Context mContext, ArrayList<SchoolStorePantSizesModel> pantSizeChart, LinearLayout mSizeChartTL,TextView mNoData,Dialog sizeChartDialog){
        if(pantSizeChart.size()>0){

            //Header
            LinearLayout ll=new LinearLayout(mContext);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
            ll.setGravity(Gravity.CENTER_VERTICAL);

            TextView child1=getHeaderElementTextView(mContext,"Size",1f);
            TextView child2=getHeaderElementTextView(mContext,"To Fit Waist (in)",1f);
            TextView child3=getHeaderElementTextView(mContext,"Inseam Length (in)",1f);

            ll.addView(child1);
            ll.addView(child2);
            ll.addView(child3);

            mSizeChartTL.addView(ll);

            for (SchoolStorePantSizesModel pantSizesModel:pantSizeChart){
                LinearLayout ll_row=new LinearLayout(mContext);
                ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
                ll_row.setGravity(Gravity.CENTER_VERTICAL);

                TextView rchild1=getElementTextView(mContext,pantSizesModel.getSize(),1f);
                TextView rchild2=getElementTextView(mContext,String.valueOf(pantSizesModel.getWaistInch()),1f);
                TextView rchild3=getElementTextView(mContext,String.valueOf(pantSizesModel.getInseamLengthInch()),1f);
                ll_row.addView(rchild1);
                ll_row.addView(rchild2);
                ll_row.addView(rchild3);
                mSizeChartTL.addView(ll_row);
            }
            mSizeChartTL.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }else{
            mSizeChartTL.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
        if(sizeChartDialog!=null){
            if(!sizeChartDialog.isShowing()){
                sizeChartDialog.show();
            }
        }
    }

    /**
     * Groups shoe sizes by type. For each type it adds a full-width coloured title, a two-column
     * header for size and foot length, and one row per size using the UK size string. It then adds
     * a thin gray divider before the next type. A type with an empty size list still gets its
     * title, header and divider. An empty outer list shows mNoData instead.
     */
    public static void showShoeSizeChart(Context mContext, ArrayList<SchoolStoreShoeSizeTypeModel> shoeTypeSizeChart, LinearLayout mSizeChartTL,TextView mNoData,Dialog sizeChartDialog){
        if(shoeTypeSizeChart.size()>0){

            for (SchoolStoreShoeSizeTypeModel shoesSizeTypeModel:shoeTypeSizeChart){
                TextView mHeaderType=getTypeHeaderElementTextView(mContext,shoesSizeTypeModel.getType());

                // Header child
                LinearLayout ll=new LinearLayout(mContext);
                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
                ll.setGravity(Gravity.CENTER_VERTICAL);

                TextView child1=getHeaderElementTextView(mContext,"Size",1f);
                TextView child2=getHeaderElementTextView(mContext,"To Fit Foot Length (Inches)",1f);
                ll.addView(child1);
                ll.addView(child2);
                mSizeChartTL.addView(mHeaderType);
                mSizeChartTL.addView(ll);

                ArrayList<SchoolStoreShoeSizesModel> shoeSizes = shoesSizeTypeModel.getShoeSizes();
                for (SchoolStoreShoeSizesModel shoeSize:shoeSizes){
                    String ukSizes=shoeSize.getUkSize();
                    LinearLayout ll_row=new LinearLayout(mContext);
                    ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
                    ll_row.setGravity(Gravity.CENTER_VERTICAL);

                    TextView rchild1=getElementTextView(mContext,ukSizes,1f);
                    TextView rchild2=getElementTextView(mContext,String.valueOf(shoeSize.getFootLengthInch()),1f);
                    ll_row.addView(rchild1);
                    ll_row.addView(rchild2);
                    mSizeChartTL.addView(ll_row);
                }
                View mView=new View(mContext);
                // The divider is 1 pixel high and spans the container width.
                mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                mView.setPadding(5,5,5,5);
                mView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
                mSizeChartTL.addView(mView);
            }
            mSizeChartTL.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }else{
            mSizeChartTL.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
        if(sizeChartDialog!=null){
            if(!sizeChartDialog.isShowing()){
                sizeChartDialog.show();
            }
        }
    }

    /**
     * Four columns: size, brand size, skirt length and waist. Size and brand size are used as
     * strings directly, while the two lengths go through String.valueOf.
     */
    public static void showSkirtSizeChart(Context mContext, ArrayList<SchoolStoreSkirtSizesModel> skirtSizeChart, LinearLayout mSizeChartTL,TextView mNoData,Dialog sizeChartDialog){
        if(skirtSizeChart.size()>0){

            //Header
            LinearLayout ll=new LinearLayout(mContext);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4f));
            ll.setGravity(Gravity.CENTER_VERTICAL);

            TextView child1=getHeaderElementTextView(mContext,"Size",1f);
            TextView child2=getHeaderElementTextView(mContext,"Brand Size",1f);
            TextView child3=getHeaderElementTextView(mContext,"Skirt Length (in)",1f);
            TextView child4=getHeaderElementTextView(mContext,"To Fit Waist (in)",1f);
            ll.addView(child1);
            ll.addView(child2);
            ll.addView(child3);
            ll.addView(child4);
            mSizeChartTL.addView(ll);

            for (SchoolStoreSkirtSizesModel skirtSizesModel:skirtSizeChart){
                LinearLayout ll_row=new LinearLayout(mContext);
                ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4f));
                ll_row.setGravity(Gravity.CENTER_VERTICAL);

                TextView rchild1=getElementTextView(mContext,skirtSizesModel.getSize(),1f);
                TextView rchild2=getElementTextView(mContext,skirtSizesModel.getBrandSize(),1f);
                TextView rchild3=getElementTextView(mContext,String.valueOf(skirtSizesModel.getSkirtLengthInch()),1f);
                TextView rchild4=getElementTextView(mContext,String.valueOf(skirtSizesModel.getWaistInch()),1f);
                ll_row.addView(rchild1);
                ll_row.addView(rchild2);
                ll_row.addView(rchild3);
                ll_row.addView(rchild4);
                mSizeChartTL.addView(ll_row);
            }
            mSizeChartTL.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }else{
            mSizeChartTL.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
        if(sizeChartDialog!=null){
            if(!sizeChartDialog.isShowing()){
                sizeChartDialog.show();
            }
        }
    }

    /**
     * Two columns, size and brand size. The 3f weight only sets the row's share inside the
     * container; the two cells still split the row width equally through their own weight of 1.
     */
    public static void showBeltSizeChart(Context mContext, ArrayList<SchoolStoreBeltSizesModel> beltSizeChart, LinearLayout mSizeChartTL,TextView mNoData,Dialog sizeChartDialog){
        if(beltSizeChart.size()>0){

            //Header
            LinearLayout ll=new LinearLayout(mContext);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
            ll.setGravity(Gravity.CENTER_VERTICAL);

            TextView child1=getHeaderElementTextView(mContext,"Size",1f);
            TextView child2=getHeaderElementTextView(mContext,"Brand Size",1f);
            ll.addView(child1);
            ll.addView(child2);
            mSizeChartTL.addView(ll);

            for (SchoolStoreBeltSizesModel beltSizesModel:beltSizeChart){
                LinearLayout ll_row=new LinearLayout(mContext);
                ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
                ll_row.setGravity(Gravity.CENTER_VERTICAL);

                TextView rchild1=getElementTextView(mContext,beltSizesModel.getSize(),1f);
                TextView rchild2=getElementTextView(mContext,beltSizesModel.getBrandSize(),1f);
                ll_row.addView(rchild1);
                ll_row.addView(rchild2);
                mSizeChartTL.addView(ll_row);
            }
            mSizeChartTL.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }else{
            mSizeChartTL.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
        if(sizeChartDialog!=null){
            if(!sizeChartDialog.isShowing()){
                sizeChartDialog.show();
            }
        }
    }

    /**
     * Five columns: size, brand size, bust, waist and hip. The empty-list and dialog handling is
     * the same as in the other charts.
     */
    public static void showPinosSizeChart(Context mContext, ArrayList<SchoolStorePinosSizesModel> pinosSizeChart, LinearLayout mSizeChartTL,TextView mNoData,Dialog sizeChartDialog){
        if(pinosSizeChart.size()>0){

            //Header
            LinearLayout ll=new LinearLayout(mContext);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5f));
            ll.setGravity(Gravity.CENTER_VERTICAL);

            TextView child1=getHeaderElementTextView(mContext,"Size",1f);
            TextView child2=getHeaderElementTextView(mContext,"Brand Size",1f);
            TextView child3=getHeaderElementTextView(mContext,"To Fit Bust (in)",1f);
            TextView child4=getHeaderElementTextView(mContext,"To Fit Waist (in)",1f);
            TextView child5=getHeaderElementTextView(mContext,"To Fit Hip (in)",1f);

            ll.addView(child1);
            ll.addView(child2);
            ll.addView(child3);
            ll.addView(child4);
            ll.addView(child5);

            mSizeChartTL.addView(ll);

            for (SchoolStorePinosSizesModel pinosSizesModel:pinosSizeChart){
                LinearLayout ll_row=new LinearLayout(mContext);
                ll_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5f));
                ll_row.setGravity(Gravity.CENTER_VERTICAL);

                TextView rchild1=getElementTextView(mContext,pinosSizesModel.getSize(),1f);
                TextView rchild2=getElementTextView(mContext,pinosSizesModel.getBrandSize(),1f);
                TextView rchild3=getElementTextView(mContext,String.valueOf(pinosSizesModel.getBustInch()),1f);
                TextView rchild4=getElementTextView(mContext,String.valueOf(pinosSizesModel.getWaistInch()),1f);
                TextView rchild5=getElementTextView(mContext,String.valueOf(pinosSizesModel.getHipInch()),1f);
                ll_row.addView(rchild1);
                ll_row.addView(rchild2);
                ll_row.addView(rchild3);
                ll_row.addView(rchild4);
                ll_row.addView(rchild5);
                mSizeChartTL.addView(ll_row);
            }
            mSizeChartTL.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }else{
            mSizeChartTL.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
        if(sizeChartDialog!=null){
            if(!sizeChartDialog.isShowing()){
                sizeChartDialog.show();
            }
        }
    }


    /**
     * Creates the title cell for one shoe type: full width, 18sp bold white text centered on the
     * primary colour, with extra left padding.
     */
    static TextView getTypeHeaderElementTextView(Context mContext, String mChild) {
        Typeface tf=Utility.getFontStyle(mContext);
        TextView mTextView=new TextView(mContext);
        mTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTextView.setText(mChild);
        mTextView.setTextSize(18);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        mTextView.setTypeface(tf, Typeface.BOLD);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(20,10,10,10);
        mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.ColorPrimary));
        return mTextView;
    }

    /**
     * Creates a header cell with width 0 and the given weight, so cells in one row split its width
     * in proportion to their weights. Text is 14sp bold black and centered, with 10px padding on
     * each side.
     */
    static TextView getHeaderElementTextView(Context mContext, String mChild, float mWieght) {
        Typeface tf=Utility.getFontStyle(mContext);
       TextView mTextView=new TextView(mContext);
       mTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,mWieght));
       mTextView.setText(mChild);
       mTextView.setTextSize(14);
       mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
       mTextView.setTypeface(tf, Typeface.BOLD);
       mTextView.setGravity(Gravity.CENTER);
       mTextView.setPadding(10,10,10,10);
       return mTextView;
    }

    /**
     * Creates a data cell sized like a header cell, but with regular dark-gray text.
     * TableRow.LayoutParams extends LinearLayout.LayoutParams, so the weight still takes effect
     * inside the LinearLayout rows built above.
     */
    static TextView getElementTextView(Context mContext, String mChild, float mWieght) {
        Typeface tf=Utility.getFontStyle(mContext);
        TextView mTextView=new TextView(mContext);
        mTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,mWieght));
        mTextView.setText(mChild);
        mTextView.setTextSize(14);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        mTextView.setTypeface(tf);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(10,10,10,10);
        return mTextView;
    }

    /**
     * Creates a new Typeface from the bundled asset on every call; each cell built by the size
     * charts calls this once. createFromAsset throws if the asset is not present.
     */
    public static Typeface getFontStyle(Context mContext){
        return Typeface.createFromAsset(mContext.getAssets(),
                "Roboto-Regular.ttf");
    }


    public static String formURL(Context context, String urlToReplace) {
        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        String userName = prefs.getString("usernamekey", "");
        String password = prefs.getString("passwordkey", "");
        String organisationName = prefs.getString("OrganisationNameKey", "");
        String organisationId = prefs.getString("orgnizationIdKey", "");
        String BranchGUID = prefs.getString("BranchGUID", "");
        String OrgGUID = prefs.getString("OrgGUID", "");
        String StudentGUID = prefs.getString("StudentGUID", "");
        String serviceUrl = context.getString(R.string.service_url_api);
        String webUrl = context.getString(R.string.payonline_url);
        // @ORGID cannot match inside @ORGGUID, since the two differ at their fifth character, so
        // the order of these two replacements does not matter.
        String url=urlToReplace.replace("@UNAME",userName)
                .replace("@PWD",password).replace("@SERVICEURL",serviceUrl)
                .replace("@ORGNAME",organisationName).replace("@ORGID",organisationId)
                .replace("@BGUID",BranchGUID).replace("@ORGGUID",OrgGUID)
                .replace("@STUGUID",StudentGUID).replace("@WEBURL",webUrl);
        return url;
    }

    /**
     * Replaces every character except the last three with X. Example: "9876543210" has length 10,
     * so maskLength is 7 and the result is "XXXXXXX210". A three-character input comes back
     * unchanged. Shorter input makes maskLength negative: the loop adds nothing and substring then
     * throws StringIndexOutOfBoundsException.
     */
    public static String maskPhoneNo(String phoneNo){
        int maskLength = phoneNo.length() - 3;
        String maskedPhoneNo ="";
        for(int i=0;i<maskLength;i++){
            maskedPhoneNo += "X";
        }
        maskedPhoneNo+=phoneNo.substring(maskLength);
        return maskedPhoneNo;
    }

    /**
     * Keeps the first two characters of the part before the first @, turns the rest of that part
     * into X, and re-attaches the domain. Example: "abcdef@host" gives "abXXXX@host". Input with
     * no @, or a local part of two characters or fewer, is returned unchanged.
     */
    public static String maskEmail(String email){
        if(email.contains("@")){
            String[] parts = email.split("@");
            int maskLength = parts[0].length();
            if(maskLength>2){
                int counter=2;
                email=email.substring(0,2);
                while (counter<maskLength){
                    email+="X";
                    counter++;
                }
                // split drops trailing empty strings, so "abc@" yields one part. The result is
                // then "abX" with no @ re-attached.
                if(parts.length>1){
                    email+="@"+parts[1];
                }
            }
        }
        return email;
    }

    /**
     * Builds the default thumbnail image address by inserting the extracted ID into the fixed
     * path. The ID is used as returned, including when it is empty.
     */
    public static String getThumbnailFromYoutubeURL(String url){
        String videoID=getVideoIDFromYoutubeURL(url);
        String thumbnailURL="https://img.youtube.com/vi/"+videoID+"/default.jpg";
        return thumbnailURL;
    }

    /**
     * Pulls a YouTube video ID out of a URL by matching known shapes: the text after "v=", or the
     * text after one of four fixed prefixes. Each substring offset equals the length of its
     * prefix, for example 17 for the short-link form and 30 for the embed form. Example: a watch
     * URL ending "?v=abc123&t=10" yields "abc123&t=10", which is then cut to "abc123". A URL that
     * matches no shape returns an empty string.
     */
    public static String getVideoIDFromYoutubeURL(String url){
        String videoID="";
        try{
            if (url.contains("v=")) {
                // When "v=" occurs more than once, only the piece between the first and second
                // occurrence is kept. For example, "x?v=abc&v=def" gives "abc&", which is then cut
                // to "abc".
                String[] array = url.split("v=");
                if (array.length>1) {
                    videoID = array[1];
                }
            }
            else {
                if (url.startsWith("https://youtu.be/")) {
                    videoID = url.substring(17);
                }
                else {
                    if (url.startsWith("https://www.youtube.com/embed/")) {
                        videoID = url.substring(30);
                    }
                    else {
                        if (url.startsWith("http://www.youtube.com/user/IngridMichaelsonVEVO#p/a/u/1/")) {
                            // The offset 57 drops exactly the 57-character user-page prefix tested
                            // on the line above.
                            videoID = url.substring(57);
                        }
                        else {
                            if (url.startsWith("http://www.youtube.com/v/")) {
                                videoID = url.substring(25);
                            }
                        }
                    }
                }
            }
            // cut off any trailing query parameters or fragment
            if(videoID.contains("&")) videoID=videoID.substring(0,videoID.indexOf("&"));
            if(videoID.contains("#")) videoID=videoID.substring(0,videoID.indexOf("#"));
            if(videoID.contains("?")) videoID=videoID.substring(0,videoID.indexOf("?"));
        }catch ( Exception e){
            e.printStackTrace();
        }
        return videoID;
    }

    /**
     * False for null, for an empty string, and for the literal text "null" in any letter case.
     * True for everything else, including whitespace such as " ".
     */
    public static boolean isStringHasValue(String str){
        boolean result=true;
        if(str!=null){
            if(str.length()>0 && !str.equalsIgnoreCase("null")){
                result=true;
            }else {
                result=false;
            }
        }else {
            result=false;
        }
        return result;
    }

    /*
    * 02 - Android ID
    * 03 - Serial
    */
    public static String getDeviceId(Context ctx) {

        String deviceUUID = null;

        String android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        String serial = null;
        if (Build.VERSION.SDK_INT > 8) {
            serial = Build.SERIAL;
        }

        if (android_id != null) {
            deviceUUID = "02" +android_id;
        } else if (serial != null) {
            deviceUUID = "03" +serial;
        }

        return deviceUUID;
    }

    /**
     * For each topic, subscribes this installation to the Firebase Messaging topic with that
     * channel name. Each topic completes on its own callback, so some can succeed while others
     * fail. A failure sends an exception report tagged "Subscribed". A success records the channel
     * through SaveSubscribedChannels in the subscribed slot, with an empty unsubscribed slot. Both
     * actions are skipped without notice when there is no network connection.
     */
    public static void subscribeFirebaseChannel(Context context, Activity activity, int subscribedStudentEnrollmentID,
                                                ArrayList<NotificationChannelModel> topicList){

        // These values are read once, before the loop. The callbacks capture them and use them
        // whenever each topic completes.
        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        Boolean ablyActivated=prefs.getBoolean("AblyActivated", false);
        String ablyApiKey=prefs.getString("AblyApiKey","");
        String dbUrl =context.getResources().getString(R.string.db_url);
        String schoolName=prefs.getString("OrganisationNameKey", "");
        String userName = prefs.getString("usernamekey", "");
        String password = prefs.getString("passwordkey", "");
        String ablyDeviceId=prefs.getString("AblyDeviceId","");
        String subscribedUserId=prefs.getString("UseridKey", "0");
        String organisationId=prefs.getString("orgnizationIdKey", "0");
        String deviceToken=prefs.getString("RegisterId","");
        String deviceName=Build.MODEL;
        // Combines platform, manufacturer and model into one comma-separated string. Below it is
        // passed as both the deviceType and the deviceName argument.
        String deviceType="Android,"+Build.MANUFACTURER+","+deviceName;
        String deviceId=getDeviceId(activity);
        String packageName=context.getPackageName();
        // Summary added to every failure report from this method. It holds the stored push token,
        // database URL, school name and user name.
        String params="DeviceToken: "+deviceToken+", Url: "+dbUrl+", School: "+schoolName+", Credentials: "+userName;

        for (NotificationChannelModel channelModel:topicList) {
            String channelName=channelModel.getChannelName();
            FirebaseMessaging.getInstance().subscribeToTopic(channelName).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if(!task.isSuccessful()){
                                String Params="Subscribe Channel: "+channelName+", "+params;
                                if (hasNetworkConnection(context)) {
                                    sendExceptionMail(context, "Subscribed", Params, context.getString(R.string.app_name));
                                }
                                return;
                            }
                            if (hasNetworkConnection(context)) {
                                // Integer.parseInt works on the default "0", but a stored
                                // non-numeric organisation ID throws inside the callback. The
                                // stored Firebase token fills both the ablyDeviceId and
                                // deviceToken slots, and the Ably key slot is empty.
                                SaveSubscribedChannels(context, userName, subscribedUserId, subscribedStudentEnrollmentID, deviceToken, deviceId, deviceType, deviceToken, Integer.parseInt(organisationId), packageName,
                                        "", deviceType, channelName,"");
                            }
                        }
                    });
        }
    }

    /**
     * Mirrors subscribeFirebaseChannel for leaving topics. Failures are tagged "UnSubscribed", and
     * successes put the channel name in the last (unsubscribed) argument, with an empty subscribed
     * slot.
     */
    public static void unsubscribeFirebaseChannel(Context context, Activity activity, int subscribedStudentEnrollmentID,
                                                ArrayList<NotificationChannelModel> topicList){

        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        Boolean ablyActivated=prefs.getBoolean("AblyActivated", false);
        String ablyApiKey=prefs.getString("AblyApiKey","");
        String dbUrl =context.getResources().getString(R.string.db_url);
        String schoolName=prefs.getString("OrganisationNameKey", "");
        String userName = prefs.getString("usernamekey", "");
        String password = prefs.getString("passwordkey", "");
        String ablyDeviceId=prefs.getString("AblyDeviceId","");
        String subscribedUserId=prefs.getString("UseridKey", "0");
        String organisationId=prefs.getString("orgnizationIdKey", "0");
        String deviceToken=prefs.getString("RegisterId","");
        String deviceName=Build.MODEL;
        String deviceType="Android,"+Build.MANUFACTURER+","+deviceName;
        String deviceId=getDeviceId(activity);
        String packageName=context.getPackageName();
        String params="DeviceToken: "+deviceToken+", Url: "+dbUrl+", School: "+schoolName+", Credentials: "+userName;

        for (NotificationChannelModel channelModel:topicList) {
            String channelName=channelModel.getChannelName();
            FirebaseMessaging.getInstance().unsubscribeFromTopic(channelName).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if(!task.isSuccessful()){
                                String Params="UnSubscribe Channel: "+channelName+", "+params;
                                if (hasNetworkConnection(context)){
                                    sendExceptionMail(context,"UnSubscribed",Params,context.getString(R.string.app_name));
                                }
                                return;
                            }
                            if (hasNetworkConnection(context)) {
                                SaveSubscribedChannels(context, userName, subscribedUserId, subscribedStudentEnrollmentID, deviceToken, deviceId, deviceType, deviceToken, Integer.parseInt(organisationId), packageName,
                                        "", deviceType, "",channelName);
                            }
                        }
                    });
        }
    }

    /**
     * Registers this device for Ably push on each channel. It runs only when AblyActivated is true
     * and both the stored AblyApiKey and AblyDeviceId are non-empty; otherwise it returns without
     * doing anything. One client is built per call and shared by every channel request in the
     * loop.
     */
    public static void subscribeAblyChannel(Context context, final Activity activity, final int subscribedStudentEnrollmentID,
                                            ArrayList<NotificationChannelModel> topicList) {
        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        Boolean ablyActivated = prefs.getBoolean("AblyActivated", false);
        if (ablyActivated == true) {
            String ablyApiKey = prefs.getString("AblyApiKey", "");
            String schoolName = prefs.getString("OrganisationNameKey", "");
            String dbUrl = context.getResources().getString(R.string.db_url);
            final String userName = prefs.getString("usernamekey", "");
            String password = prefs.getString("passwordkey", "");
            String ablyDeviceId = prefs.getString("AblyDeviceId", "");
            final String subscribedUserId = prefs.getString("UseridKey", "0");
            String organisationId = prefs.getString("orgnizationIdKey", "0");
            final String deviceToken = prefs.getString("RegisterId", "");
            String deviceName = Build.MODEL;
            String deviceType = "Android," + Build.MANUFACTURER + "," + deviceName;
            String deviceId = getDeviceId(activity);
            String packageName = context.getPackageName();
            String params = "AblyDeviceId: " + ablyDeviceId + ", Url: " + dbUrl + ", School: " + schoolName + ", Credentials: " + userName;
            if (ablyApiKey != null) {
                try {
                    if (ablyApiKey.length() > 0 && ablyDeviceId != null && ablyDeviceId.length() > 0) {
                        ClientOptions options = new ClientOptions();
                        options.key = ablyApiKey;
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // The client ID is the raw Android ID read directly, not the prefixed
                        // value that getDeviceId returns.
                        options.clientId = androidId;
                        options.logLevel = 4;
                        options.queryTime = true;
                        // With autoConnect false, building the client does not open a connection
                        // by itself.
                        options.autoConnect = false;
                        AblyRealtime realtime = new AblyRealtime(options);
                        // If the client constructor or setAndroidContext throws AblyException, the
                        // loop never runs, no channel is subscribed, and the catch below sends one
                        // report.
                        realtime.setAndroidContext(context);
                        for (NotificationChannelModel channelModel : topicList) {
                            String channelName = channelModel.getChannelName();
                            realtime.channels.get(channelName).push.subscribeDeviceAsync(new CompletionListener() {
                                @Override
                                public void onSuccess() {
                                    Log.v("Ably", "ON SUCCESS");
                                    if (hasNetworkConnection(context)) {
                                        // The success record carries the Ably device ID, the plain
                                        // "Android" as deviceType, the full device description in
                                        // the deviceName slot and the Ably key, so the server can
                                        // tell these apart from Firebase records.
                                        SaveSubscribedChannels(context, userName, subscribedUserId, subscribedStudentEnrollmentID, ablyDeviceId, deviceId, "Android", deviceToken, Integer.parseInt(organisationId), packageName,
                                                ablyApiKey, deviceType, channelName,"");
                                    }
                                }

                                @Override
                                public void onError(
                                        ErrorInfo errorInfo) {
                                    // A failure is reported only when errorInfo is present. Its
                                    // message becomes the error text, and the channel name is
                                    // added to the parameter summary.
                                    if (errorInfo != null) {
                                        String Params="Subscribe Channel: "+channelName+", "+params;
                                        if (hasNetworkConnection(context)) {
                                            sendExceptionMail(context, errorInfo.message, Params, context.getString(R.string.app_name));
                                        }
                                    }
                                }
                            });
                        }
                    }
                } catch (AblyException e) {
                    // This report has no channel name because it covers the whole call, not one
                    // topic.
                    if (hasNetworkConnection(context)) {
                        sendExceptionMail(context, e.getMessage(), params, context.getString(R.string.app_name));
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mirrors subscribeAblyChannel for leaving channels. The same guards and client setup apply,
     * and successes are recorded with the channel name in the unsubscribed slot.
     */
    public static void unsubscribeAblyChannel(Context context, Activity activity, int subscribedStudentEnrollmentID,
                                              ArrayList<NotificationChannelModel> topicList){
        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        Boolean ablyActivated=prefs.getBoolean("AblyActivated", false);
        if(ablyActivated==true){
            String ablyApiKey=prefs.getString("AblyApiKey","");
            String schoolName=prefs.getString("OrganisationNameKey", "");
            String dbUrl =context.getResources().getString(R.string.db_url);
            final String userName = prefs.getString("usernamekey", "");
            String password = prefs.getString("passwordkey", "");
            String ablyDeviceId=prefs.getString("AblyDeviceId","");
            final String subscribedUserId=prefs.getString("UseridKey", "0");
            String organisationId=prefs.getString("orgnizationIdKey", "0");
            final String deviceToken=prefs.getString("RegisterId","");
            String deviceName=Build.MODEL;
            String deviceType="Android,"+Build.MANUFACTURER+","+deviceName;
            String deviceId=getDeviceId(activity);
            String packageName=context.getPackageName();
            String params="AblyDeviceId: "+ablyDeviceId+", Url: "+dbUrl+", School: "+schoolName+", Credentials: "+userName;
            if(ablyApiKey!=null) {
                try {
                    if (ablyApiKey.length() > 0 && ablyDeviceId != null && ablyDeviceId.length()>0) {
                        ClientOptions options = new ClientOptions();
                        options.key = ablyApiKey;
                        String androidId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        options.clientId = androidId;
                        options.logLevel = 4;
                        options.queryTime = true;
                        options.autoConnect = false;
                        AblyRealtime realtime = new AblyRealtime(options);
                        realtime.setAndroidContext(context);
                        // These final copies hold the same values as the locals they copy, and the
                        // success callback reads them.
                        final String finalDeviceId=deviceId;
                        final String finalDeviceType=deviceType;
                        final String finalPackageName=packageName;
                        for (NotificationChannelModel channelModel:topicList) {
                            String channelName=channelModel.getChannelName();
                            realtime.channels.get(channelName).push.unsubscribeDeviceAsync(new CompletionListener() {
                                @Override
                                public void onSuccess() {
                                    Log.v("Ably", "ON SUCCESS");
                                    if (hasNetworkConnection(context)) {
                                        SaveSubscribedChannels(context, userName, subscribedUserId, subscribedStudentEnrollmentID,
                                                ablyDeviceId, finalDeviceId, "Android", deviceToken, Integer.parseInt(organisationId),
                                                finalPackageName, ablyApiKey, finalDeviceType, "", channelName);
                                    }
                                }

                                @Override
                                public void onError(
                                        ErrorInfo errorInfo) {
                                    if(errorInfo!=null){
                                        String Params="UnSubscribe Channel: "+channelName+", "+params;
                                        if (hasNetworkConnection(context)) {
                                            sendExceptionMail(context,errorInfo.message,Params,context.getString(R.string.app_name));
                                        }
                                    }
                                }
                            });
                        }
                    }
                } catch (AblyException e) {
                    if (hasNetworkConnection(context)) {
                        sendExceptionMail(context,e.getMessage(),params,context.getString(R.string.app_name));
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deactivates Ably push for this device when Ably is activated and both the key and the Ably
     * device ID are stored. Unlike the channel methods, this one leaves autoConnect at its
     * default. The AblyActivated flag and the stored device ID are not changed here.
     */
    public static void deactivateAbly(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        Boolean ablyActivated=prefs.getBoolean("AblyActivated", false);
        if(ablyActivated==true){
            String ablyApiKey=prefs.getString("AblyApiKey","");
            String schoolName=prefs.getString("OrganisationNameKey", "");
            String dbUrl =context.getResources().getString(R.string.db_url);
            final String userName = prefs.getString("usernamekey", "");
            String password = prefs.getString("passwordkey", "");
            String ablyDeviceId=prefs.getString("AblyDeviceId","");
            String params="AblyDeviceId: "+ablyDeviceId+", Url: "+dbUrl+", School: "+schoolName+", Credentials: "+userName;
            if(ablyApiKey!=null) {
                try {
                    if (ablyApiKey.length() > 0 && ablyDeviceId != null && ablyDeviceId.length()>0) {
                        ClientOptions options = new ClientOptions();
                        options.key = ablyApiKey;
                        String androidId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        options.clientId = androidId;
                        options.logLevel = 4;
                        options.queryTime = true;
                        AblyRealtime realtime = new AblyRealtime(options);
                        realtime.setAndroidContext(context);
                        // The call's outcome is not observed. Only an AblyException thrown while
                        // building the client or setting the context reaches the catch.
                        realtime.push.deactivate();
                    }
                } catch (AblyException e) {
                    if (hasNetworkConnection(context)) {
                        sendExceptionMail(context,e.getMessage(),params,context.getString(R.string.app_name));
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the stored user ID, student enrollment ID and push token to the logout endpoint. The
     * reply and any failure are both ignored, so nothing waits for the call or retries it. The IDs
     * default to "0" and are parsed as ints before the request is made, so stored non-numeric text
     * throws here.
     */
    public static void LogoutStudent(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "", Context.MODE_PRIVATE);
        String userId=prefs.getString("UseridKey","0");
        String studentEnrollId=prefs.getString("studentEnrollmentIdKey","0");
        // The token default here is "0", whereas the subscribe methods default the same key to an
        // empty string.
        String token=prefs.getString("RegisterId","0");
        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);
        Call<String> call = apiService.LogoutStudent(Integer.parseInt(userId),Integer.parseInt(studentEnrollId),token,
                getSchoolApiKey(context));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {}

            @Override
            public void onFailure(Call<String> call, Throwable t) {}
        });
    }

    /**
     * Sends an error report to the backend and ignores the outcome. mParams must not be null,
     * because its length is read straight away. Every caller in this class passes the app name as
     * pageName.
     */
    public static void sendExceptionMail(Context context, String mErrorMsg, String mParams, String pageName){
        String params=mParams;
        // An empty mParams is replaced by the database URL, user name and school name, joined with
        // ": ".
        if(params.length()==0){
            SharedPreferences prefs = context.getSharedPreferences(
                    "", Context.MODE_PRIVATE);
            String schoolName=prefs.getString("OrganisationNameKey", "");
            String userName = prefs.getString("usernamekey", "");
            String password = prefs.getString("passwordkey", "");
            params=context.getResources().getString(R.string.db_url)+": "+userName+": "+schoolName;
        }
        // Map keys are sent exactly as spelled, including "Paramas", so they must stay in step
        // with the server's field names.
        HashMap<String, String> requestMap=new HashMap<>();
        requestMap.put("ErrorMessage",mErrorMsg);
        requestMap.put("Paramas",params);
        requestMap.put("PageName",pageName);
        requestMap.put("apikey",getSchoolApiKey(context));
        ApiInterface apiService =
                ApiClient.getClient1(context).create(ApiInterface.class);

        Call<String> call = apiService.SendExceptionMail(requestMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String>call, Response<String> response) {
            }
            @Override
            public void onFailure(Call<String>call, Throwable t) {
            }
        });
    }

    /**
     * Records one subscription change on the server. The arguments go positionally, in this same
     * order, to ApiInterface.SaveSubscribedChannels, followed by the school API key. In every
     * caller here, one of subscribedChannels and unsubscribedChannels holds a channel name and the
     * other is empty. An exception while building or enqueuing the call is printed. The HTTP
     * status is logged on a response, and the message on a failure.
     */
    public static void SaveSubscribedChannels(Context context, String user, String userId, int studentEnrollmentID, String ablyDeviceId,
                                              String deviceId, String deviceType,
                                              String deviceToken, int organisationId,
                                              String packageName, String ablyApiKey, String deviceName,
                                              String subscribedChannels, String unsubscribedChannels) {
        try {
            ApiInterface apiService =
                    ApiClient.getClient1(context).create(ApiInterface.class);

            Call<String> call = apiService.SaveSubscribedChannels(user, userId, studentEnrollmentID, ablyDeviceId,
                    deviceId, deviceType, deviceToken, organisationId, packageName, ablyApiKey, deviceName, subscribedChannels,
                    unsubscribedChannels, getSchoolApiKey(context));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.v("onResponse", String.valueOf(response.code()));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.v("onFailure", String.valueOf(t.getMessage()));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs a video view event. User, enrollment, organisation and class IDs come from preferences,
     * each defaulting to "0", and are sent together with the given subject, chapter, topic and
     * video identifiers. IsEnd is sent as the decimal string of the int passed in. The call is not
     * awaited, and its outcome is only written to the debug log.
     */
    public static void saveVideoViewLog(Context context,String subjetGuid,int chapterId,int topicId,int videoId,int isEnd){
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String orgnizationId = prefs.getString("orgnizationIdKey", "0");
        String userId = prefs.getString("UseridKey", "0");
        String studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", "0");
        String classId = prefs.getString("ClassidKey", "0");
        HashMap<String, String> requestMap=new HashMap<>();
        requestMap.put("UserID",userId);//userId
        requestMap.put("StudentEnrollmentID",studentEnrollmentId);//studentEnrollmentId
        requestMap.put("OrganisationID",orgnizationId);//organisationid
        requestMap.put("ClassID", classId);
        requestMap.put("ChapterID",String.valueOf(chapterId));
        requestMap.put("TopicID", String.valueOf(topicId));
        requestMap.put("SubjectGUID",subjetGuid);//subjectGuid
        requestMap.put("VideoLinkID",String.valueOf(videoId));//videoId
        requestMap.put("IsEnd", String.valueOf(isEnd));//isEnd
        requestMap.put("apikey",getSchoolApiKey(context));
        ApiInterface apiService =
                ApiClient.getClient1(context).create(ApiInterface.class);

        Call<String> call = apiService.SaveVideoViewLog(requestMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String>call, Response<String> response) {
                Log.d("SaveVideoViewLog","onResponse");
            }
            @Override
            public void onFailure(Call<String>call, Throwable t) {
                Log.d("SaveVideoViewLog","onFailure");
            }
        });
    }

    /**
     * Same request as saveVideoViewLog, except the content ID goes under "SubjectFileID" and is
     * sent to the file-view endpoint.
     */
    public static void saveFileViewLog(Context context,String subjetGuid,int chapterId,int topicId,int fileId,int isEnd){
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String orgnizationId = prefs.getString("orgnizationIdKey", "0");
        String userId = prefs.getString("UseridKey", "0");
        String studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", "0");
        String classId = prefs.getString("ClassidKey", "0");
        HashMap<String, String> requestMap=new HashMap<>();
        requestMap.put("UserID",userId);//userId
        requestMap.put("StudentEnrollmentID",studentEnrollmentId);//studentEnrollmentId
        requestMap.put("OrganisationID",orgnizationId);//organisationid
        requestMap.put("ClassID", classId);
        requestMap.put("ChapterID",String.valueOf(chapterId));
        requestMap.put("TopicID", String.valueOf(topicId));
        requestMap.put("SubjectGUID",subjetGuid);//subjectGuid
        requestMap.put("SubjectFileID",String.valueOf(fileId));//fileId
        requestMap.put("IsEnd", String.valueOf(isEnd));//isEnd
        requestMap.put("apikey",getSchoolApiKey(context));
        ApiInterface apiService =
                ApiClient.getClient1(context).create(ApiInterface.class);

        Call<String> call = apiService.SaveFileViewLog(requestMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String>call, Response<String> response) {
                Log.d("SaveFileViewLog","onResponse");
            }
            @Override
            public void onFailure(Call<String>call, Throwable t) {
                Log.d("SaveFileViewLog","onFailure");
            }
        });
    }

    /**
     * Same request as saveVideoViewLog, except the content ID goes under "SubjectLinkID" and is
     * sent to the link-view endpoint.
     */
    public static void saveLinkViewLog(Context context,String subjetGuid,int chapterId,int topicId,int linkId,int isEnd){
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String orgnizationId = prefs.getString("orgnizationIdKey", "0");
        String userId = prefs.getString("UseridKey", "0");
        String studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", "0");
        String classId = prefs.getString("ClassidKey", "0");
        HashMap<String, String> requestMap=new HashMap<>();
        requestMap.put("UserID",userId);//userId
        requestMap.put("StudentEnrollmentID",studentEnrollmentId);//studentEnrollmentId
        requestMap.put("OrganisationID",orgnizationId);//organisationid
        requestMap.put("ClassID", classId);
        requestMap.put("ChapterID",String.valueOf(chapterId));
        requestMap.put("TopicID", String.valueOf(topicId));
        requestMap.put("SubjectGUID",subjetGuid);//subjectGuid
        requestMap.put("SubjectLinkID",String.valueOf(linkId));//linkId
        requestMap.put("IsEnd", String.valueOf(isEnd));//isEnd
        requestMap.put("apikey",getSchoolApiKey(context));
        ApiInterface apiService =
                ApiClient.getClient1(context).create(ApiInterface.class);

        Call<String> call = apiService.SaveLinkViewLog(requestMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String>call, Response<String> response) {
                Log.d("SaveLinkViewLog","onResponse");
            }
            @Override
            public void onFailure(Call<String>call, Throwable t) {
                Log.d("SaveLinkViewLog","onFailure");
            }
        });
    }
    /**
     * Same request as saveVideoViewLog, except the content ID goes under "SubjectTopicsNoteID" and
     * is sent to the note-view endpoint.
     */
    public static void saveNoteViewLog(Context context,String subjectGuid,int chapterId,int topicId,int noteId,int isEnd){
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String orgnizationId = prefs.getString("orgnizationIdKey", "0");
        String userId = prefs.getString("UseridKey", "0");
        String studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", "0");
        String classId = prefs.getString("ClassidKey", "0");
        HashMap<String, String> requestMap=new HashMap<>();
        requestMap.put("UserID",userId);//userId
        requestMap.put("StudentEnrollmentID",studentEnrollmentId);//studentEnrollmentId
        requestMap.put("OrganisationID",orgnizationId);//organisationid
        requestMap.put("ClassID", classId);
        requestMap.put("ChapterID",String.valueOf(chapterId));
        requestMap.put("TopicID", String.valueOf(topicId));
        requestMap.put("SubjectGUID",subjectGuid);//subjectGuid
        requestMap.put("SubjectTopicsNoteID",String.valueOf(noteId));//noteId
        requestMap.put("IsEnd", String.valueOf(isEnd));//isEnd
        requestMap.put("apikey",getSchoolApiKey(context));
        ApiInterface apiService =
                ApiClient.getClient1(context).create(ApiInterface.class);

        Call<String> call = apiService.SaveNoteViewLog(requestMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String>call, Response<String> response) {
                Log.d("SaveNoteViewLog","onResponse");
            }
            @Override
            public void onFailure(Call<String>call, Throwable t) {
                Log.d("SaveNoteViewLog","onFailure");
            }
        });
    }

    /**
     * Always prints two decimals and at least one integer digit, with no grouping separators: 5
     * gives "5.00", 1234.5 gives "1234.50" and 0.456 gives "0.46". DecimalFormat rounds half-even
     * by default, and the decimal separator follows the default locale.
     */
    public static  String currencyFormat(Context context, double amount) {
        DecimalFormat formatter = new DecimalFormat("##0.00");
        return formatter.format(amount);
    }
}
