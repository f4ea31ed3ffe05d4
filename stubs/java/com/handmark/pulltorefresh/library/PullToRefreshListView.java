// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
// registry here serves: a ListView that asks for a refresh when it is pulled down from its top.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Unlike the library, this stub draws no pull header or spinner; a refresh starts once a move goes
 * more than 150 pixels below touch-down while the list sits at its top.
 */
public class PullToRefreshListView extends FrameLayout {
    private static final int PULL_DISTANCE = 150;
    private final ListView listView;
    private OnRefreshListener listener;
    private float downY;
    private boolean refreshing;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshListView refreshView);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Asks for a refresh, as a pull does. */
    public void setRefreshing() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean atTop = listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && atTop && event.getY() - downY > PULL_DISTANCE) {
            setRefreshing();
        }
        return false;
    }
}
