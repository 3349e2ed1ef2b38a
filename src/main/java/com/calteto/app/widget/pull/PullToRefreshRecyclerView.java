/*
 * Watches touches in dispatchTouchEvent to spot a release far enough below the point where the
 * list reached its top, and watches scrolling to spot the last item coming into view. Each case
 * fires the listener once and sets a busy flag that only setRefreshComplete or setLoadMoreComplete
 * clears. A running refresh also blocks load-more, so callers must call setRefreshComplete after
 * every refresh or loading stops. Touch events still reach the normal RecyclerView handling.
 */
package com.calteto.app.widget.pull;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView with pull-to-refresh and load-more. A downward pull at the top, released after
 * more than PULL_DISTANCE_DP, calls onRefresh; reaching the last item calls onLoadMore once until
 * setLoadMoreComplete. No header or footer view is shown.
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /**
     * Turned into pixels once in the constructor using the screen density; for example, 60dp at
     * density 3 is 180px.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Stored only; no last-refresh time is shown.
     */
    private boolean displayLastRefreshTime;
    /**
     * Set when onRefresh fires and cleared only by setRefreshComplete; while it is set, pulls and
     * load-more are ignored.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Where the pull started: the touch-down point, moved along while the list can still scroll
     * up. -1 when no touch is running.
     */
    private float pullStartY = -1;
    private final float pullDistance;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void displayLastRefreshTime(boolean display) {
        displayLastRefreshTime = display;
    }

    /**
     * Ends a refresh; the next pull at the top refreshes again.
     */
    public void setRefreshComplete() {
        refreshing = false;
    }

    /**
     * Ends a load-more; reaching the end loads more again.
     */
    public void setLoadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watched here rather than in onTouchEvent, since a child may take the touch-down.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull counts only from the point where the top was reached.
                if (pullStartY < 0 || canScrollVertically(-1)) {
                    pullStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example at density 3 (180px): the top is reached at y=400 and the finger is
                // released at y=620, giving 220 > 180, so a refresh starts; a release at 560 gives
                // 160, and nothing happens. The list must still be at its top when the finger is
                // released.
                if (pullStartY >= 0 && ev.getY() - pullStartY > pullDistance && !canScrollVertically(-1)) {
                    startRefresh();
                }
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
        }
        // The event is always passed on, so the list still scrolls and children still get their
        // touches.
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        // A pull during a running refresh is dropped, not queued.
        if (!pullRefreshEnabled || refreshing || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefresh();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a scroll towards the end; the scroll report after each layout (dy 0) is left out.
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Coming to rest also triggers a check, so the end is noticed even when the last scroll
        // step reported no positive dy.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (!loadingMoreEnabled || loadingMore || refreshing || listener == null) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return;
        }
        boolean atEnd;
        // With a LinearLayoutManager, the end means the last adapter position is at least partly
        // visible, for example position 19 of 20 items; other managers instead test whether the
        // list can still scroll down.
        if (layoutManager instanceof LinearLayoutManager) {
            atEnd = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1;
        } else {
            atEnd = !canScrollVertically(1);
        }
        if (atEnd) {
            // The flag is set before the callback, so a scroll reported during onLoadMore does not
            // fire it again.
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
