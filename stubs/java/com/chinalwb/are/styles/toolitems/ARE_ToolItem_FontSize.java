// Stand-in for the AndroidRichEditor tool item "A+" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.RelativeSizeSpan;

public class ARE_ToolItem_FontSize extends ARE_ToolItem_Span {
    public ARE_ToolItem_FontSize() {
        super("A+");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new RelativeSizeSpan(1.5f);
    }
}
