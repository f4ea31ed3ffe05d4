// Stand-in for the AndroidRichEditor image style (com.chinalwb.are, see AREditText): inserts an
// image span at the editor's cursor.
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Spanned;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;

public class ARE_Style_Image {
    private final AREditText editText;

    public ARE_Style_Image(AREditText editText) {
        this.editText = editText;
    }

    public AREditText getEditText() {
        return editText;
    }

    public void insertImage(Object source, AreImageSpan.ImageType type) {
        int at = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(at, "\uFFFC");
        editText.getText().setSpan(new AreImageSpan(editText.getContext(), String.valueOf(source), type),
                at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
