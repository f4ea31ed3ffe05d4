// Stand-in for the AndroidRichEditor tool item "x2" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.SubscriptSpan;

public class ARE_ToolItem_Subscript extends ARE_ToolItem_Span {
    public ARE_ToolItem_Subscript() {
        super("x2");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new SubscriptSpan();
    }
}
