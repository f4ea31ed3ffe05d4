package com.dalbenia.velankannigroupofschools.model;

/**
 * A picture on the phone, and whether it is picked.
 */
public class BucketEntry {
    private String imagePath;
    private boolean selected;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
