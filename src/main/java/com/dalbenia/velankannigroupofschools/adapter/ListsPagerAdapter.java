/*
 * Serves a fixed array of views as pager pages. instantiateItem adds the view itself to the
 * container and returns it as the page key. isViewFromObject matches by identity, and destroyItem
 * removes the view. The same view objects are reused each time a page comes back.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages that are plain views, one per tab.
 */
public class ListsPagerAdapter extends PagerAdapter {
    private final View[] mPages;

    public ListsPagerAdapter(View... pages) {
        mPages = pages;
    }

    /**
     * Returns the very view that is paged, so callers can fill it in place; positions outside the
     * array throw.
     */
    public View getPage(int position) {
        return mPages[position];
    }

    @Override
    public int getCount() {
        return mPages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is returned as its own key, which is what isViewFromObject and destroyItem
        // expect.
        container.addView(mPages[position]);
        return mPages[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
