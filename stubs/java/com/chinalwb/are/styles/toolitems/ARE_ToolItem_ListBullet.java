// Stand-in for the AndroidRichEditor tool item "Bullets" (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.BulletSpan;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Span {
    public ARE_ToolItem_ListBullet() {
        super("Bullets");
    }

    @Override
    protected Object newSpan(Editable text, int start, int end) {
        return new BulletSpan();
    }
}
