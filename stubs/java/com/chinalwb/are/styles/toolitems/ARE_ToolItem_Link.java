// Stand-in for the AndroidRichEditor tool item "Link" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.URLSpan;

public class ARE_ToolItem_Link extends ARE_ToolItem_Span {
    public ARE_ToolItem_Link() {
        super("Link");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new URLSpan(text.subSequence(start, end).toString());
    }
}
