/*
 * Shows a list of attached files and lets the user fetch, store and open them. Each row becomes a
 * video card, an image card or a generic file card, chosen by the extension taken from the file's
 * URL. Each file is stored in the app storage folder under MyClassBoard and a subfolder given at
 * construction, and whether that file exists decides if a row offers a download button or opens
 * the file. getView binds each row's views into its FilePathModelClass, so the click handlers and
 * the background download task later reach the right row through the model. Taps go through
 * downloadFiles, which opens a stored file (epub reader, shared audio dialog, or another app
 * through showPdf) or starts DownloadFileAsync, whose onPostExecute updates the row.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.utils.ConvolutionMatrix;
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

/**
 * Rows are reached through their models, and downloads run in an inner AsyncTask that keeps a
 * reference to the adapter; the lint warning suppressed here concerns that inner task.
 */
@SuppressLint("StaticFieldLeak")
public class DetailAdapter extends BaseAdapter {

    public static final String TAG = DetailAdapter.class.getCanonicalName();
    /**
     * Owner of the audio dialog, since a Dialog needs a window-bearing context; mContext serves
     * inflation, resources, Glide and starting activities.
     */
    Activity activity;
    public Context mContext;
    public LayoutInflater inflater;
    Typeface fontMuseo ;

    /**
     * Row models in display order; the index stored in each clickable view's tag points into this
     * list. The constructor replaces it with the caller's list by reference, so later changes the
     * caller makes to that list are seen on the next binding.
     */
    ArrayList<FilePathModelClass> mFilePathList = new ArrayList<>();

    /**
     * Position of the row being bound, copied from getView's argument and used for the tags and
     * the model lookup within that same call.
     */
    int pos;
    /**
     * Subfolder under MyClassBoard where this list's files are stored and looked up; getView,
     * downloadFiles, doInBackground and showPdf all build paths with it.
     */
    String from="";

    /**
     * The audio dialog is built once here, so every audio file opened from this list reuses it;
     * its listeners call into mPlayer, which only downloadFiles creates later.
     */
    public DetailAdapter(Context c, Activity activity, ArrayList<FilePathModelClass> As_list,
                         String from) {
        this.mContext = c;
        this.activity = activity;
        this.from = from;
        this.mFilePathList = As_list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        createAudioDialog();
    }

    /**
     * One dialog per adapter, with its views looked up once in createAudioDialog.
     */
    private Dialog mAudioPlayDialog;
    private TextView mAudioFileName;
    private ImageView mPlayAudio, mPauseAudio , mCloseAudio;
    private SeekBar mSBar;

    /**
     * Player for the file shown in the audio dialog; it is null until an audio file is opened, and
     * set back to null when the dialog is closed or preparation fails.
     */
    private MediaPlayer mPlayer;
    /**
     * oTime is a flag: 0 means the seek bar's maximum still has to be set from the current file's
     * duration, 1 means it has been set. sTime and eTime hold position and duration in
     * milliseconds.
     */
    private int oTime = 0, sTime = 0, eTime = 0;
    /**
     * Created on the thread that builds the adapter, normally the main thread, so UpdateTime runs
     * there and may touch the seek bar.
     */
    private Handler hdlr = new Handler();

