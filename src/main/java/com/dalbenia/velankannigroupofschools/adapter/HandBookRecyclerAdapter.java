/*
 * Shows a list of handbook entries, each with a title, a date, an optional HTML description and
 * two stacks of attachment rows, and lets the user preview, download and open those attachments.
 * onBindViewHolder inflates one row per attachment through displayListItem. displayListItem picks
 * a video, image or file card by the extension of the attachment URL and stores that row's views
 * on its FilePathModelClass, so later taps and the download task can reach them. Taps on image or
 * file rows go to downloadFiles, which opens a copy already saved in the HandBook folder or starts
 * a DownloadFileAsync; taps on a video row stream it in an ExoPlayer inside the row. The fields
 * pos, selectedIndex, heading and extension are shared by all rows and rewritten on each bind or
 * tap, and showPdf relies on downloadFiles having set heading and extension just before it.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.google.android.exoplayer2.source.MediaSource;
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
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.model.HandBookDetailsModel;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Binds handbook entries to rows and owns the attachment download and open logic; its shared
 * fields make the order of bind, tap and download calls matter.
 */
public class HandBookRecyclerAdapter extends RecyclerView.Adapter<HandBookRecyclerAdapter.DiaryViewHolder> {

    private static final String TAG = HandBookRecyclerAdapter.class.getName();
    /**
     * The constructor keeps the caller's list by reference rather than copying it, so this empty
     * list is replaced at construction.
     */
    ArrayList<HandBookDetailsModel> handBookList = new ArrayList<>();
    /**
     * Holds only the most recently started download task; a new tap replaces the reference while
     * earlier tasks keep running.
     */
    DownloadFileAsync downlaodAsynck;
    /**
     * Index of the attachment row being built by displayListItem. It is written at the start of
     * each call and becomes the tag of every clickable view in that row, which is how the tap
     * handlers find their entry.
     */
    int pos;
    Context mContext;
    Activity activity;
    Typeface mLatoFont;
    /**
     * Set by DownloadFileAsync.doInBackground to a completion or not-found message.
     */
    private String mExceptionString;
    /**
     * selectedIndex, extension and heading are shared by every row. downloadFiles sets them;
     * showPdf reads them, and DownloadFileAsync copies heading and selectedIndex when it is
     * created.
     */
    int selectedIndex;
    private String extension;
    private String heading;
    /**
     * Fetched again on every download attempt in downloadFiles.
     */
    private ConnectivityManager conMgr;

