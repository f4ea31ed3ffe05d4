// Stand-in for the AndroidRichEditor tool item "Color" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class ARE_ToolItem_FontColor extends ARE_ToolItem_Span {
    public ARE_ToolItem_FontColor() {
        super("Color");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new ForegroundColorSpan(Color.RED);
    }
}
