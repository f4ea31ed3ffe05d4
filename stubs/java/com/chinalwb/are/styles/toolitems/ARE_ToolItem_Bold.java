// Stand-in for the AndroidRichEditor tool item "B" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Bold extends ARE_ToolItem_Span {
    public ARE_ToolItem_Bold() {
        super("B");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new StyleSpan(Typeface.BOLD);
    }
}
