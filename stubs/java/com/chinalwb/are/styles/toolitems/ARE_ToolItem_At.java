// Stand-in for the AndroidRichEditor tool item "mention" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

public class ARE_ToolItem_At extends ARE_ToolItem_Span {
    public ARE_ToolItem_At() {
        super("@");
    }

    @Override
    protected void onClick() {
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), "@");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return null;
    }
}
