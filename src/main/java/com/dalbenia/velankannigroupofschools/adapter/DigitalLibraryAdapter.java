/*
 * Shows a RecyclerView of digital library books, each with an optional cover, name, language,
 * description, a view link and attachment cards split into two containers. onBindViewHolder turns
 * each attachment into a FilePathModelClass with a normalized path and passes it to
 * displayListItem. displayListItem inflates a card, tags the card's clickable views with the
 * entry's index and stores the card's progress bar, icons and player views back on the model.
 * Those stored views are the state that downloadFiles, the inline video player and
 * DownloadFileAsync use later, so displayListItem must run for an entry before any click on it.
 * Files are saved under a HandBook folder from Utility.getStorageDir; saved epub files open in
 * FolioReader and other types open in an external app through FileProvider.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.folioreader.FolioReader;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.WebViewActivity;
import com.dalbenia.velankannigroupofschools.model.DigitalDocumentFileModel;
import com.dalbenia.velankannigroupofschools.model.DigitalDocumentModel;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DigitalLibraryAdapter extends RecyclerView.Adapter<DigitalLibraryAdapter.ViewHolder> {
    private static final String TAG = DigitalLibraryAdapter.class.getName();
    /**
     * Used for inflating attachment rows, Glide loads, storage paths, connectivity checks and
     * every startActivity call. Each started intent adds FLAG_ACTIVITY_NEW_TASK, so starting an
     * activity also works when this context is not an Activity.
     */
    private Context mContext;
    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list, so getItemCount and
     * onBindViewHolder read the caller's instance directly; later changes to it appear only after
     * the usual RecyclerView notify calls.
     */
    private ArrayList<DigitalDocumentModel> mDigitalLibraryList = new ArrayList<>();
    public DigitalLibraryAdapter(Context context, Activity activity, ArrayList<DigitalDocumentModel> mDigitalLibraryList) {
        this.mContext = context;
        this.activity = activity;
        this.mDigitalLibraryList = mDigitalLibraryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_library_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the shared list directly, so the list must not shrink between a notify
        // call and the bind that follows it.
        DigitalDocumentModel mDigitalDocumentModel = mDigitalLibraryList.get(position);
        String strImgUrl = mDigitalDocumentModel.getBookCoverPage();
        // A literal "null" string counts as a missing cover. Hiding the view in the else branch
        // matters because holders are recycled and could otherwise still show an earlier book's
        // cover.
        if (strImgUrl != null && strImgUrl.length() > 0 && !strImgUrl.equalsIgnoreCase("null")) {
            holder.mCoverImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(strImgUrl)
                    .into(holder.mCoverImage);
        }else{
            holder.mCoverImage.setVisibility(View.GONE);
        }
        holder.mBookNAme.setText(mDigitalDocumentModel.getBookName());
        holder.mBookLang.setText(mDigitalDocumentModel.getBookLanguage());
        holder.mDescription.setText(mDigitalDocumentModel.getDescription());
        ArrayList<DigitalDocumentFileModel> attachmentsList = mDigitalDocumentModel.getAttachments();
        // Both containers are emptied before refilling because holders are recycled; without this,
        // a reused row would keep the attachment cards of the book it showed before.
        holder.mListViewFilePath.removeAllViews();
        holder.mVideoOrImgListView.removeAllViews();
        // These lists are rebuilt on every bind and captured by the click listeners in
        // displayListItem. The index tags on each card therefore refer to positions in the list
        // built here.
        ArrayList<FilePathModelClass> filepathList = new ArrayList<>();
        ArrayList<FilePathModelClass> videoimgList = new ArrayList<>();
        if (attachmentsList != null && attachmentsList.size() > 0) {
            for (DigitalDocumentFileModel attachments : attachmentsList) {
                String filePathName = attachments.getFilePath();
                // A null path is skipped and gets no card at all. A path that is blank after
                // trimming is not skipped and still produces an entry.
                if (filePathName != null) {
                    filePathName = filePathName.trim();
                } else {
                    continue;
                }
                // Example: "Docs\Unit 1.pdf" becomes "Docs/Unit%201.pdf", and destFileName becomes
                // "Unit%201.pdf", the text after the last slash. A path with no slash gives
                // lastIndexOf -1, so the whole path is kept as the name.
                filePathName = filePathName.replace("\\", "/");
                filePathName = filePathName.replace(" ", "%20");
                String destFileName = filePathName.substring(filePathName.lastIndexOf("/") + 1);
                String displayName = attachments.getFileName();
                FilePathModelClass fpmc = new FilePathModelClass();
                fpmc.setFileName(destFileName);
                fpmc.setFilePath(filePathName);
                fpmc.setDisplayFileName(displayName);
                Filename filename = new Filename(filePathName, '/','.');
                String extension = filename.extension();
                // Video and image extensions go to the second container and every other extension
                // to the first. AVI, M4P and FLV are listed here but not in displayListItem's
                // video check, so in the second container they are drawn as file cards with a
                // video icon. 3G2 is not listed here, so it lands in the first container.
                if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4")
                        || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V")
                        || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV")
                        || extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG")
                        || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG")
                        || extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV")
                        || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV")
                        ||extension.equalsIgnoreCase("MKV")|| extension.equalsIgnoreCase("png")
                        || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")|| extension.equalsIgnoreCase("heic")|| extension.equalsIgnoreCase("heif")) {
                    videoimgList.add(fpmc);
                } else {

                    filepathList.add(fpmc);
                }


            }

            // Each entry gets a freshly inflated row, and its index j is passed along so that
            // clicks on that row can find the same entry in filepathList.
            if (filepathList.size() > 0) {
                holder.mListViewFilePath.setVisibility(View.VISIBLE);
                for (int j = 0; j < filepathList.size(); j++) {
                    View fileRowView = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_diary, null);
                    View vwFiles = displayListItem(fileRowView, filepathList, j);
                    holder.mListViewFilePath.addView(vwFiles);
                }
            } else {
                holder.mListViewFilePath.setVisibility(View.GONE);
            }
            // Same loop for media entries. The play listener built in displayListItem only stops
            // other players in this list, so videos in different book rows can play at the same
            // time.
            if (videoimgList.size() > 0) {
                holder.mVideoOrImgListView.setVisibility(View.VISIBLE);
                for (int j = 0; j < videoimgList.size(); j++) {
                    View fileRowView = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_diary, null);
                    View vwFiles = displayListItem(fileRowView, videoimgList, j);
                    holder.mVideoOrImgListView.addView(vwFiles);
                }
            } else {
                holder.mVideoOrImgListView.setVisibility(View.GONE);
            }
        }else{
            // With no attachments, both containers are hidden so that a recycled holder does not
            // show stale, empty containers.
            holder.mListViewFilePath.setVisibility(View.GONE);
            holder.mVideoOrImgListView.setVisibility(View.GONE);
        }
        // The book model is stored as the tag because the click listener is created once per
        // holder in the ViewHolder constructor; reading the tag gives the book currently bound,
        // not the one bound when the holder was created.
        holder.mViewBook.setTag(mDigitalDocumentModel);
    }

    @Override
    public int getItemCount() {
        return mDigitalLibraryList.size();
    }

    /**
     * Looks up the row widgets once per inflated item and attaches the view-book click handler,
     * which stays valid across rebinds because it reads the view's tag.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView mBookLang;
        TextView mBookNAme;
        TextView mDescription;
        TextView mViewBook;
        ImageView mCoverImage;
        LinearLayout mListViewFilePath;
        LinearLayout mVideoOrImgListView;

        public ViewHolder(View itemView) {
            super(itemView);

            mCoverImage = itemView.findViewById(R.id.img);
            mBookNAme = itemView.findViewById(R.id.txv_book_name);
            mBookLang = itemView.findViewById(R.id.txv_book_language);
            mDescription = itemView.findViewById(R.id.txv_digital_descr);
            mViewBook = itemView.findViewById(R.id.txv_view_book);
            mListViewFilePath = itemView.findViewById(R.id.lst_attachments);
            mVideoOrImgListView = itemView.findViewById(R.id.lst_video_attachments);
            mViewBook.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            mViewBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the model that onBindViewHolder stored on this view as its tag.
                    DigitalDocumentModel mDigitalDocumentModel = (DigitalDocumentModel) v.getTag();
                    String webUrl= mDigitalDocumentModel.getWebUrl();
                    // An absent, empty or literal "null" web URL falls through to the "No Docs
                    // Found!" toast.
                    if ((webUrl != null) && (webUrl.length() > 0) && (!webUrl.equalsIgnoreCase("null"))) {
                        // Image suffixes are matched case-insensitively on the whole URL. Such
                        // URLs open inside WebViewActivity with the book name as "Title" and the
                        // URL as "URL" extras. Any other URL goes to whatever app handles
                        // ACTION_VIEW for it.
                        if(webUrl.toLowerCase().endsWith(".png") || webUrl.toLowerCase().endsWith(".jpg") || webUrl.toLowerCase().endsWith(".jpeg") || webUrl.toLowerCase().endsWith(".gif")|| webUrl.toLowerCase().endsWith(".heic")|| webUrl.toLowerCase().endsWith(".heif")){
                            Intent i = new Intent(mContext, WebViewActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("Title", mDigitalDocumentModel.getBookName());
                            i.putExtra("URL", webUrl);
                            mContext.startActivity(i);
                        }else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }else {
                        Toast.makeText(mContext, "No Docs Found!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * Fills one inflated attachment row for entry j of filepathList and returns the same view. It
     * binds click listeners that capture the whole list, tags the clickable views with j, and
     * stores this row's widgets on the entry so later code can reach them by index. At most one of
     * the three cards (file, image, video) is made visible, chosen from the path's extension.
     */
    private View displayListItem(View vwFiles, final ArrayList<FilePathModelClass> filepathList, final int j) {
        CardView cvFiles = vwFiles.findViewById(R.id.cv_files);
        CardView cvImages = vwFiles.findViewById(R.id.cv_images);
        CardView cvVideos = vwFiles.findViewById(R.id.cv_videos);
        ImageView imgFileIcon = vwFiles.findViewById(R.id.img_file_icon);
        ImageView imgFileDownload = vwFiles.findViewById(R.id.img_file_download);
        ImageView imgImage = vwFiles.findViewById(R.id.img);
        ImageView imgDownload = vwFiles.findViewById(R.id.img_download);
        ImageView imgVideo = vwFiles.findViewById(R.id.img_video);
        ImageView imgPlay = vwFiles.findViewById(R.id.img_play);
        ProgressBar pbFile = vwFiles.findViewById(R.id.pb_file);
        ProgressBar pbImg = vwFiles.findViewById(R.id.pb_img);
        TextView txvFileName = vwFiles.findViewById(R.id.txv_file_name);
        VideoView vvVideo = vwFiles.findViewById(R.id.vv);
        SimpleExoPlayerView exoPlayerView = vwFiles.findViewById(R.id.exoplayer);

        // All four download-style listeners call downloadFiles, which parses the tag set below to
        // pick the entry. Tapping an image card therefore either opens the saved copy or starts
        // its download.
        cvImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFiles(view, filepathList);
            }
        });
        imgFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFiles(view, filepathList);
            }
        });
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFiles(view, filepathList);
            }
        });
        cvFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFiles(view, filepathList);
            }
        });
        // Inline playback listener. It runs only from the play icon, which is visible only on
        // video cards.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop any other playing video in this list and restore its thumbnail
                for (FilePathModelClass fpb1 : filepathList) {
                    // Only entries whose row took the video branch have a player view stored, so
                    // file and image entries are skipped by this check.
                    if (fpb1.getPlayerView() != null) {
                        if (fpb1.getPlayerView().getPlayer() != null) {
                            fpb1.getPlayerView().getPlayer().release();
                            fpb1.getPlayerView().setPlayer(null);
                        }
                        fpb1.getDownloadImage().setVisibility(View.VISIBLE);
                        fpb1.getImage().setVisibility(View.VISIBLE);
                        fpb1.getVideoView().setVisibility(View.GONE);
                        fpb1.getPlayerView().setVisibility(View.GONE);
                    }
                }
                // The tag is the index j set on imgPlay further down; it selects this row's entry
                // in the same list the loop above walked.
                int pos = Integer.parseInt(view.getTag().toString().trim());
                FilePathModelClass fpmc = filepathList.get(pos);
                String strVideoFilePath = fpmc.getFilePath();
                // Hides the thumbnail and play icon and shows the player view in their place. The
                // loop above reverses this for the previously playing row.
                fpmc.getDownloadImage().setVisibility(View.GONE);
                fpmc.getImage().setVisibility(View.GONE);
                fpmc.getVideoView().setVisibility(View.GONE);
                fpmc.getPlayerView().setVisibility(View.VISIBLE);
                // The bandwidth meter feeds adaptive track selection, which chooses among the
                // tracks the source exposes based on the measured throughput.
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                // Each tap builds a new player and attaches it to the tapped row's player view.
                // Earlier players in the list are released by the loop above.
                SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
                // Only a non-null path is prepared. Uri.parse accepts the %20-encoded path
                // produced in onBindViewHolder as it is.
                if (strVideoFilePath != null) {
                    com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, mContext.getResources().getString(R.string.app_name)));
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    Uri videoUri = Uri.parse(strVideoFilePath);
                    // The null handler and listener mean no load events from this source are
                    // reported anywhere.
                    ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
                    fpmc.getPlayerView().setPlayer(exoPlayer);
                    exoPlayer.prepare(mediaSource);
                    // REPEAT_MODE_ONE loops the same video, and setPlayWhenReady(true) starts
                    // playback as soon as enough has buffered.
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
                    exoPlayer.setPlayWhenReady(true);
                }


            }
        });
        // These index tags are parsed back by downloadFiles and the play listener to find entry j
        // in filepathList.
        cvImages.setTag(j);
        imgFileDownload.setTag(j);
        imgDownload.setTag(j);
        cvFiles.setTag(j);
        imgPlay.setTag(j);
        vvVideo.setTag(j);
        cvVideos.setTag(j);
        FilePathModelClass fpb = filepathList.get(j);
        final String filePath = fpb.getFilePath();
        Filename filename = new Filename(filePath, '/','.');
        String extension = filename.extension();
        String fileName = fpb.getFileName();

        // Appends the extension when the stored name has no dot. For example, a name "notes" with
        // extension "pdf" becomes "notes.pdf". showPdf, downloadFiles and DownloadFileAsync apply
        // the same rule.
        if (!fileName.contains(".")) {
            fileName = fileName + "." + extension;
        }

        // The same folder-plus-name formula appears in showPdf, downloadFiles and
        // DownloadFileAsync; if any one of them changes, downloaded files are no longer detected
        // or opened.
        File destFile = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/" + fileName);

        imgImage.setImageResource(android.R.color.transparent);
        imgFileIcon.setImageResource(android.R.color.transparent);
        // All three cards start hidden, and only the branch that matches the extension makes one
        // visible.
        cvFiles.setVisibility(View.GONE);
        cvImages.setVisibility(View.GONE);
        cvVideos.setVisibility(View.GONE);
        // check for video
        if (extension.equalsIgnoreCase("MP4") || extension.equalsIgnoreCase("M4V") || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") || extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") || extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("MKV")) {
            cvVideos.setVisibility(View.VISIBLE);
            // Here the play icon takes the download-image slot. The play listener's stop loop uses
            // it to restore the play icon on other rows.
            fpb.setDownloadImage(imgPlay);
            fpb.setImage(imgVideo);
            fpb.setVideoView(vvVideo);
            fpb.setPlayerView(exoPlayerView);
            imgVideo.setVisibility(View.VISIBLE);
            vvVideo.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);

            try {
                // Glide's frame option is in microseconds, so 5000000 asks for the frame at 5
                // seconds as the thumbnail. Any Throwable while setting up the load is printed and
                // the card keeps its blank thumbnail.
                RequestOptions requestOptions = new RequestOptions().frame(5000000);
                Glide.with(mContext)
                        .load(filePath)
                        .apply(requestOptions)
                        .into(imgVideo);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // check for image
        else if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")|| extension.equalsIgnoreCase("heic")|| extension.equalsIgnoreCase("heif")) {
            cvImages.setVisibility(View.VISIBLE);
            // The image card's progress bar and download icon are stored so that downloadFiles and
            // DownloadFileAsync can toggle them later.
            fpb.setpBar(pbImg);
            fpb.setDownloadImage(imgDownload);
            fpb.setImage(imgImage);

            // When a saved copy exists, the download icon is hidden, but the preview is still
            // loaded from the remote path, not from destFile.
            if (destFile.exists()) {
                pbImg.setVisibility(View.GONE);
                imgDownload.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(filePath)
                        .into(imgImage);
            } else {
                // Not yet saved: the download icon is shown at once, and the listener shows it
                // again when the preview finishes loading.
                pbImg.setVisibility(View.GONE);
                imgDownload.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(filePath)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide apply its own failure handling to the
                                // target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object
                                    model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false still lets Glide put the drawable into imgImage;
                                // the listener only makes sure the download icon sits over the
                                // loaded preview.
                                imgDownload.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(imgImage);
            }
        }


        // other files
        else {
            cvFiles.setVisibility(View.VISIBLE);
            // The file card's progress bar, download icon and type icon are stored for
            // downloadFiles and for DownloadFileAsync's icon swap.
            fpb.setpBar(pbFile);
            fpb.setDownloadImage(imgFileDownload);
            fpb.setImage(imgFileIcon);
            String displayFileNAme = fpb.getDisplayFileName();
            // A missing, empty or literal "null" display name falls back to the computed file
            // name, which includes any appended extension.
            if ((displayFileNAme != null) && (displayFileNAme.length() > 0) && (!displayFileNAme.equalsIgnoreCase("null"))) {
                txvFileName.setText(displayFileNAme);
            } else {
                txvFileName.setText(fileName);
            }


            // Saved files show the plain type icon as a background. An extension outside these
            // groups leaves the icon blank.
            if (destFile.exists()) {
                pbFile.setVisibility(View.GONE);
                imgFileDownload.setVisibility(View.GONE);
                if (extension.equalsIgnoreCase("pdf")) {
                    imgFileIcon.setBackgroundResource(R.drawable.pdf_icon);
                } else if (extension.equalsIgnoreCase("epub")) {
                    imgFileIcon.setBackgroundResource(R.drawable.epub);
                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                    imgFileIcon.setBackgroundResource(R.drawable.excel_icon);
                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    imgFileIcon.setBackgroundResource(R.drawable.doc_icon);
                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                    imgFileIcon.setBackgroundResource(R.drawable.ppt_icon);
                } else if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("FLV") || extension.equalsIgnoreCase("3G2")) {
                    imgFileIcon.setBackgroundResource(R.drawable.video_icon);
                }
            } else {
                pbFile.setVisibility(View.GONE);
                imgFileDownload.setVisibility(View.VISIBLE);
                // Unsaved files show a blurred copy of the type icon from
                // Constants.applyGaussianBlur. For an unmatched extension the bitmap stays null
                // and nothing is drawn.
                Bitmap originalBitmap = null;
                if (extension.equalsIgnoreCase("pdf")) {
                    originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pdf_icon);

                } else if (extension.equalsIgnoreCase("epub")) {
                    originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.epub);

                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                    originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.excel_icon);

                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.doc_icon);

                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                    originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ppt_icon);

                } else if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("FLV") || extension.equalsIgnoreCase("3G2")) {
                    originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.video_icon);
                }
                if (originalBitmap != null) {
                    imgFileIcon.setImageBitmap(Constants.applyGaussianBlur(originalBitmap));
                }
            }
        }
        return vwFiles;
    }

    /**
     * Opens the saved copy of an attachment in an external app; downloadFiles calls it for every
     * saved type except epub. The path is built with the same name rule as the other methods.
     */
    public void showPdf(FilePathModelClass beenclass) {
        try {
            String strFileTempName = beenclass.getFileName();
            String strFileName = beenclass.getFilePath();
            Filename filename = new Filename(strFileName, '/','.');
            String fExtension = filename.extension();
            String strFileTemp = strFileTempName;
            if (!strFileTemp.contains(".")) {
                strFileTempName = strFileTemp + "." + fExtension;
            }
            File destinationPath = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/" + strFileTempName);

            if (fExtension.equalsIgnoreCase("AVI") || fExtension.equalsIgnoreCase("MP4")
                    || fExtension.equalsIgnoreCase("M4P") || fExtension.equalsIgnoreCase("M4V")
                    || fExtension.equalsIgnoreCase("WMV") || fExtension.equalsIgnoreCase("MOV")
                    || fExtension.equalsIgnoreCase("WEBM") || fExtension.equalsIgnoreCase("MPG")
                    || fExtension.equalsIgnoreCase("MP2") || fExtension.equalsIgnoreCase("MPEG")
                    || fExtension.equalsIgnoreCase("MPE") || fExtension.equalsIgnoreCase("MPV")
                    || fExtension.equalsIgnoreCase("OGG") || fExtension.equalsIgnoreCase("FLV")
                    || fExtension.equalsIgnoreCase("3G2")) {
                // The authority is the package name plus ".fileprovider" and must match the
                // provider declared for the app. getUriForFile throws when the file lies outside
                // the provider's configured paths, and the outer catch turns that into a toast.
                Uri videoUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", destinationPath);
                Intent videoIntent = new Intent(Intent.ACTION_VIEW, videoUri);
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                videoIntent.setDataAndType(videoUri, "video/*");
                // resolveActivity returns null when no installed app handles the intent, so the
                // toast is shown instead of starting an activity that cannot be resolved.
                if (videoIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(videoIntent);
                } else {
                    Toast.makeText(mContext, "Please download the file support App from Play store to view the file", Toast.LENGTH_SHORT).show();
                }
            } else {
                MimeTypeMap map = MimeTypeMap.getSingleton();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // MimeTypeMap returns null for extensions it does not know, and the intent is then
                // sent with a null type; for example, "pdf" maps to "application/pdf".
                String type = map.getMimeTypeFromExtension(fExtension);
                Uri localUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", destinationPath);
                mContext.grantUriPermission(mContext.getPackageName() + ".fileprovider", localUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // setFlags replaces any earlier flags. The read grant lets the receiving app open
                // the content URI without holding storage permission itself.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(localUri, type);
                try {
                    // An ActivityNotFoundException when no app handles this type is caught here,
                    // and two toasts follow each other.
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mContext, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
                    Toast.makeText(mContext, "Please download the file support App from Play store to view the file", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any other failure, including the FileProvider path error, ends in a single toast,
            // and nothing is opened.
            Toast.makeText(mContext, "Please download the file support App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles taps on download icons and cards. A saved file is opened; otherwise the progress bar
     * is shown and a background download starts when a network is connected.
     */
    private void downloadFiles(View view, ArrayList<FilePathModelClass> mFilePathList) {

        // The tag is the index j set in displayListItem; the list is the one captured when the row
        // was built.
        int pos = Integer.parseInt(view.getTag().toString().trim());
        FilePathModelClass fpb = mFilePathList.get(pos);
        String fileName = fpb.getFileName();
        String filePath = fpb.getFilePath();

        Filename filename = new Filename(filePath, '/','.');
        String extension = filename.extension();
        if (!fileName.contains(".")) {
            fileName = fileName + "." + extension;
        }


        File destFile = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/" + fileName);

        if (destFile.exists()) {
            if (extension.equalsIgnoreCase("epub")) {
                // Saved epub files open in FolioReader by absolute path; every other saved type
                // goes through showPdf.
                FolioReader.get().openBook(destFile.getAbsolutePath());
            } else
                showPdf(fpb);
        } else {
            // These views were stored on the entry by the image or file branch of displayListItem.
            // Video rows never reach this code, because only their play icon has a listener.
            ProgressBar bar = fpb.getpBar();
            ImageView imgPb = fpb.getDownloadImage();
            // The icon swap happens before the network check, and the else branch reverses it when
            // no network is connected.
            imgPb.setVisibility(View.GONE);
            bar.setVisibility(View.VISIBLE);
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so the null check
            // must come first. The same network info is fetched again for each condition.
            if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected()) {
                // A new task is created for each download, since an AsyncTask instance can be
                // executed only once. The task keeps a reference to the entry and, through it, to
                // the row's views.
                DownloadFileAsync downloadFileAsync = new DownloadFileAsync(fpb);
                downloadFileAsync.execute();
            } else {
                Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                bar.setVisibility(View.GONE);
                imgPb.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the attachment at the model's file path into the HandBook folder. Exceptions are
     * printed, any partial file is deleted and doInBackground returns null; on success it returns
     * the saved file name.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        /**
         * The entry to download. Its file path is the URL, and its stored views receive progress
         * and the result.
         */
        private FilePathModelClass fileModel;

        DownloadFileAsync(FilePathModelClass modelClass) {
            fileModel = modelClass;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onProgressUpdate(final String... progress) {
        }
        /**
         * The varargs parameter is ignored; the URL and name come from fileModel.
         */
        @Override
        protected String doInBackground(String... aurl) {
            InputStream input = null;
            OutputStream outStream = null;
            File outFile = null;
            String savedName = null;
            try {

                String strFileName1 = fileModel.getFileName();
                String strUrl = fileModel.getFilePath();
                // A path that is not an absolute URL throws MalformedURLException here; the
                // general catch handles it, and the method returns null.
                URL url = new URL(strUrl);
                URLConnection conection = url.openConnection();
                // This first connection is used only to read the content length. The bytes are
                // read through a second connection opened by url.openStream().
                conection.connect();

                // URLConnection reports -1 here when the server sends no length.
                int lengthOfFile = conection.getContentLength();

                File rootPath = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/");

                // mkdirs creates any missing parent folders; its result is not checked, and a
                // missing folder shows up as an exception when the output stream opens.
                if (!rootPath.exists()) {
                    rootPath.mkdirs();
                }

                input = new BufferedInputStream(url.openStream());
                // The file is written under the model's file name, with the extension from the
                // path appended when the name has no dot, as the other methods do.
                if (!strFileName1.contains(".")) {
                    strFileName1 = strFileName1 + "." + new Filename(strUrl, '/', '.').extension();
                }
                outFile = new File(rootPath + "/" + strFileName1);
                outStream = new FileOutputStream(outFile);

                // Reads in blocks of up to 1024 bytes, and only the count actually read in each
                // pass is written.
                byte data[] = new byte[1024];
                long total = 0;
                int count;

                ProgressBar pBar = fileModel.getpBar();

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Long arithmetic keeps total * 100 from overflowing on large files. Example:
                    // for a 3000-byte file, the first 1024 bytes give 102400 / 3000 = 34 percent,
                    // and the secondary progress becomes 39.
                    int percentage = (int) ((total * 100) / lengthOfFile);
                    pBar.setProgress(percentage);
                    pBar.setSecondaryProgress(percentage + 5);
                    outStream.write(data, 0, count);
                }

                // The stream is flushed and closed before success is recorded, so a failed close
                // also counts as a failed download. The finally block closes both streams again
                // quietly.
                outStream.flush();

                outStream.close();

                input.close();


                // savedName is set only after every write and close has succeeded. It is the
                // success signal for the finally block and for onPostExecute.
                savedName = strFileName1;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Utility.closeQuietly(outStream);
                Utility.closeQuietly(input);
                // On any failure after the output file was created, the partial file is deleted,
                // so a later "destFile.exists()" check does not treat it as downloaded.
                if (savedName == null && outFile != null) {
                    outFile.delete();
                }
            }
            return savedName;
        }

        @Override
        protected void onPostExecute(String result) {
            // This runs on the main thread after doInBackground returns. After a failed download
            // the download icon is shown again; otherwise the row's image is swapped to the type
            // icon, and images are reloaded from the remote path.
            fileModel.getpBar().setVisibility(View.GONE);
            // A null result means the download failed, so the download icon comes back and the row
            // stays in its not-yet-saved state.
            if (result == null) {
                fileModel.getDownloadImage().setVisibility(View.VISIBLE);
                return;
            }
            // Marks the entry as downloaded; this adapter decides what to show from
            // destFile.exists(), not from this flag.
            fileModel.setDownloaded(true);
            String strFileName = fileModel.getFilePath();
            Filename filename = new Filename(strFileName, '/','.');
            String extension = filename.extension();
            // The image is cleared first so the new type icon replaces the blurred one set by
            // displayListItem.
            if (strFileName != null) {

                fileModel.getImage().setImageResource(android.R.color.transparent);
                if (extension.equalsIgnoreCase("pdf")) {
                    fileModel.getImage().setImageResource(R.drawable.pdf_icon);

                } else if (extension.equalsIgnoreCase("epub")) {
                    fileModel.getImage().setImageResource(R.drawable.epub);

                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                    fileModel.getImage().setImageResource(R.drawable.excel_icon);

                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    fileModel.getImage().setImageResource(R.drawable.doc_icon);

                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                    fileModel.getImage().setImageResource(R.drawable.ppt_icon);

                } else if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4")
                        || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V")
                        || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV")
                        || extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG")
                        || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG")
                        || extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV")
                        || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV")
                        || extension.equalsIgnoreCase("3G2")) {
                    // This list includes AVI, M4P, FLV and 3G2, which are the video types drawn as
                    // file cards, so they get the plain video icon once saved.
                    fileModel.getImage().setImageResource(R.drawable.video_icon);
                } else if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")|| extension.equalsIgnoreCase("heic")|| extension.equalsIgnoreCase("heif")) {
                    // Saved images are loaded again from the remote path, the same source
                    // displayListItem uses for their preview.
                    Glide.with(mContext)
                            .load(strFileName)
                            .into(fileModel.getImage());
                }
            }
        }
    }
}
