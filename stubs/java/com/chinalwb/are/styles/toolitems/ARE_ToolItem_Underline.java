// Stand-in for the AndroidRichEditor tool item "U" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Span {
    public ARE_ToolItem_Underline() {
        super("U");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new UnderlineSpan();
    }
}
