package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list as tall as all its rows, inside a scrolling card: the same as NonScrollListView.
 */
public class ExpandedListViewCustom extends NonScrollListView {

    public ExpandedListViewCustom(Context context) {
        super(context);
    }

    public ExpandedListViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
