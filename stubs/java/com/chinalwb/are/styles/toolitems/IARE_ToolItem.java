// Stand-in for the AndroidRichEditor tool item interface (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.AREditText;

public interface IARE_ToolItem {
    View getView(Context context);

    void setEditText(AREditText editText);
}
