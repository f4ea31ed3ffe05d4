// Stand-in for the AndroidRichEditor toolbar interface (com.chinalwb.are, see AREditText).
package com.chinalwb.are.styles.toolbar;

import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.List;

public interface IARE_Toolbar {
    void addToolbarItem(IARE_ToolItem toolItem);

    List<IARE_ToolItem> getToolItems();
}
