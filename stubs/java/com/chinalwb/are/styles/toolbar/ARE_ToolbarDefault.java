// Stand-in for the AndroidRichEditor toolbar (com.chinalwb.are, see AREditText): the tool items'
// buttons in one scrolling row.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView implements IARE_Toolbar {
    private final LinearLayout row;
    private final List<IARE_ToolItem> items = new ArrayList<>();

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    @Override
    public void addToolbarItem(IARE_ToolItem toolItem) {
        items.add(toolItem);
        row.addView(toolItem.getView(getContext()));
    }

    @Override
    public List<IARE_ToolItem> getToolItems() {
        return items;
    }
}
