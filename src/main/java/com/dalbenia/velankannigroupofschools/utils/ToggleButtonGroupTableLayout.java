/*
 * Turns radio buttons spread over table rows into one choice group: each row added with its
 * buttons gets this layout as their click listener, and a click unchecks every other radio button
 * in all rows while the tapped one keeps the check it took.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * A table of radio buttons in several rows that act as one group: choosing one clears the others.
 * A button checked before it is added stays checked.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only buttons already in the row when it is added get the listener.
        super.addView(child, index, params);
        if (child instanceof TableRow) {
            for (int i = 0; i < ((TableRow) child).getChildCount(); i++) {
                View button = ((TableRow) child).getChildAt(i);
                if (button instanceof RadioButton) {
                    button.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View chosen) {
        for (int row = 0; row < getChildCount(); row++) {
            // Each child is cast to TableRow, so the layout expects rows as its only children.
            TableRow tableRow = (TableRow) getChildAt(row);
            for (int i = 0; i < tableRow.getChildCount(); i++) {
                View button = tableRow.getChildAt(i);
                if (button instanceof RadioButton && button != chosen) {
                    ((RadioButton) button).setChecked(false);
                }
            }
        }
    }
}
