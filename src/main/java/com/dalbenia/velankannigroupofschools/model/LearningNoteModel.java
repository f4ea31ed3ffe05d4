package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the child's own notes on a topic, in HTML.
 */
public class LearningNoteModel {

    @Expose
    @SerializedName("NoteID")
    private int noteId;
    @Expose
    @SerializedName("Note")
    private String note;

    public int getNoteId() {
        return noteId;
    }

    public String getNote() {
        return note;
    }
}
