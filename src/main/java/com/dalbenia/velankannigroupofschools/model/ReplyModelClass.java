/*
 * Extends the inbox message with setters for its inherited fields, so a chat message can be built
 * in code as well as read from JSON. It adds the teacher's user id and references to the progress
 * bar and image views that show the message's attachment, so whoever holds the message can reach
 * those views.
 */
package com.dalbenia.velankannigroupofschools.model;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * A chat message as the chat shows it: the inbox message, the teacher of the chat, and the views
 * of its attachment.
 */
public class ReplyModelClass extends InboxMessagesModelClass {
    /**
     * Carries no Gson annotation; it changes through its setter.
     */
    private int staffUserId;
    /**
     * Transient, so Java serialization and Gson's default settings skip these views; they stay
     * null until their setters run.
     */
    private transient ProgressBar pBar;
    private transient ImageView downloadImage, image;

    public int getStaffUserId() {
        return staffUserId;
    }

    public void setStaffUserId(int staffUserId) {
        this.staffUserId = staffUserId;
    }

    /**
     * This and the setters down to setFilePath write fields declared in InboxMessagesModelClass,
     * which therefore must be visible to this subclass.
     */
    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public void setReplyOrForwardedMessageID(int replyOrForwardedMessageID) {
        this.replyOrForwardedMessageID = replyOrForwardedMessageID;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
}
