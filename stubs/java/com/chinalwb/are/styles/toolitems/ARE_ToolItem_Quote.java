// Stand-in for the AndroidRichEditor tool item "Quote" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.QuoteSpan;

public class ARE_ToolItem_Quote extends ARE_ToolItem_Span {
    public ARE_ToolItem_Quote() {
        super("Quote");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new QuoteSpan();
    }
}
