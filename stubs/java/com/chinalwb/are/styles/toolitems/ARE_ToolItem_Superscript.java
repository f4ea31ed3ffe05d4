// Stand-in for the AndroidRichEditor tool item "x^2" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.SuperscriptSpan;

public class ARE_ToolItem_Superscript extends ARE_ToolItem_Span {
    public ARE_ToolItem_Superscript() {
        super("x^2");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new SuperscriptSpan();
    }
}
