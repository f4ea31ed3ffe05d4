// Stand-in for the ViewPagerIndicator library (not served by a registry here): a view that shows
// which page of a ViewPager is shown.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager view);
}
