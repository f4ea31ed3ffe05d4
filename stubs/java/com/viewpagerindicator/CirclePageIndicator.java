// Stand-in for the ViewPagerIndicator library's CirclePageIndicator: one dot per page of the
// ViewPager, the shown page's dot filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed colour here; the library takes colours and radius from XML attributes.
        paint.setColor(Color.rgb(0x1E, 0x5A, 0xA8));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * An adapterless pager just draws nothing; the library's setViewPager throws
     * IllegalStateException.
     */
    @Override
    public void setViewPager(ViewPager view) {
        pager = view;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int pages = pager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float step = Math.min(radius * 3, (float) getWidth() / Math.max(pages, 1));
        float start = (getWidth() - step * (pages - 1)) / 2;
        for (int i = 0; i < pages; i++) {
            paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
