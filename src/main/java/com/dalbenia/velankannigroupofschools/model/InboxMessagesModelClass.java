/*
 * Gson reads one message, with getters only. The fields are protected, so a subclass in the
 * package can read them directly. FilePath is not split here: callers that need the name and the
 * address split it on the comma themselves. A value of the form name,url gives two parts; a value
 * with no comma gives one.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message of the chat between the parent and one teacher; FilePath may be "name,url".
 */
public class InboxMessagesModelClass {

    @Expose
    @SerializedName("MessageID")
    protected int messageID;

    @Expose
    @SerializedName("Subject")
    protected String subject;

    @Expose
    @SerializedName("Message")
    protected String message;

    @Expose
    @SerializedName("CreatedDate")
    protected String createdDate;

    @Expose
    @SerializedName("MessageFrom")
    protected String messageFrom;

    @Expose
    @SerializedName("From")
    protected String from;

    @Expose
    @SerializedName("To")
    protected String to;

    @Expose
    @SerializedName("FromId")
    protected int fromId;

    /**
     * Read through getIsReply; false when the key is absent.
     */
    @Expose
    @SerializedName("IsReply")
    protected boolean isReply;

    /**
     * Reads as 0 when the key is absent.
     */
    @Expose
    @SerializedName("ReplyOrForwardedMessageID")
    protected int replyOrForwardedMessageID;

    @Expose
    @SerializedName("ReplyMessage")
    protected String replyMessage;

    @Expose
    @SerializedName("FileName")
    protected String fileName;

    /**
     * May hold a name and an address joined by a comma. A name that itself contains a comma splits
     * into more than two parts, so callers that split it must allow for that.
     */
    @Expose
    @SerializedName("FilePath")
    protected String filePath;

    public int getMessageID() {
        return messageID;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public int getFromId() {
        return fromId;
    }

    public boolean getIsReply() {
        return isReply;
    }

    public int getReplyOrForwardedMessageID() {
        return replyOrForwardedMessageID;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