    public HandBookRecyclerAdapter(final Context context, Activity activity,ArrayList<HandBookDetailsModel> handBookArrayList) {
        this.mContext = context;
        this.activity=activity;
        this.handBookList = handBookArrayList;
        // Loaded once and applied by every DiaryViewHolder, which reads it through the outer
        // adapter instance.
        mLatoFont = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public DiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_full_announcements, parent, false);
        return new DiaryViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(DiaryViewHolder holder, int position) {
        final HandBookDetailsModel timeTableData = handBookList.get(position);
        // Names and dates go through Html.fromHtml, so markup in them is rendered rather than
        // shown as text.
        holder.mSubject.setText(Html.fromHtml(timeTableData.getHandBookName()));
        holder.mDate.setText(Html.fromHtml(timeTableData.getHandBookDate()));


        String description = timeTableData.getHandBookDesc();
        // Lets links inside the HTML description be tapped; without it a link span would display
        // but not respond.
        holder.mDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // A description counts as absent when it is null, empty or the literal text null in any
        // case, so a value of "NULL" hides the description.
        if (description != null && description.length() > 0 && !description.equalsIgnoreCase("null")) {
            holder.mDescLL.setVisibility(View.VISIBLE);
            holder.mDescHeading.setText("Description");
            holder.mDesc.setText(Html.fromHtml(description));
        } else {
            // With no description, the block is still shown under the heading Attachments when
            // either attachment list has entries; with neither, it is hidden.
            if ((timeTableData.getFileList() != null && timeTableData.getFileList().size() > 0) || (timeTableData.getVideoOrImgList() != null && timeTableData.getVideoOrImgList().size() > 0)) {
                holder.mDesc.setText("");
                holder.mDescHeading.setText("Attachments");
                holder.mDescLL.setVisibility(View.VISIBLE);
            } else {
                holder.mDescLL.setVisibility(View.GONE);
            }
        }
        // Rows are recycled, so each container is cleared before re-adding; otherwise attachments
        // of the previous item bound to this holder would remain.
        holder.mListViewFilePath.removeAllViews();
        // Each file entry gets a freshly inflated row, filled by displayListItem and tied to index
        // i.
        for (int i = 0; i < timeTableData.getFileList().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_diary, null);
            holder.mListViewFilePath.addView(displayListItem(view, timeTableData.getFileList(), i));
        }
        // The second list is built the same way; displayListItem still chooses the card by
        // extension, not by which list the entry came from.
        holder.mVideoOrImgListView.removeAllViews();
        for (int i = 0; i < timeTableData.getVideoOrImgList().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_detail_diary, null);
            holder.mVideoOrImgListView.addView(displayListItem(view, timeTableData.getVideoOrImgList(), i));
        }
    }

    @Override
    public int getItemCount() {
        return handBookList.size();
    }

    /**
     * Fills one attachment row for filepathList at position and returns it. All three cards are
     * hidden first and exactly one is shown, chosen by extension. The chosen card's views are
     * stored on the FilePathModelClass, so the tap handlers and DownloadFileAsync change this
     * exact row later. It also overwrites the adapter fields pos, extension and heading.
     */
    private View displayListItem(View v, final ArrayList<FilePathModelClass> filepathList, int position) {
        pos = position;
        CardView cardFiles = v.findViewById(R.id.cv_files);
        CardView cardImages = v.findViewById(R.id.cv_images);
        CardView cardVideos = v.findViewById(R.id.cv_videos);

        ImageView imgFileIcon = v.findViewById(R.id.img_file_icon);
        ImageView imgFileDownload = v.findViewById(R.id.img_file_download);
        ImageView img = v.findViewById(R.id.img);
        ImageView mImgDownload = v.findViewById(R.id.img_download);
        ImageView imgVideo = v.findViewById(R.id.img_video);
        ImageView imgPlay = v.findViewById(R.id.img_play);
        final ProgressBar pbFile = v.findViewById(R.id.pb_file);
        final ProgressBar pbImg = v.findViewById(R.id.pb_img);
        TextView txvFileName = v.findViewById(R.id.txv_file_name);
        final VideoView videoView = (VideoView) v.findViewById(R.id.vv);
        final SimpleExoPlayerView playerView = v.findViewById(R.id.exoplayer);

        // All four download targets send the same list to downloadFiles; the tapped view's tag
        // supplies the index.
        cardImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFiles(v, filepathList);
            }
        });
        imgFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFiles(v, filepathList);
            }
        });
        mImgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFiles(v, filepathList);
            }
        });
        cardFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFiles(v, filepathList);
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before starting a video, every player in this same attachment list is released
                // and its thumbnail and play button are shown again. Only entries that were bound
                // as videos have a player view. Players in other handbook items are not touched.
                for (FilePathModelClass fpmc1 : filepathList) {

                    if (fpmc1.getPlayerView() != null) {
                        if (fpmc1.getPlayerView().getPlayer() != null) {
                            fpmc1.getPlayerView().getPlayer().release();
                            fpmc1.getPlayerView().setPlayer(null);
                        }
                        fpmc1.getDownloadImage().setVisibility(View.VISIBLE);
                        fpmc1.getImage().setVisibility(View.VISIBLE);
                        fpmc1.getVideoView().setVisibility(View.GONE);
                        fpmc1.getPlayerView().setVisibility(View.GONE);
                    }
                }


                // The index is read from the tag at tap time rather than captured, because pos
                // changes on every later bind.
                int getPosition = Integer.parseInt(v.getTag().toString().trim());
                FilePathModelClass fpmc = filepathList.get(getPosition);
                String playPath = fpmc.getFilePath();
                // Thumbnail, play button and the plain VideoView are hidden, so only the ExoPlayer
                // view shows in this row.
                fpmc.getDownloadImage().setVisibility(View.GONE);
                fpmc.getImage().setVisibility(View.GONE);
                fpmc.getVideoView().setVisibility(View.GONE);
                fpmc.getPlayerView().setVisibility(View.VISIBLE);

                // 1. Create a default TrackSelector
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                // Adaptive selection picks a video track from the bandwidth the meter measures.
                TrackSelection.Factory videoTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory(bandwidthMeter);
                TrackSelector trackSelector =
                        new DefaultTrackSelector(videoTrackSelectionFactory);

                // The player is created before the null check, so with no path it is released
                // right away and never attached.
                SimpleExoPlayer player =
                        ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);

                if (playPath != null) {
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, mContext.getResources().getString(R.string.app_name)));
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    Uri mp4VideoUri = Uri.parse(playPath);
                    // The two null arguments are the event handler and listener, so load events go
                    // unreported.
                    MediaSource videoSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory, extractorsFactory, null, null);

                    // The view must hold the player, or the release loop above could not find and
                    // release it on the next play tap.
                    fpmc.getPlayerView().setPlayer(player);

                    player.prepare(videoSource);
                    // REPEAT_MODE_ONE loops the clip until another play tap in this list releases
                    // the player.
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    player.setPlayWhenReady(true);
                } else {
                    player.release();
                }


            }
        });
        // Every clickable view in the row carries the same index tag, which downloadFiles and the
        // play listener parse back with Integer.parseInt.
        cardImages.setTag(pos);
        imgFileDownload.setTag(pos);
        mImgDownload.setTag(pos);
        cardFiles.setTag(pos);
        imgPlay.setTag(pos);
        videoView.setTag(pos);
        cardVideos.setTag(pos);

        FilePathModelClass fpmc = filepathList.get(pos);
        String imgPath = fpmc.getFilePath();
        // The extension taken from the URL decides the card; every comparison below ignores case,
        // so PDF and pdf are treated alike.
        Filename filename = new Filename(imgPath, '/', '.');
        extension = filename.extension();
        String fileName = fpmc.getFileName();
        heading = fileName;


        // A name without a dot gets the URL extension appended: Rules with extension pdf becomes
        // Rules.pdf. downloadFiles and DownloadFileAsync build the same name, so the exists()
        // check here finds files they saved.
        if (!fileName.contains(".")) {
            fileName = heading + "." + extension;
        }
        // Only probed with exists() to decide whether the row is shown as already downloaded.
        File direct = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/" + fileName);

        // Images and cards start cleared and hidden; one branch below then shows exactly one card.
        img.setImageResource(android.R.color.transparent);
        imgFileIcon.setImageResource(android.R.color.transparent);
        cardFiles.setVisibility(View.GONE);
        cardImages.setVisibility(View.GONE);
        cardVideos.setVisibility(View.GONE);
        // Twelve extensions play inline. AVI, M4P, FLV and 3G2 are missing here, so they fall
        // through to the file card with a video icon and open in an external player through
        // showPdf.
        if (extension.equalsIgnoreCase("MP4") || extension.equalsIgnoreCase("M4V") || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") ||
                extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") ||
                extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("MKV")
        ) {
            cardVideos.setVisibility(View.VISIBLE);
            // For video rows the play button is stored as the download image and the thumbnail as
            // the image, which are the views the play listener toggles. No progress bar is stored
            // for these rows.
            fpmc.setDownloadImage(imgPlay);
            fpmc.setImage(imgVideo);
            fpmc.setVideoView(videoView);
            fpmc.setPlayerView(playerView);
            imgVideo.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);
            try {
                RequestOptions options = new RequestOptions()
                        .frame(5000000);
                Glide.with(mContext)
                        .load(imgPath)
                        .apply(options)
                        .into(imgVideo);
            } catch (Throwable e) {
                // Any failure while starting the thumbnail load is only printed; the row keeps its
                // play button and empty thumbnail.
                e.printStackTrace();
            }
        } else {
            if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("heic") || extension.equalsIgnoreCase("heif")) {
                cardImages.setVisibility(View.VISIBLE);
                fpmc.setpBar(pbImg);
                fpmc.setDownloadImage(mImgDownload);
                fpmc.setImage(img);
                // A saved copy hides the download button, but the preview still loads from the
                // URL, not from the local file.
                if (direct.exists()) {
                    pbImg.setVisibility(View.GONE);
                    mImgDownload.setVisibility(View.GONE);
                    Glide.with(mContext).load(imgPath).into(img);
                } else {
                    pbImg.setVisibility(View.GONE);
                    mImgDownload.setVisibility(View.VISIBLE);
                    // Both callbacks return false, so Glide still sets or fails the image itself;
                    // on success the download button is made visible.
                    Glide.with(mContext).load(imgPath).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mImgDownload.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(img);
                }

            } else {
                cardFiles.setVisibility(View.VISIBLE);
                fpmc.setpBar(pbFile);
                fpmc.setDownloadImage(imgFileDownload);
                fpmc.setImage(imgFileIcon);
                String displayFileName = fpmc.getDisplayFileName();
                // The display name follows the same rule as the description: null, empty or the
                // text null falls back to the file name built above.
                if (displayFileName != null && displayFileName.length() > 0 && !displayFileName.equalsIgnoreCase("null")) {
                    txvFileName.setText(displayFileName);
                } else {
                    txvFileName.setText(fileName);
                }
                if (direct.exists()) {
                    pbFile.setVisibility(View.GONE);
                    imgFileDownload.setVisibility(View.GONE);
                    // Downloaded files get a plain icon as the view background. Extensions not
                    // listed get no icon and keep the transparent image.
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
                    // Files not yet saved show the icon as the image bitmap after
                    // Constants.applyGaussianBlur, unlike the background icon used for saved ones.
                    // Unlisted extensions leave bitmap null and show nothing.
                    Bitmap bitmap = null;

                    if (extension.equalsIgnoreCase("pdf")) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pdf_icon);
                    } else if (extension.equalsIgnoreCase("epub")) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.epub);
                    } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.excel_icon);
                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.doc_icon);
                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ppt_icon);
                    } else if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("FLV") || extension.equalsIgnoreCase("3G2")) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.video_icon);
                    }
                    if (bitmap != null) {
                        imgFileIcon.setImageBitmap(Constants.applyGaussianBlur(bitmap));
                    }
                }
            }

        }

        return v;
    }

    /**
     * Handles a tap on an image or file row. It reads the index from the tag and sets
     * selectedIndex, heading and extension for showPdf and the task, then opens the saved copy or
     * starts a download. The local name is the entry's file name plus the URL extension when the
     * name has no dot.
     */
    private void downloadFiles(View v, ArrayList<FilePathModelClass> mFilePathList) {
        // This local pos shadows the field, so the bind-time pos field is left unchanged.
        int pos = selectedIndex = Integer.parseInt(v.getTag().toString().trim());
        FilePathModelClass fpmc = mFilePathList.get(pos);
        heading = fpmc.getFileName();
        String imgPath = fpmc.getFilePath();
        Filename filename = new Filename(imgPath, '/', '.');
        extension = filename.extension();
        // The download is saved under this name, so it must match the name looked up below
        if (!heading.contains(".")) {
            heading = heading + "." + extension;
        }
        File direct = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/" + heading);
        File handBookDir = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/");

        // isInsideDir keeps a name such as ../x from resolving outside the HandBook folder. Such a
        // name fails here, goes to the download branch, and the task refuses it there too.
        if (direct.exists() && isInsideDir(handBookDir, direct)) {
            // epub opens in FolioReader by absolute path; every other saved type, images included,
            // goes to showPdf, which reads the heading and extension just set.
            if (extension.equalsIgnoreCase("epub")) {
                FolioReader.get()
                        .openBook(direct.getAbsolutePath());
            } else {
                showPdf();
            }
        } else {
            // The progress bar is shown and the download button hidden before the network check.
            // With no connection, a toast follows and the button comes back.
            ProgressBar pBar = mFilePathList.get(selectedIndex).getpBar();
            mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
            pBar.setVisibility(View.VISIBLE);
            conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getActiveNetworkInfo() != null
                    && conMgr.getActiveNetworkInfo().isAvailable()
                    && conMgr.getActiveNetworkInfo().isConnected()) {
                // The task copies selectedIndex and heading in its field initializers, so both
                // must be set before this constructor runs, as the lines above do.
                downlaodAsynck = new DownloadFileAsync(mFilePathList);
                downlaodAsynck.execute(imgPath);
            } else {
                Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                pBar.setVisibility(View.GONE);
                mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The separator is appended so
     * a sibling such as HandBookOld does not pass a prefix match for HandBook. Any IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public void showPdf() {

        try {
            String heading1 = heading;
            // After downloadFiles the heading already has an extension; the same rule is applied
            // again so a bare name still maps to the saved file.
            if (!heading1.contains(".")) {
                heading1 = heading + "." + extension;
            }
            File currentFile = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/" + heading1);
            if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V") || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") ||
                    extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") ||
                    extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV") || extension.equalsIgnoreCase("3G2")) {

                Uri videoUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", currentFile);
                Intent playVideo = new Intent(Intent.ACTION_VIEW, videoUri);
                // NEW_TASK is needed when mContext is not an Activity. The read grant lets the
                // receiving app open the content URI.
                playVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                playVideo.setDataAndType(videoUri, "video/*");
                if (playVideo.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(playVideo);
                }
            } else {

                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                // The MIME type can be null for an extension MimeTypeMap does not know; the intent
                // then carries only the URI.
                String mimeType = myMime.getMimeTypeFromExtension(extension);
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", currentFile);
                mContext.grantUriPermission(mContext.getPackageName() + ".fileprovider", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                newIntent.setDataAndType(uri, mimeType);
                // Starting the viewer fails when no app handles the type; that case shows two
                // toasts instead of crashing.
                try {
                    mContext.startActivity(newIntent);
                } catch (Exception e) {
                    Toast.makeText(mContext, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
                    Toast.makeText(mContext, "Please download the file support App from Play store to view the file", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            Toast.makeText(mContext, "Please download the file support App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the URL to HandBook/heading. heading and selectedIndex are copied from the adapter
     * when the task is created, so later taps or binds do not change them.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        private ArrayList<FilePathModelClass> mFilePathList = new ArrayList<>();
        private final int mIndex = selectedIndex;
        private final String mHeading = heading;

        DownloadFileAsync(ArrayList<FilePathModelClass> mFilePathList) {
            super();
            this.mFilePathList = mFilePathList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... aurl) {

            int count;
            try {
                // aurl[0] is the attachment URL passed to execute in downloadFiles.
                URL url = new URL(aurl[0]);
                // This first connection supplies only the content length; the bytes are read
                // through url.openStream, which makes a second request.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                // The folder is created on demand before the output file is opened inside it.
                File direct = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/HandBook/");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                // mHeading already includes the extension. The inside check repeats the one in
                // downloadFiles and reports a refused name as FileNotFoundException.
                File outFile = new File(direct, mHeading);
                if (!isInsideDir(direct, outFile)) {
                    throw new FileNotFoundException(mHeading);
                }
                InputStream input = null;
                OutputStream output = null;
                // Stays false unless the loop and the close both finish; the finally block uses it
                // to decide whether to delete the file.
                boolean completed = false;
                try {
                    input = new BufferedInputStream(url.openStream());
                    output = new FileOutputStream(outFile);
                    byte data[] = new byte[1024];
                    long total = 0;
                    // The progress bar is the one stored for the row at mIndex when it was bound.
                    ProgressBar mProgressBar = mFilePathList.get(mIndex).getpBar();
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // 100L keeps the multiplication in long: 512 of 2048 bytes gives 25, and
                        // the secondary bar runs five points ahead at 30.
                        int percentage = (int) (100L * total / lenghtOfFile);
                        mProgressBar.setProgress(percentage);
                        mProgressBar.setSecondaryProgress(percentage + 5);
                        output.write(data, 0, count);
                    }
                    output.flush();
                    // The stream is closed before completed is set, so a failing close still
                    // counts as failure and deletes the file; the later closeQuietly then sees an
                    // already closed stream.
                    output.close();
                    completed = true;
                } finally {
                    Utility.closeQuietly(output);
                    Utility.closeQuietly(input);
                    // Deleting a partial file stops a broken copy from passing the exists() checks
                    // that mark a row as downloaded and open it.
                    if (!completed) {
                        outFile.delete();
                    }
                }
                mExceptionString = "Download has completed";
                return mExceptionString;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A not-found failure also falls through to return null, with only this message
                // recorded.
                mExceptionString = "File not found";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is null on any failure, so onPostExecute can tell success from failure.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * Hides the progress bar and shows the icon or preview of the downloaded file
         **/
        @Override
        protected void onPostExecute(String result) {
            // This runs after failed downloads too; the progress bar is hidden in either case,
            // but only a successful download marks the row downloaded.
            FilePathModelClass fpmc = mFilePathList.get(mIndex);
            // Only a successful download marks the row; on failure the download button comes back
            // for a retry.
            fpmc.getpBar().setVisibility(View.GONE);
            if (result == null) {
                fpmc.getDownloadImage().setVisibility(View.VISIBLE);
                return;
            }
            fpmc.setDownloaded(true);
            String imgPath = fpmc.getFilePath();
            Filename filename = new Filename(imgPath, '/', '.');
            // This overwrites the shared extension field, which binding and showPdf also read.
            extension = filename.extension();
            if (imgPath != null) {
                // The image is cleared before the new icon is set. The download button stays
                // hidden after success, leaving the row in its downloaded state.
                fpmc.getImage().setImageResource(android.R.color.transparent);
                if (extension.equalsIgnoreCase("pdf")) {
                    fpmc.getImage().setImageResource(R.drawable.pdf_icon);
                } else if (extension.equalsIgnoreCase("epub")) {
                    fpmc.getImage().setImageResource(R.drawable.epub);
                } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                    fpmc.getImage().setImageResource(R.drawable.excel_icon);
                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    fpmc.getImage().setImageResource(R.drawable.doc_icon);
                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                    fpmc.getImage().setImageResource(R.drawable.ppt_icon);
                } else if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V") || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") ||
                        extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") ||
                        extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV") || extension.equalsIgnoreCase("3G2")) {
                    fpmc.getImage().setImageResource(R.drawable.video_icon);
                } else {
                    if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("heic") || extension.equalsIgnoreCase("heif")) {
                        // Images are reloaded from the URL, not from the saved file.
                        Glide.with(mContext).load(imgPath).into(fpmc.getImage());
                    }
                }
            }
        }
    }

    /**
     * Inner rather than static because it reads mLatoFont from the adapter. Fonts are set once per
     * holder, since holders are reused across binds.
     */
    class DiaryViewHolder extends RecyclerView.ViewHolder {
        TextView mSubject, mDate;
        TextView mDesc, mDescHeading;
        RelativeLayout mDescLL;
        /**
         * Containers that onBindViewHolder clears and refills with one inflated row per
         * attachment.
         */
        LinearLayout mListViewFilePath, mVideoOrImgListView;

        public DiaryViewHolder(View convertView) {
            super(convertView);
            mSubject = convertView.findViewById(R.id.txv_subject);
            mDate = convertView.findViewById(R.id.txv_date);
            mDescHeading = convertView.findViewById(R.id.txv_desc_heading);
            mDesc = convertView.findViewById(R.id.txv_desc);
            mDescLL = convertView.findViewById(R.id.ll_desc);
            mListViewFilePath = convertView.findViewById(R.id.lst_dairy_attachments);
            mVideoOrImgListView = convertView.findViewById(R.id.lst_dairy_video_attachments);

            mSubject.setTypeface(mLatoFont, Typeface.BOLD);
            mDescHeading.setTypeface(mLatoFont);
            mDesc.setTypeface(mLatoFont);
            mDate.setTypeface(mLatoFont);
        }
    }

}
