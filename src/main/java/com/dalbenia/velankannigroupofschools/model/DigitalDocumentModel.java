/*
 * Holds a digital library book parsed by Gson: a cover image reference, an online link and a list
 * of attachments. The attachments are typed as DigitalDocumentFileModel, which extends
 * FilePathModelClass and so has its fields.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A digital library book: its cover, online copy and attachments.
 */
public class DigitalDocumentModel {

    @Expose
    @SerializedName("BookName")
    private String bookName;

    @Expose
    @SerializedName("BookLanguage")
    private String bookLanguage;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("BookCoverPage")
    private String bookCoverPage;

    /**
     * The online copy's address as text, passed through without checks. It is null if the key is
     * absent.
     */
    @Expose
    @SerializedName("WebUrl")
    private String webUrl;

    /**
     * Null when the JSON has no Attachments key.
     */
    @Expose
    @SerializedName("Attachments")
    private ArrayList<DigitalDocumentFileModel> attachments;

    public String getBookName() {
        return bookName;
    }

    public String getBookLanguage() {
        return bookLanguage;
    }

    public String getDescription() {
        return description;
    }

    public String getBookCoverPage() {
        return bookCoverPage;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public ArrayList<DigitalDocumentFileModel> getAttachments() {
        return attachments;
    }
}
