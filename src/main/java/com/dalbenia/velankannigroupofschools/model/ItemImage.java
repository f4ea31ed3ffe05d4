package com.dalbenia.velankannigroupofschools.model;

import com.dalbenia.velankannigroupofschools.Assymetric.AsymmetricItem;

/**
 * A picture, video or link of a post, as one cell of its collage.
 */
public class ItemImage implements AsymmetricItem {
    private final String imagePath;
    private final int attachmentType;

    /** attachmentType 2 is a (YouTube) video. */
    public ItemImage(String imagePath, int attachmentType) {
        this.imagePath = imagePath;
        this.attachmentType = attachmentType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    @Override
    public int getColumnSpan() {
        return 1;
    }

    @Override
    public int getRowSpan() {
        return 1;
    }
}
