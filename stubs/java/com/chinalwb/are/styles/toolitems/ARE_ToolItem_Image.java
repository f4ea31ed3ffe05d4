// Stand-in for the AndroidRichEditor tool item "image" (com.chinalwb.are, see AREditText): picks a
// photo through GalleryAlbumsActivity and hands its path to the editor's ImageStrategy.
package com.chinalwb.are.styles.toolitems;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;

import com.chinalwb.are.activities.GalleryAlbumsActivity;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

import java.util.ArrayList;

public class ARE_ToolItem_Image extends ARE_ToolItem_Span {
    public static final int REQUEST_CODE = 100;

    public ARE_ToolItem_Image() {
        super("Image");
    }

    @Override
    protected void onClick() {
        Intent intent = new Intent(editText.getContext(), GalleryAlbumsActivity.class);
        intent.putExtra("ALLOW_MULTIPLE", false);
        ((Activity) editText.getContext()).startActivityForResult(intent, REQUEST_CODE);
    }

    /** To be called from the host's onActivityResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("FilePaths");
            if (paths != null && !paths.isEmpty() && editText.getImageStrategy() != null) {
                editText.getImageStrategy().uploadAndInsertImage(paths.get(0), new ARE_Style_Image(editText));
            }
        }
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return null;
    }
}
