/*
 * Gson reads the path, stored name and display name from JSON. The transient views and the
 * downloaded flag are skipped by Gson, so after parsing they start null or false and exist only in
 * memory. An adapter stores the row's views here through the setters. Later code reaches the same
 * views through the getters to show progress, swap the download icon or play the file.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An attachment: its address and names, and the views of the row that shows it, which the
 * attachment adapters bind and update while it downloads.
 */
public class FilePathModelClass {

    @Expose
    @SerializedName("FilePath")
    private String filePath;
    @Expose
    @SerializedName("FileName")
    private String fileName;
    @Expose
    @SerializedName("DisplayFileName")
    private String displayFileName;

    /**
     * transient keeps Gson from filling or writing these fields; each stays null until its setter
     * is called with a view.
     */
    private transient ProgressBar pBar;
    private transient ImageView downloadImage, image;
    private transient VideoView videoView;
    private transient SimpleExoPlayerView playerView;
    /**
     * Starts false for every parsed item; only setDownloaded changes it.
     */
    private transient boolean downloaded;

    /**
     * No-argument constructor, used for an item built empty and filled through the setters, and
     * usable by Gson.
     */
    public FilePathModelClass() {
    }

    /**
     * Builds an item from a path and name without JSON; displayFileName stays null until
     * setDisplayFileName is called, so display code must allow for that.
     */
    public FilePathModelClass(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDisplayFileName(String displayFileName) {
        this.displayFileName = displayFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDisplayFileName() {
        return displayFileName;
    }

    public ProgressBar getpBar() {
        return pBar;
    }

    public void setpBar(ProgressBar pBar) {
        this.pBar = pBar;
    }

    public ImageView getDownloadImage() {
        return downloadImage;
    }

    public void setDownloadImage(ImageView downloadImage) {
        this.downloadImage = downloadImage;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public SimpleExoPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(SimpleExoPlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
