// Stand-in for the AndroidRichEditor tool item "Right" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Layout;
import android.text.style.AlignmentSpan;

public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Span {
    public ARE_ToolItem_AlignmentRight() {
        super("Right");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
    }
}
