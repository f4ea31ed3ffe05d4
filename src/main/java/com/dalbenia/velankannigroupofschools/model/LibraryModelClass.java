/*
 * Read-only holder that Gson fills from one issued-book JSON object. The issue and due dates stay
 * as strings, so any date comparison or formatting falls to the caller.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A library book issued to the student.
 */
public class LibraryModelClass {

    @Expose
    @SerializedName("BookTitle")
    private String bookTitle;

    @Expose
    @SerializedName("Author")
    private String author;

    @Expose
    @SerializedName("IssueDate")
    private String issueDate;

    /**
     * Not parsed here, so an overdue check needs the caller to know the date format the server
     * uses.
     */
    @Expose
    @SerializedName("DueDate")
    private String dueDate;

    public String getBookTitle() {
        return bookTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getDueDate() {
        return dueDate;
    }
}
