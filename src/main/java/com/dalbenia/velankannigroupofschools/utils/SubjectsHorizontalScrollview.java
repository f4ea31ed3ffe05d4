/*
 * A horizontal scroller that builds its row from an HSSubjectsAdapter and can center and highlight
 * one item. The layout must give it one ViewGroup child, and setAdapter clears that child and adds
 * one view per adapter position. setCenter then restores the previous highlight, paints the chosen
 * item red and smooth-scrolls so the item's middle sits at the screen's middle. The constructor's
 * context must be an Activity, since setCenter reads the display through its window manager.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalbenia.velankannigroupofschools.adapter.HSSubjectsAdapter;

public class SubjectsHorizontalScrollview extends HorizontalScrollView {

    Context context;
    /**
     * Index of the item centered last; the next setCenter resets that item's layout params.
     */
    int prevIndex=0;
    /**
     * The item currently painted red and its original background, kept so the next setCenter can
     * put the background back.
     */
    private View highlightedView;
    private Drawable highlightedBackground;

    public SubjectsHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSmoothScrollingEnabled(true);
    }


    /**
     * A missing child is only logged, and the row is left unchanged.
     */
    public void setAdapter(Context context, HSSubjectsAdapter mAdapter) {
        try {
            fillViewWithAdapter(mAdapter);
        } catch (ZeroChildException e) {
            e.printStackTrace();
        }
    }

    private void fillViewWithAdapter(HSSubjectsAdapter mAdapter) throws ZeroChildException {
        if (getChildCount() == 0)
            throw new ZeroChildException("CenterLockHorizontalScrollView must have one child");
        if (getChildCount() == 0 || mAdapter == null)
            return;

        // The single child holds the item views; clearing it means a second setAdapter replaces
        // the items rather than appending to them.
        ViewGroup parent = (ViewGroup) getChildAt(0);
        parent.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each item view is created fresh, with no recycled view passed in.
            parent.addView(mAdapter.getView(i, null, parent));
        }
    }

    /**
     * setAdapter must have filled the row first, and index must be a valid item position;
     * otherwise getChildAt returns null and the method throws.
     */
    public void setCenter(int index) {
        ViewGroup vg = (ViewGroup) getChildAt(0);
        View prevView = vg.getChildAt(prevIndex);
        // The previous item gets fresh wrap-content params with 5-pixel margins on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        prevView.setLayoutParams(layoutParams);
        if (highlightedView != null)
            highlightedView.setBackgroundDrawable(highlightedBackground);


        View view = vg.getChildAt(index);
        highlightedView = view;
        highlightedBackground = view.getBackground();
        view.setBackgroundDrawable(new ColorDrawable(Color.RED));
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Scrolls so the item's center meets the screen's center; for example left 600, width 200
        // and screen width 1080 give 600 - 540 + 100 = 160.
        int scrollX = (view.getLeft() - (screenWidth / 2)) + (view.getWidth() / 2);
        smoothScrollTo(scrollX, 0);
        // Remembered so the next call resets this item's layout params.
        prevIndex = index;
    }

}
