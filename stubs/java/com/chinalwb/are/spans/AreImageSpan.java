// Stand-in for the AndroidRichEditor image span (com.chinalwb.are, see AREditText): a placeholder
// picture that keeps the image's source, written out as <img src> in HTML.
package com.chinalwb.are.spans;

import android.content.Context;
import android.text.style.ImageSpan;

public class AreImageSpan extends ImageSpan {
    public enum ImageType {URI, URL, RES}

    private final ImageType imageType;

    public AreImageSpan(Context context, String source, ImageType imageType) {
        super(context.getDrawable(android.R.drawable.ic_menu_gallery), source);
        this.imageType = imageType;
    }

    public ImageType getImageType() {
        return imageType;
    }
}
