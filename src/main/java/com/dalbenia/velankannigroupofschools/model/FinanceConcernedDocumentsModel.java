/*
 * Joins a required-document entry that Gson reads from JSON (type ID, name, mandatory flag) with
 * transient selection state kept on the device. The selection fields start false and null after
 * parsing and change only through their setters. A list rebuilt from JSON therefore loses any file
 * the parent had picked.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A document the school asks for with a request to change the monthly fee plan, and the file the
 * parent uploaded for it.
 */
public class FinanceConcernedDocumentsModel {

    @Expose
    @SerializedName("DocumentTypeID")
    private int documentTypeID;
    @Expose
    @SerializedName("DocumentDisplayName")
    private String documentDisplayName;
    /**
     * The getter is named getIsMandatory, not isMandatory; the value is false when the key is
     * absent.
     */
    @Expose
    @SerializedName("IsMandatory")
    private boolean isMandatory;

    private transient boolean fileSelected;
    /**
     * Meant to be set together with fileSelected. Nothing here keeps the three fields in step, so
     * callers must update all of them at once.
     */
    private transient String selectedFileName, selectedFileCDNPath;

    public int getDocumentTypeID() {
        return documentTypeID;
    }

    public String getDocumentDisplayName() {
        return documentDisplayName;
    }

    public boolean getIsMandatory() {
        return isMandatory;
    }

    public boolean isFileSelected() {
        return fileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public String getSelectedFileName() {
        return selectedFileName;
    }

    public void setSelectedFileName(String selectedFileName) {
        this.selectedFileName = selectedFileName;
    }

    public String getSelectedFileCDNPath() {
        return selectedFileCDNPath;
    }

    public void setSelectedFileCDNPath(String selectedFileCDNPath) {
        this.selectedFileCDNPath = selectedFileCDNPath;
    }
}
