/*
 * Holds one school message. Gson can fill it from JSON, or the six-argument constructor can build
 * one directly; there are only getters, so the values do not change after construction.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message the school sent to the parents, with its attachment if it has one.
 */
public class MessagesModelClass {

    /**
     * The id is a string here, unlike the int ids of most other models, so comparisons must use
     * equals.
     */
    @Expose
    @SerializedName("MessageID")
    private String messageId;
    @Expose
    @SerializedName("Subject")
    private String subject;
    @Expose
    @SerializedName("MessageFrom")
    private String messageFrom;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("FilePath")
    private String filePath;

    /**
     * The arguments are stored in the order given. Swapping two of them, such as subject and
     * message, would still compile and would silently mix up the fields.
     */
    public MessagesModelClass(String messageId, String subject, String messageFrom, String createdDate, String message, String filePath) {
        this.messageId = messageId;
        this.subject = subject;
        this.messageFrom = messageFrom;
        this.createdDate = createdDate;
        this.message = message;
        this.filePath = filePath;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMessage() {
        return message;
    }

    public String getFilePath() {
        return filePath;
    }
}
