// Stand-in for the AndroidRichEditor tool item "S" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.StrikethroughSpan;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Span {
    public ARE_ToolItem_Strikethrough() {
        super("S");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new StrikethroughSpan();
    }
}
