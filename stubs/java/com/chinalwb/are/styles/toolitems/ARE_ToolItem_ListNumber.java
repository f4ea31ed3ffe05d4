// Stand-in for the AndroidRichEditor tool item "1." (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.LeadingMarginSpan;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Span {
    public ARE_ToolItem_ListNumber() {
        super("1.");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new LeadingMarginSpan.Standard(40);
    }
}