    /**
     * The dialog cannot be cancelled by back press or an outside touch, so the close button is the
     * way out, and that path also stops and releases the player.
     */
    private void createAudioDialog() {
        mAudioPlayDialog = new Dialog(activity);
        mAudioPlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAudioPlayDialog.setContentView(R.layout.dialog_audio_play);
        mAudioPlayDialog.setCancelable(false);
        mAudioFileName = (TextView) mAudioPlayDialog.findViewById(R.id.txv_file_name);
        mPlayAudio = (ImageView) mAudioPlayDialog.findViewById(R.id.btn_play);
        mPauseAudio = (ImageView) mAudioPlayDialog.findViewById(R.id.btn_pause);
        mCloseAudio = (ImageView) mAudioPlayDialog.findViewById(R.id.img_close);
        mSBar = (SeekBar) mAudioPlayDialog.findViewById(R.id.sbar);
        mCloseAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
                if(mAudioPlayDialog != null && mAudioPlayDialog.isShowing()){
                    mAudioPlayDialog.dismiss();
                }
            }
        });
        // Play resumes from where the player stopped, because startPlayer calls start() on the
        // existing prepared player instead of preparing again.
        mPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayer();
                }
        });
        // Pause keeps the player prepared and its position kept; UpdateTime then sees isPlaying()
        // is false and stops rescheduling itself.
        mPauseAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.pause();
                mPauseAudio.setVisibility(View.GONE);
                mPlayAudio.setVisibility(View.VISIBLE);
            }
        });
        mSBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The bar's range is the duration in milliseconds, so its progress is used directly as
            // the seek target; a drag made while paused is not applied to the player.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.seekTo(seekBar.getProgress());
                }
            }

        });
    }

    /**
     * Starts or resumes playback and syncs the bar. Example: a 180000 ms track started for the
     * first time has oTime 0, so the max becomes 180000 and oTime 1; a later resume only sets the
     * progress, for instance to 42000. The update task is posted 100 ms ahead and the pause button
     * replaces play.
     */
    private void startPlayer() {
        mPlayer.start();
        eTime = mPlayer.getDuration();
        sTime = mPlayer.getCurrentPosition();
        if (oTime == 0) {
            mSBar.setMax(eTime);
            oTime = 1;
        }
        mSBar.setProgress(sTime);
        hdlr.postDelayed(UpdateTime, 100);
        mPauseAudio.setVisibility(View.VISIBLE);
        mPlayAudio.setVisibility(View.GONE);
    }

    // Keeps the seek bar in step with the playing audio
    private Runnable UpdateTime = new Runnable() {
        // Reschedules itself every 100 ms only while the player exists and is playing, so pausing
        // or releasing ends the loop and startPlayer must post it again.
        public void run() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                sTime = mPlayer.getCurrentPosition();
                mSBar.setProgress(sTime);
                hdlr.postDelayed(this, 100);
            }
        }
    };

    @Override
    public int getCount() {
        if(mFilePathList == null)
            return 0;
        else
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        pos = position;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_detail_diary, null);

            holder.mFileCV = (CardView)convertView.findViewById(R.id.cv_files);
            holder.mImgCV = (CardView)convertView.findViewById(R.id.cv_images);
            holder.mVideoCV = (CardView)convertView.findViewById(R.id.cv_videos);

            holder.mFileIcon = (ImageView)convertView.findViewById(R.id.img_file_icon);
            holder.mFileDownload = (ImageView)convertView.findViewById(R.id.img_file_download);

            holder.mImg = (ImageView)convertView.findViewById(R.id.img);
            holder.mImgDownload = (ImageView)convertView.findViewById(R.id.img_download);

            holder.mVideoImg = (ImageView)convertView.findViewById(R.id.img_video);
            holder.mPlay = (ImageView)convertView.findViewById(R.id.img_play);

            holder.mFilePB = (ProgressBar)convertView.findViewById(R.id.pb_file);

            holder.mImgPB = (ProgressBar)convertView.findViewById(R.id.pb_img);

            holder.mFileName = (TextView)convertView.findViewById(R.id.txv_file_name);

            holder.mVV = (VideoView)convertView.findViewById(R.id.vv);
            holder.simpleExoPlayerView = (SimpleExoPlayerView)convertView.findViewById(R.id.exoplayer);

            // Captured for the play listener below, which runs long after this call returns and
            // needs this row's own views.
            final ViewHolder rowHolder = holder;
            // Tapping an image card, either download button or a file card all lead to
            // downloadFiles, which reads the row index from the tapped view's tag.
            holder.mImgCV.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    downloadFiles(v);
                }
            });
            holder.mFileDownload.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    downloadFiles(v);
                }
            });
            holder.mImgDownload.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    downloadFiles(v);
                }
            });
            holder.mFileCV.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    downloadFiles(v);
                }
            });
            // Only video rows show this play button; the listener swaps the row's thumbnail for
            // the ExoPlayer view.
            holder.mPlay.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Releases every player held by any video item and restores its thumbnail and
                    // play button, so at most one video plays inline at a time. Only video items
                    // are given a player view, so all other items are skipped.
                    for (FilePathModelClass fpmc : mFilePathList) {
                        if (fpmc.getPlayerView() != null) {
                            if (fpmc.getPlayerView().getPlayer() != null) {
                                fpmc.getPlayerView().getPlayer().release();
                                fpmc.getPlayerView().setPlayer(null);
                            }
                            fpmc.getDownloadImage().setVisibility(View.VISIBLE);
                            fpmc.getImage().setVisibility(View.VISIBLE);
                            fpmc.getVideoView().setVisibility(View.GONE);
                            fpmc.getPlayerView().setVisibility(View.GONE);
                        }
                    }
                    // The tag holds the boxed row index set during binding, so its text parses
                    // back to an int, for example "3".
                    int tagValue = Integer.parseInt(v.getTag().toString().trim());
                    FilePathModelClass fpmc = mFilePathList.get(tagValue);
                    // The video plays in the row tapped: the list also binds spare rows when it
                    // measures itself, so the model may hold another row's views.
                    fpmc.setDownloadImage(rowHolder.mPlay);
                    fpmc.setImage(rowHolder.mVideoImg);
                    fpmc.setVideoView(rowHolder.mVV);
                    fpmc.setPlayerView(rowHolder.simpleExoPlayerView);
                    String url = fpmc.getFilePath();

                    // Hides the play button, the thumbnail and the unused VideoView, leaving only
                    // the ExoPlayer view shown.
                    fpmc.getDownloadImage().setVisibility(View.GONE);
                    fpmc.getImage().setVisibility(View.GONE);
                    fpmc.getVideoView().setVisibility(View.GONE);
                    fpmc.getPlayerView().setVisibility(View.VISIBLE);

                    // Bandwidth meter, adaptive track selection factory and track selector
                    // together make the selector the player factory takes for choosing tracks.
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                    // A new player is built on each tap. When the URL is null, the player is
                    // attached but never prepared.
                    SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
                    fpmc.getPlayerView().setPlayer(player);
                    if(url != null){
                        // Progressive media source over a default data source, which handles local
                        // and HTTP URIs; the user agent is built from the given app name.
                        DefaultDataSourceFactory dsf = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "EXAMPLEAPP"));
                        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        Uri uri = Uri.parse(url);
                        MediaSource mediaSource = new ExtractorMediaSource(uri, dsf,extractorsFactory, null, null);
                        player.prepare(mediaSource);
                        // Loops the single clip and starts it as soon as enough is buffered.
                        player.setRepeatMode(Player.REPEAT_MODE_ONE);
                        player.setPlayWhenReady(true);
                    }
                }
            });
            // Stores the holder on the row so later recycles of this view skip inflation and
            // listener setup.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are refreshed on every binding, so a recycled row's listeners act on the item now
        // shown there, not the one the row was inflated for.
        holder.mImgCV.setTag(pos);
        holder.mFileDownload.setTag(pos);
        holder.mImgDownload.setTag(pos);
        holder.mFileCV.setTag(pos);
        holder.mPlay.setTag(pos);
        holder.mVV.setTag(pos);
        holder.mVideoCV.setTag(pos);

        FilePathModelClass fpmc = mFilePathList.get(pos);

        String url = fpmc.getFilePath();
        String file_extn = new Filename(url, '/', '.').extension();
        String fileName = fpmc.getFileName();
        // The local name is the model's file name plus the URL's extension when the name has none.
        // Example: name "Notes" with extension "pdf" becomes "Notes.pdf", while "Notes.docx" is
        // kept as given whatever the URL ends with.
        if(!fileName.contains(".")) fileName += "."+file_extn;

        // Built by the same rule as in downloadFiles, doInBackground and showPdf, so a file saved
        // by the download is found here on the next binding.
        File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/" + from + "/" + fileName);

        // Clears any picture left from the item this recycled row showed before.
        holder.mImg.setImageResource(android.R.color.transparent);
        holder.mFileIcon.setImageResource(android.R.color.transparent);

        holder.mFileCV.setVisibility(View.GONE);
        holder.mImgCV.setVisibility(View.GONE);
        holder.mVideoCV.setVisibility(View.GONE);
        // Twelve video extensions, compared ignoring case, get the inline video card; other
        // extensions fall through to the image test and then to the generic file card.
        if(file_extn.equalsIgnoreCase("MP4") || file_extn.equalsIgnoreCase("M4V")
                || file_extn.equalsIgnoreCase("WMV") || file_extn.equalsIgnoreCase("MOV")
                || file_extn.equalsIgnoreCase("WEBM") || file_extn.equalsIgnoreCase("MPG")
                || file_extn.equalsIgnoreCase("MP2") || file_extn.equalsIgnoreCase("MPEG")
                || file_extn.equalsIgnoreCase("MPE") || file_extn.equalsIgnoreCase("MPV")
                || file_extn.equalsIgnoreCase("OGG") || file_extn.equalsIgnoreCase("MKV")){
            holder.mVideoCV.setVisibility(View.VISIBLE);
            // The model keeps this row's video views so the play listener can reset them when
            // another video starts.
            fpmc.setDownloadImage(holder.mPlay);
            fpmc.setImage(holder.mVideoImg);
            fpmc.setVideoView(holder.mVV);
            fpmc.setPlayerView(holder.simpleExoPlayerView);
            holder.mVideoImg.setVisibility(View.VISIBLE);
            holder.mVV.setVisibility(View.GONE);
            holder.simpleExoPlayerView.setVisibility(View.GONE);
            holder.mPlay.setVisibility(View.VISIBLE);

            try {
                // The thumbnail is the frame five seconds into the video, as Glide takes the frame
                // time in microseconds; any failure while setting up the load is printed and the
                // row keeps its play button.
                RequestOptions requestOptions = new RequestOptions().frame(5000000);
                Glide.with(mContext).load(url).apply(requestOptions).into(holder.mVideoImg);
            }catch (Throwable e) {
                e.printStackTrace();
            }

        }else if(file_extn.equalsIgnoreCase("png") || file_extn.equalsIgnoreCase("jpg")
                || file_extn.equalsIgnoreCase("jpeg") || file_extn.equalsIgnoreCase("heic")
                || file_extn.equalsIgnoreCase("heif")){
            // Images are displayed from the URL whether or not they are stored; the stored file
            // only decides if the download button shows. The model keeps this row's progress bar,
            // button and image for downloadFiles and DownloadFileAsync.
            holder.mImgCV.setVisibility(View.VISIBLE);
            fpmc.setpBar(holder.mImgPB);
            fpmc.setDownloadImage(holder.mImgDownload);
            fpmc.setImage(holder.mImg);
            if(file.exists()){
                holder.mImgPB.setVisibility(View.GONE);
                holder.mImgDownload.setVisibility(View.GONE);

                Glide.with(mContext).load(url).into(holder.mImg);
            }else{
                holder.mImgPB.setVisibility(View.GONE);
                holder.mImgDownload.setVisibility(View.VISIBLE);

                final ViewHolder finalHolder = holder;
                // Once the picture arrives the download button is shown; returning false from both
                // callbacks lets Glide put the drawable or the failure into the view as usual.
                Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        finalHolder.mImgDownload.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(holder.mImg);
            }

        }else{
            // Every other extension, including audio, the other video types and unknown ones, uses
            // the file card. Its label is the display name when that is non-null, non-empty and
            // not the text "null", and the local file name otherwise.
            holder.mFileCV.setVisibility(View.VISIBLE);
            fpmc.setpBar(holder.mFilePB);
            fpmc.setDownloadImage(holder.mFileDownload);
            fpmc.setImage(holder.mFileIcon);
            if(fpmc.getDisplayFileName() != null && !fpmc.getDisplayFileName().equalsIgnoreCase("null") && fpmc.getDisplayFileName().length() > 0){
                holder.mFileName.setText(fpmc.getDisplayFileName());
            }else
                holder.mFileName.setText(fileName);

            // A stored file gets its full-colour type icon as the view's background; an extension
            // outside these groups sets no background here.
            if(file.exists()) {
                holder.mFilePB.setVisibility(View.GONE);
                holder.mFileDownload.setVisibility(View.GONE);
                if (file_extn.equalsIgnoreCase("pdf")) {
                    holder.mFileIcon.setBackgroundResource(R.drawable.pdf_icon);

                } else if (file_extn.equalsIgnoreCase("epub")) {
                    holder.mFileIcon.setBackgroundResource(R.drawable.epub);

                } else if (file_extn.equalsIgnoreCase("xls") || file_extn.equalsIgnoreCase("xlsx")) {
                    holder.mFileIcon.setBackgroundResource(R.drawable.excel_icon);

                } else if (file_extn.equalsIgnoreCase("doc") || file_extn.equalsIgnoreCase("docx")) {
                    holder.mFileIcon.setBackgroundResource(R.drawable.doc_icon);

                } else if (file_extn.equalsIgnoreCase("ppt") || file_extn.equalsIgnoreCase("pptx")) {
                    holder.mFileIcon.setBackgroundResource(R.drawable.ppt_icon);

                } else if (file_extn.equalsIgnoreCase("AVI") || file_extn.equalsIgnoreCase("M4P")
                        || file_extn.equalsIgnoreCase("FLV") || file_extn.equalsIgnoreCase("3G2")) {
                    holder.mFileIcon.setBackgroundResource(R.drawable.video_icon);

                } else if (file_extn.equalsIgnoreCase("MP3") || file_extn.equalsIgnoreCase("WMA")
                        || file_extn.equalsIgnoreCase("AAC") || file_extn.equalsIgnoreCase("WAV")
                        || file_extn.equalsIgnoreCase("FLAC")) {
                    holder.mFileIcon.setBackgroundResource(R.drawable.audio_icon);

                }
            }else{
                // A missing file shows its type icon blurred as the image, so the row looks
                // unfetched until onPostExecute swaps in the sharp icon; an unknown type leaves
                // bitmap null and the icon empty.
                holder.mFilePB.setVisibility(View.GONE);
                holder.mFileDownload.setVisibility(View.VISIBLE);
                Bitmap bitmap = null;

                if (file_extn.equalsIgnoreCase("pdf")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pdf_icon);
                } else if (file_extn.equalsIgnoreCase("epub")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.epub);

                } else if (file_extn.equalsIgnoreCase("xls") || file_extn.equalsIgnoreCase("xlsx")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.excel_icon);

                } else if (file_extn.equalsIgnoreCase("doc") || file_extn.equalsIgnoreCase("docx")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.doc_icon);

                } else if (file_extn.equalsIgnoreCase("ppt") || file_extn.equalsIgnoreCase("pptx")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ppt_icon);

                } else if (file_extn.equalsIgnoreCase("AVI") || file_extn.equalsIgnoreCase("M4P")
                        || file_extn.equalsIgnoreCase("FLV") || file_extn.equalsIgnoreCase("3G2")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.video_icon);

                } else if (file_extn.equalsIgnoreCase("MP3") || file_extn.equalsIgnoreCase("WMA")
                        || file_extn.equalsIgnoreCase("AAC") || file_extn.equalsIgnoreCase("WAV")
                        || file_extn.equalsIgnoreCase("FLAC")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.audio_icon);

                }
                if(bitmap != null) {
                    Bitmap bmp = applyGaussianBlur(bitmap);
                    holder.mFileIcon.setImageBitmap(bmp);
                }
            }
        }

        return convertView;
    }

    /**
     * Handles every tap except play. It finds the row's model from the view tag, rebuilds the
     * local path the same way getView does, then opens the stored file or starts fetching it.
     * Stored epub files go to the reader, audio files to the shared dialog, and all others to
     * showPdf.
     */
    private void downloadFiles(View v) {
        int tagValue = Integer.parseInt(v.getTag().toString().trim());
        FilePathModelClass fpmc = mFilePathList.get(tagValue);

        String fileName = fpmc.getFileName();
        String url = fpmc.getFilePath();
        String file_extn = new Filename(url, '/', '.').extension();

        if(!fileName.contains(".")) fileName += "."+file_extn;

        File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/" + from + "/" + fileName);
        if (file.exists()) {
            if (file_extn.equalsIgnoreCase("epub")) {
                FolioReader.get().openBook(file.getAbsolutePath());
            } else if (file_extn.equalsIgnoreCase("MP3") || file_extn.equalsIgnoreCase("WMA")
                    || file_extn.equalsIgnoreCase("AAC") || file_extn.equalsIgnoreCase("WAV")
                    || file_extn.equalsIgnoreCase("FLAC")) {

                if(fpmc.getDisplayFileName() != null && !fpmc.getDisplayFileName().equalsIgnoreCase("null") && fpmc.getDisplayFileName().length() > 0){
                    mAudioFileName.setText(fpmc.getDisplayFileName());
                }else
                    mAudioFileName.setText(fileName);

                // The dialog appears before preparation so the name and buttons show at once; it
                // is shown only when not already visible.
                if(mAudioPlayDialog != null && !mAudioPlayDialog.isShowing()){
                    mAudioPlayDialog.show();
                }
                try {
                    // A fresh player is made for each file. prepare() blocks until ready, which
                    // suits a local path. A failure is logged, the player released and the dialog closed.
                    oTime = 0;
                    mPlayer = new MediaPlayer();;
                mPlayer.setDataSource(file.getAbsolutePath());

                    mPlayer.prepare();
                    startPlayer();
                }catch (Exception e){
                    e.printStackTrace();
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                    mAudioPlayDialog.dismiss();
                }

            } else {
                showPdf(fpmc);
            }
        } else {
            // The progress bar and button come from the model, filled in by getView for this row's
            // card; the button stays hidden while the download runs.
            ProgressBar pb = fpmc.getpBar();
            fpmc.getDownloadImage().setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);

            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
            // Downloads only when an active network exists and reports itself both available and
            // connected; otherwise the row is restored and a toast explains why.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                // Each tap on a missing file starts its own task for this model.
                new DownloadFileAsync(fpmc).execute();
            } else {
                pb.setVisibility(View.GONE);
                fpmc.getDownloadImage().setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Blurs the icon of a file that is not downloaded yet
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
     * Fetches one model's file into the list's folder on a background thread and updates that
     * model's row afterwards. Its String parameters, progress and result carry no data; the
     * outcome travels in failed and outFile.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * outFile is set only after the path check passes, so onPostExecute deletes a partial file
         * only inside the download folder; failed is set by either catch.
         */
        FilePathModelClass beenclass;
        File outFile;
        boolean failed;

        public DownloadFileAsync(FilePathModelClass fpmc) {
            this.beenclass = fpmc;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... aurl) {
            try {
                // The first connection is used only to read the content length for the progress
                // bar; the data is read from a fresh stream on the same URL below.
                URL url = new URL(beenclass.getFilePath());
                URLConnection connection = url.openConnection();
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                File sdCard = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/" + from + "/");
                // Creates MyClassBoard and its subfolder on first use, parents included.
                if (!sdCard.exists()) {
                    sdCard.mkdirs();
                }
                String fileName = beenclass.getFileName();
                String file_extn = new Filename(beenclass.getFilePath(), '/', '.').extension();
                if(!fileName.contains(".")) fileName += "."+file_extn;
                File outFile = new File(sdCard, fileName);
                // Canonical paths resolve "..", so a file name like "../x" that would land outside
                // the download folder fails this check and throws. The catch below marks the
                // download failed, so nothing is written and no file is dropped. The trailing
                // separator also keeps out a sibling folder whose name merely begins with the
                // same text.
                if (!outFile.getCanonicalPath().startsWith(sdCard.getCanonicalPath() + File.separator)) {
                    throw new FileNotFoundException(fileName);
                }
                this.outFile = outFile;
                // Both streams are closed by try-with-resources even when reading or writing
                // fails, before the catch below runs.
                try (InputStream input = new BufferedInputStream(url.openStream());
                        OutputStream output = new FileOutputStream(outFile)) {
                    // Copies in 1024-byte chunks, updating the bars before each chunk is written.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    ProgressBar pb = beenclass.getpBar();
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent done from bytes so far. Example: after 512 of 2048 bytes,
                        // total*100 is 51200 and the progress is 25, with the secondary bar at 30;
                        // total is a long so the product does not overflow for large files.
                        int progress = (int) ((total * 100) / lengthOfFile);
                        pb.setProgress(progress);
                        pb.setSecondaryProgress(progress + 5);
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                failed = true;
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
        }

        @Override
        protected void onPostExecute(String unused) {
            // Runs on the main thread after the download finishes. It hides the progress bar; a
            // failure drops its partial file and says so, a success swaps the blurred placeholder
            // for the full icon, or reloads an image from its URL.
            ProgressBar pb = beenclass.getpBar();
            pb.setVisibility(View.GONE);
            if (failed) {
                if (outFile != null) {
                    outFile.delete();
                }
                beenclass.getDownloadImage().setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // From here on the file is stored, so the next getView binding finds it and shows no
            // download button.
            beenclass.setDownloaded(true);
            String url = beenclass.getFilePath();
            String file_extn = new Filename(url, '/', '.').extension();
            // getImage is the view getView bound to this model most recently, so the icon lands on
            // that row; clearing it first drops the blurred bitmap before the sharp icon is set.
            if (url != null) {
                beenclass.getImage().setImageResource(android.R.color.transparent);
                if (file_extn.equalsIgnoreCase("pdf")) {
                    beenclass.getImage().setImageResource(R.drawable.pdf_icon);
                } else if (file_extn.equalsIgnoreCase("epub")) {
                    beenclass.getImage().setImageResource(R.drawable.epub);
                } else if (file_extn.equalsIgnoreCase("xls") || file_extn.equalsIgnoreCase("xlsx")) {
                    beenclass.getImage().setImageResource(R.drawable.excel_icon);
                } else if (file_extn.equalsIgnoreCase("doc") || file_extn.equalsIgnoreCase("docx")) {
                    beenclass.getImage().setImageResource(R.drawable.doc_icon);
                } else if (file_extn.equalsIgnoreCase("ppt") || file_extn.equalsIgnoreCase("pptx")) {
                    beenclass.getImage().setImageResource(R.drawable.ppt_icon);
                } else if (file_extn.equalsIgnoreCase("AVI") || file_extn.equalsIgnoreCase("MP4") || file_extn.equalsIgnoreCase("M4P")
                        || file_extn.equalsIgnoreCase("M4V") || file_extn.equalsIgnoreCase("WMV") || file_extn.equalsIgnoreCase("MOV")
                        || file_extn.equalsIgnoreCase("WEBM") || file_extn.equalsIgnoreCase("MPG") || file_extn.equalsIgnoreCase("MP2")
                        || file_extn.equalsIgnoreCase("MPEG") || file_extn.equalsIgnoreCase("MPE") || file_extn.equalsIgnoreCase("MPV")
                        || file_extn.equalsIgnoreCase("OGG") || file_extn.equalsIgnoreCase("FLV") || file_extn.equalsIgnoreCase("3G2")) {
                    beenclass.getImage().setImageResource(R.drawable.video_icon);
                } else if (file_extn.equalsIgnoreCase("png") || file_extn.equalsIgnoreCase("jpg")
                        || file_extn.equalsIgnoreCase("jpeg") || file_extn.equalsIgnoreCase("heic")
                        || file_extn.equalsIgnoreCase("heif")) {
                    // An image is reloaded from its URL rather than from the stored file.
                    Glide.with(mContext).load(url).into(beenclass.getImage());
                } else if (file_extn.equalsIgnoreCase("MP3") || file_extn.equalsIgnoreCase("WMA")
                        || file_extn.equalsIgnoreCase("AAC") || file_extn.equalsIgnoreCase("WAV")
                        || file_extn.equalsIgnoreCase("FLAC")) {
                    beenclass.getImage().setImageResource(R.drawable.audio_icon);
                }
            }
        }
    }

    public void showPdf(FilePathModelClass beenclass) {
        try {
            String file = beenclass.getFileName();
            String url = beenclass.getFilePath();
            String file_extn = new Filename(url, '/', '.').extension();

            if(!file.contains(".")) file += "."+file_extn;

            File filename = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/" + from + "/" + file);

            if (file_extn.equalsIgnoreCase("AVI") || file_extn.equalsIgnoreCase("MP4") || file_extn.equalsIgnoreCase("M4P")
                    || file_extn.equalsIgnoreCase("M4V") || file_extn.equalsIgnoreCase("WMV") || file_extn.equalsIgnoreCase("MOV")
                    || file_extn.equalsIgnoreCase("WEBM") || file_extn.equalsIgnoreCase("MPG") || file_extn.equalsIgnoreCase("MP2")
                    || file_extn.equalsIgnoreCase("MPEG") || file_extn.equalsIgnoreCase("MPE") || file_extn.equalsIgnoreCase("MPV")
                    || file_extn.equalsIgnoreCase("OGG") || file_extn.equalsIgnoreCase("FLV") || file_extn.equalsIgnoreCase("3G2")) {
                Uri videoUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", filename);
                Intent i = new Intent(Intent.ACTION_VIEW, videoUri);
                // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and
                // the read grant lets the receiving app open the content URI.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(videoUri, "video/*");
                mContext.startActivity(i);
            }else{
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                // The extension is looked up as given, and one the platform does not know yields a
                // null MIME type.
                String mimeType = myMime.getMimeTypeFromExtension(file_extn);
                Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", filename);
                mContext.grantUriPermission(mContext.getPackageName() + ".fileprovider", fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.setDataAndType(fileUri, mimeType);
                // startActivity throws when no installed app handles this URI and type, which
                // shows two toasts one after the other.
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
     * Caches one row's views and is stored as the row's tag so recycled rows skip findViewById;
     * every row carries all three cards and getView shows only one.
     */
    public static class ViewHolder {
        CardView mImgCV, mFileCV, mVideoCV;
        ImageView mImg, mImgDownload, mFileIcon, mFileDownload, mVideoImg, mPlay;
        VideoView mVV;
        SimpleExoPlayerView simpleExoPlayerView;
        ProgressBar mFilePB, mImgPB;
        TextView mFileName;
    }
}
