/*
 * Shows one list row per FilePathModelClass entry, with a type icon or image that is blurred until
 * the file exists in the ClassDiary folder under Utility.getStorageDir. Tapping either row image
 * opens a stored file or, if it is absent and a network is connected, starts a DownloadFileAsync
 * to fetch it. EPUB files open in FolioReader; other types go through showPdf, which builds an
 * ACTION_VIEW intent with a FileProvider Uri. getView stores each row's views on its model item,
 * so the click handlers and the download task can reach the progress bar and images by list index.
 * The handlers pass the chosen file to showPdf and the task through the shared fields heading,
 * extension and selectedIndex, so those must be set before either runs.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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

public class DetailDiaryAdapter extends BaseAdapter {

    public static final String TAG = DetailDiaryAdapter.class.getName();
    public Context mContext;
    public LayoutInflater inflater;
    Typeface fontMuseo;
    /**
     * Extension of the most recently handled file. getView overwrites it for every row it binds,
     * and so do the click handlers and onPostExecute, so showPdf only sees the right value when it
     * runs straight after a click sets it.
     */
    private String extension;
    private ConnectivityManager conMgr;
    /**
     * File name of the last tapped item. showPdf reads it, and each new DownloadFileAsync copies
     * it when created.
     */
    private String heading;
    private ProgressDialog mProgressDialog;
    /**
     * Outcome text written by doInBackground. It holds "Download has completed" on success,
     * otherwise an error text, and onPostExecute compares it with that exact string.
     */
    private String mExceptionString;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Row position of the latest getView call, used to tag that row's views and to pick its model
     * item.
     */
    int pos;
    DownloadFileAsync downlaodAsynck;
    /**
     * List index of the last tapped row; a new DownloadFileAsync copies it as mIndex.
     */
    int selectedIndex;
    ArrayList<FilePathModelClass> mFilePathList = new ArrayList<FilePathModelClass>();

    /**
     * The adapter keeps the caller's list object itself, so changes the caller makes to it show up
     * here.
     */
    public DetailDiaryAdapter(Context contxt, ArrayList<FilePathModelClass> filepathlist) {
        mContext = contxt;
        mFilePathList = filepathlist;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fontMuseo = Typeface.createFromAsset(mContext.getAssets(),
                    "Roboto-Regular.ttf");
        } else {
            fontMuseo = Typeface.createFromAsset(mContext.getAssets(),
                    "Roboto-Regular.ttf");
        }
    }

    /**
     * One row per list entry; an empty list shows no rows.
     */
    @Override
    public int getCount() {
        return mFilePathList.size();
    }

    /**
     * Returns null for every position, so code that needs an entry must read mFilePathList
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds or reuses a row view, refreshes its position tags, stores its views on the model item
     * and then picks the row's look. A flag or file already on disk gives a sharp icon; otherwise
     * the row gets a blurred preview plus the download icon.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        pos = position;
        // Listeners are attached only when a row view is first inflated. They read the position
        // from the tapped view's tag instead of capturing position, because a recycled view later
        // shows other positions.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_download_option,
                    null);
            viewHolder.mDownloadImage = view
                    .findViewById(R.id.download_image);
            viewHolder.mImage = view
                    .findViewById(R.id.detail_event_imageview_listitem);
            viewHolder.pBar = view
                    .findViewById(R.id.progressBar1);

            viewHolder.mImage
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The tag is the Integer set further down in getView; toString, trim
                            // and parseInt turn it back into a list index.
                            int pos = Integer.parseInt(v.getTag().toString().trim());
                            ProgressBar pb;
                            selectedIndex = pos;
                            FilePathModelClass file = mFilePathList
                                    .get(pos);

                            heading = file.getFileName();
                            String filepath = file.getFilePath();

                            Filename filenameUtils = new Filename(filepath, '/', '.');
                            extension = filenameUtils.extension();
                            String filename = filenameUtils.filename();
                            heading = filename;
                            // Everything from the first dot of the name is dropped and the
                            // extension is added back. For example, "notes.final" with extension
                            // "pdf" becomes "notes.pdf". getView, showPdf and doInBackground use
                            // the same rule, so all of them look at the same local path.
                            String fname = filename;
                            if (fname.contains(".")) {
                                fname = fname.substring(0, fname.indexOf("."));
                            }

                            String inttentfilename = fname + "." + extension;
                            File filePath = new File(Utility.getStorageDir(mContext)
                                    + "/MyClassBoard/ClassDiary/" + inttentfilename);

                            // A stored EPUB opens in FolioReader by absolute path. Any other type
                            // goes to showPdf, which relies on heading and extension having just
                            // been set above.
                            if (filePath.exists()) {

                                if (extension.equalsIgnoreCase("epub")) {
                                    FolioReader.get().openBook(filePath.getAbsolutePath());

                                } else {
                                    showPdf();
                                }

                            } else {

                                // The views come from the model item, where getView stored them.
                                // The spinner is shown before the network check, so the no-network
                                // branch has to switch it back.
                                pb = mFilePathList.get(selectedIndex).getpBar();
                                mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                conMgr = (ConnectivityManager) mContext
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                                // All three checks must pass; a null active network means there is
                                // no connection at all.
                                if ((conMgr.getActiveNetworkInfo() != null)
                                        && conMgr.getActiveNetworkInfo().isAvailable()
                                        && conMgr.getActiveNetworkInfo().isConnected()) {

                                    // Each tap creates a new task, and the task copies heading,
                                    // extension and selectedIndex when it is built. Those fields
                                    // must therefore be assigned before this line.
                                    downlaodAsynck = new DownloadFileAsync();
                                    downlaodAsynck.execute(filepath);
                                } else {
                                    pb.setVisibility(View.GONE);
                                    mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
                                    Toast.makeText(
                                            mContext,
                                            "Check your Network Connection",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
            // Same open-or-download flow as the preview image, so either image in a row can be
            // tapped.
            viewHolder.mDownloadImage
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            int pos = Integer.parseInt(v.getTag().toString().trim());
                            ProgressBar pb;
                            selectedIndex = pos;
                            FilePathModelClass file = mFilePathList
                                    .get(pos);

                            heading = file.getFileName();
                            String filepath = file.getFilePath();

                            Filename filenameUtils = new Filename(filepath, '/', '.');
                            extension = filenameUtils.extension();
                            String filename = filenameUtils.filename();
                            heading = filename;
                            String fname = filename;
                            if (fname.contains(".")) {
                                fname = fname.substring(0, fname.indexOf("."));
                            }

                            String inttentfilename = fname + "." + extension;
                            File filePath = new File(Utility.getStorageDir(mContext)
                                    + "/MyClassBoard/ClassDiary/" + inttentfilename);

                            if (filePath.exists()) {

                                if (extension.equalsIgnoreCase("epub")) {
                                    FolioReader.get().openBook(filePath.getAbsolutePath());

                                } else {
                                    showPdf();
                                }

                            } else {

                                pb = mFilePathList.get(selectedIndex).getpBar();
                                mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                conMgr = (ConnectivityManager) mContext
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                                if ((conMgr.getActiveNetworkInfo() != null)
                                        && conMgr.getActiveNetworkInfo().isAvailable()
                                        && conMgr.getActiveNetworkInfo().isConnected()) {

                                    downlaodAsynck = new DownloadFileAsync();
                                    downlaodAsynck.execute(filepath);
                                } else {
                                    Toast.makeText(
                                            mContext,
                                            "Check your Network Connection",
                                            Toast.LENGTH_SHORT).show();
                                    pb.setVisibility(View.GONE);
                                    mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

            // Keeping the holder on the view lets recycled rows skip inflation and listener setup.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Tags are refreshed on every bind so the listeners attached once above read the current
        // position.
        viewHolder.mImage.setTag(pos);
        viewHolder.mDownloadImage.setTag(pos);
        viewHolder.pBar.setTag(pos);

        FilePathModelClass file = mFilePathList
                .get(pos);
        // Storing the row's views on the model item lets the click handlers and DownloadFileAsync
        // update this row later through its list index.
        file.setpBar(viewHolder.pBar);
        file.setDownloadImage(viewHolder.mDownloadImage);
        file.setImage(viewHolder.mImage);

        String filepath = file.getFilePath();


        Filename filenameUtils = new Filename(filepath, '/', '.');
        extension = filenameUtils.extension();


        // Rows already known to be downloaded get no spinner or download icon. Known document
        // types show their icon as a background. Any other extension is treated as an image and
        // loaded from filepath by Picasso, whose callbacks do nothing.
        if (mFilePathList.get(pos).isDownloaded()) {

            viewHolder.pBar.setVisibility(View.GONE);
            viewHolder.mDownloadImage
                    .setVisibility(View.GONE);
            if (filepath != null) {


                if (extension.equalsIgnoreCase("pdf")) {
                    viewHolder.mImage.setBackgroundResource(R.drawable.pdf_icon);

                } else if (extension.equalsIgnoreCase("epub")) {
                    viewHolder.mImage.setBackgroundResource(R.drawable.epub);

                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                    viewHolder.mImage.setBackgroundResource(R.drawable.excel_icon);

                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    viewHolder.mImage.setBackgroundResource(R.drawable.doc_icon);

                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {


                    viewHolder.mImage.setBackgroundResource(R.drawable.ppt_icon);
                } else {

                    Picasso.get().load(filepath).into(viewHolder.mImage, new Callback() {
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
            String filename = filenameUtils.filename();
            String fname = filename;
            if (fname.contains(".")) {
                fname = fname.substring(0, fname.indexOf("."));
            }

            // The downloaded flag is not set yet, so the local copy is checked on disk using the
            // same name rule as the click handlers.
            String inttentfilename = fname + "." + extension;

            File file1 = new File(Utility.getStorageDir(mContext)
                    + "/MyClassBoard/ClassDiary/" + inttentfilename);
            if (file1.exists()) {

                // Marking the item as downloaded lets later binds of this row skip the disk check.
                mFilePathList.get(pos).setDownloaded(true);
                viewHolder.pBar.setVisibility(View.GONE);
                viewHolder.mDownloadImage
                        .setVisibility(View.GONE);
                if (filepath != null) {
                    if (extension.equalsIgnoreCase("pdf")) {
                        viewHolder.mImage.setBackgroundResource(R.drawable.pdf_icon);

                    } else if (extension.equalsIgnoreCase("epub")) {
                        viewHolder.mImage.setBackgroundResource(R.drawable.epub);

                    } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        viewHolder.mImage.setBackgroundResource(R.drawable.excel_icon);

                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        viewHolder.mImage.setBackgroundResource(R.drawable.doc_icon);

                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                        viewHolder.mImage.setBackgroundResource(R.drawable.ppt_icon);

                    } else {
                        Picasso.get().load(filepath).into(viewHolder.mImage, new Callback() {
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
                // The file is not stored, so the spinner stays hidden. The download icon appears
                // only when there is a remote path to fetch.
                viewHolder.pBar.setVisibility(View.GONE);
                viewHolder.mDownloadImage
                        .setVisibility(View.GONE);


                if (filepath != null) {
                    viewHolder.mDownloadImage
                            .setVisibility(View.VISIBLE);
                    if (extension.equalsIgnoreCase("pdf")) {
                        // Document types get their icon decoded from resources, blurred, and set
                        // as the image bitmap, which draws over any background.
                        Bitmap bitmapSrc = BitmapFactory.decodeResource(  mContext.getResources(), R.drawable.pdf_icon);
                        Bitmap bitmapBlurred = applyGaussianBlur(bitmapSrc);


                        viewHolder.mImage.setImageBitmap(bitmapBlurred);
                    } else if (extension.equalsIgnoreCase("epub")) {

                        Bitmap bitmapSrc = BitmapFactory.decodeResource(  mContext.getResources(), R.drawable.epub);
                        Bitmap bitmapBlurred = applyGaussianBlur(bitmapSrc);


                        viewHolder.mImage.setImageBitmap(bitmapBlurred);

                    } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {

                        Bitmap bitmapSrc = BitmapFactory.decodeResource(  mContext.getResources(), R.drawable.excel_icon);
                        Bitmap bitmapBlurred = applyGaussianBlur(bitmapSrc);


                        viewHolder.mImage.setImageBitmap(bitmapBlurred);

                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        Bitmap bitmapSrc = BitmapFactory.decodeResource(  mContext.getResources(), R.drawable.doc_icon);
                        Bitmap bitmapBlurred = applyGaussianBlur(bitmapSrc);


                        viewHolder.mImage.setImageBitmap(bitmapBlurred);
                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {

                        Bitmap bitmapSrc = BitmapFactory.decodeResource(  mContext.getResources(), R.drawable.ppt_icon);
                        Bitmap bitmapBlurred = applyGaussianBlur(bitmapSrc);


                        viewHolder.mImage.setImageBitmap(bitmapBlurred);

                    } else {
                        // Other types are treated as images. Picasso loads the remote path and
                        // blurs it with BlurTransformation at radius 20.
                        final int radius = 20;
                        Picasso.get().load(filepath).transform(new BlurTransformation(  mContext, radius)).into(viewHolder.mImage, new Callback() {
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

        return view;
    }


    /**
     * Caches a row's three views so getView does not search the layout again for a recycled row.
     */
    public static class ViewHolder {

        ImageView mDownloadImage;
        ImageView mImage;
        ProgressBar pBar;
    }

    /**
     * Applies a 3x3 kernel through ConvolutionMatrix. The weights are 8 at the centre, 4 at the
     * edges and 2 at the corners, and they add up to 32 (2+4+2+4+8+4+2+4+2), the same as Factor;
     * Offset is 0.
     */
    public static Bitmap applyGaussianBlur(Bitmap src) {
        double[][] GaussianBlurConfig = new double[][]{
                {2, 4, 2},
                {4, 8, 4},
                {2, 4, 2}
        };
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(GaussianBlurConfig);
        convMatrix.Factor = 32;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
    }
    /**
     * Rebuilds the local path from the heading and extension fields and asks another app to
     * display the file. It shows toasts instead of throwing when that fails.
     */
    public void showPdf() {

        try {
            String filename = heading;
            String fname = filename;
            if (fname.contains(".")) {
                fname = fname.substring(0, fname.indexOf("."));
            }

            String inttentfilename = fname + "." + extension;

            File file = new File(Utility.getStorageDir(mContext)
                    + "/MyClassBoard/ClassDiary/" + inttentfilename);

            // getMimeTypeFromExtension returns null for extensions MimeTypeMap does not know, and
            // the intent is then sent with a null type.
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            String mimeType = myMime.getMimeTypeFromExtension(extension);
            // FileProvider.getUriForFile throws IllegalArgumentException if no provider with this
            // authority covers the path; the outer catch turns that into a toast.
            Uri uri = FileProvider.getUriForFile(mContext,
                    mContext.getPackageName() + ".fileprovider", file);

            mContext.grantUriPermission(mContext.getPackageName() + ".fileprovider",
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // FLAG_ACTIVITY_NEW_TASK is required when mContext is not an Activity. The read grant
            // lets the viewer app open the content Uri.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            newIntent.setDataAndType(uri, mimeType);

            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent, which leads to two toasts here.
            try {
                mContext.startActivity(newIntent);
            } catch (Exception e) {
                Toast.makeText(
                        mContext,
                        "No handler for this type of file." + "/ No file has found",
                        Toast.LENGTH_SHORT).show();
                Toast.makeText(
                        mContext,
                        "Please download the file support App from Play store to view the file",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(
                    mContext,
                    "Please download the file support App from Play store to view the file."
                            + "/ No file has found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one file to the ClassDiary folder off the UI thread, then updates the row whose
     * index was captured at creation.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        // These are copied when the task is created, so a later tap cannot change them.
        private String mHeading = heading;
        private final String mExtension = extension;
        private final int mIndex = selectedIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Connects once to read the length, creates the folder if needed, then streams the body
         * through url.openStream into the local file in 1 KB chunks. The outcome is recorded in
         * mExceptionString rather than returned.
         */
        @Override
        protected String doInBackground(String... urls) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(urls[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                File file = new File(Utility.getStorageDir(mContext)
                        + "/MyClassBoard/ClassDiary/");

                // mkdirs creates the whole folder path on the first download.
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Applies the same name rule as the click handlers. The result stays in mHeading,
                // so onPostExecute can delete exactly this file if the download fails.
                if (mHeading.contains(".")) {
                    mHeading = mHeading.substring(0, mHeading.indexOf("."));
                }
                mHeading = mHeading + "." + mExtension;
                input = new BufferedInputStream(url.openStream());

                output = new FileOutputStream(file + "/" + mHeading);

                byte data[] = new byte[1024];

                long total = 0;

                ProgressBar pb = mFilePathList.get(mIndex).getpBar();
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // updating the progress bar; skipped when the length is unknown
                    if (lenghtOfFile > 0) {
                        // total is a long, so total * 100 does not overflow int. For example,
                        // 51200 bytes of 102400 gives 5120000 / 102400 = 50.
                        int progress = (int) (total * 100 / lenghtOfFile);
                        pb.setProgress(progress);
                        // The secondary bar is drawn 5 points ahead of the primary progress.
                        pb.setSecondaryProgress(progress + 5);
                    }
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // This exact text is the success marker that onPostExecute tests.
                mExceptionString = "Download has completed";
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                mExceptionString = "File not found";
            } catch (Exception e) {
                mExceptionString = e.toString();
                e.printStackTrace();

            } finally {
                // Closing again in finally releases the streams when an exception skipped the
                // close calls above.
                Utility.closeQuietly(output);
                Utility.closeQuietly(input);
            }

            // The result is unused; onPostExecute reads mExceptionString instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        /**
         * Runs on the UI thread and uses mIndex to find the item's stored views.
         */
        @Override
        protected void onPostExecute(String unused) {

            FilePathModelClass file = mFilePathList.get(mIndex);
            ProgressBar pb = file.getpBar();
            pb.setVisibility(View.GONE);
            // Any outcome other than the exact success text removes the partly written file, shows
            // the download icon again and reports the failure.
            if (!"Download has completed".equals(mExceptionString)) {
                new File(Utility.getStorageDir(mContext) + "/MyClassBoard/ClassDiary/" + mHeading).delete();
                file.getDownloadImage().setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Setting the flag lets later binds of this row skip the disk check.
            file.setDownloaded(true);
            String filepath = file.getFilePath();


            Filename filenameUtils = new Filename(filepath, '/', '.');
            // The shared extension field is overwritten with this file's extension.
            extension = filenameUtils.extension();
            if (filepath != null) {

                // Clearing the foreground image removes the blurred preview, which would otherwise
                // cover the icon set as background below.
                file.getImage().setImageResource(android.R.color.transparent);
                if (extension.equalsIgnoreCase("pdf")) {
                    file.getImage().setBackgroundResource(R.drawable.pdf_icon);

                } else if (extension.equalsIgnoreCase("epub")) {
                    file.getImage().setBackgroundResource(R.drawable.epub);

                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                    file.getImage().setBackgroundResource(R.drawable.excel_icon);

                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    file.getImage().setBackgroundResource(R.drawable.doc_icon);

                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                    file.getImage().setBackgroundResource(R.drawable.ppt_icon);

                } else {
                    // Non-document files are loaded from the remote path again, this time without
                    // blur.
                    Picasso.get().load(filepath).into(file.getImage());
                }
            }
        }
    }
}
