/*
 * Drives PullToRefreshRecyclerView with synthetic touches and scroll-state calls to check when it
 * calls its listener. A long enough pull refreshes once and does not refresh again until
 * setRefreshComplete. No pull refreshes while pull refresh is off. An idle scroll state loads more
 * once until setLoadMoreComplete, but never while a refresh runs or while loading more is off.
 */
package com.calteto.app.widget.pull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;

import com.calteto.app.adapter.IndexAdapter;
import com.calteto.app.bean.ArticleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {
    private int refreshes, loads;
    private PullToRefreshRecyclerView list;

    private void pull(float to) {
        // Each pull is a down at y 0, a move to y 10 and an up at the target y, all at x 10, so
        // only the up position sets the pull length.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, (int) to}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
    }

    private void end() {
        list.onScrollStateChanged(PullToRefreshRecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void callsItsListener() {
        Activity host = Robolectric.setupActivity(Activity.class);
        list = new PullToRefreshRecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new IndexAdapter(host, Collections.singletonList(new ArticleItem())));
        list.setPullToRefreshListener(new PullToRefreshListener() {
            public void onRefresh() { refreshes++; }
            public void onLoadMore() { loads++; }
        });
        host.setContentView(list);
        // Idling the main looper lets the list lay out before the touches, which need a measured
        // view.
        shadowOf(host.getMainLooper()).idle();
        pull(50);            // too short
        pull(600);
        pull(600);           // still refreshing
        assertEquals(1, refreshes);
        end();               // refreshing: no load-more
        list.setRefreshComplete();
        list.setPullRefreshEnabled(false);
        pull(600);
        assertEquals(1, refreshes);
        list.setPullRefreshEnabled(true);
        pull(600);
        assertEquals(2, refreshes);
        list.setRefreshComplete();
        // The first idle state after the refresh ends loads more; the second is ignored because
        // that load has not been completed.
        end();
        end();
        assertEquals(1, loads);
        list.setLoadMoreComplete();
        list.setLoadingMoreEnabled(false);
        end();
        assertEquals(1, loads);
        list.setLoadingMoreEnabled(true);
        end();
        assertEquals(2, loads);
    }
}
