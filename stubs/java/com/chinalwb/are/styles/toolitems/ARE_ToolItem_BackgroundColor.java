// Stand-in for the AndroidRichEditor tool item "Highlight" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

public class ARE_ToolItem_BackgroundColor extends ARE_ToolItem_Span {
    public ARE_ToolItem_BackgroundColor() {
        super("Highlight");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new BackgroundColorSpan(Color.YELLOW);
    }
}
