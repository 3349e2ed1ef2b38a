/*
 * Checks paging in CollectionActivity. Setup loads page 1, and an idle scroll state at the end of
 * the list loads the next page. A refused load-more does not advance the page number. Pausing and
 * resuming reloads page 1, which replaces the list, and an empty result shows the empty view with
 * its own text and image.
 */
package com.calteto.app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CollectionActivityTest extends AppTest {
    /**
     * Two minimal items with different ids, one per page.
     */
    private static final String A = "{\"articleId\":1}";
    private static final String B = "{\"articleId\":2}";

    @Test
    public void showsPagesOnceThenEmpty() throws Exception {
        // The first start loads page 1 once; the end of the list loads page 2.
        answer(page(true, A));
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<CollectionActivity> c = Robolectric.buildActivity(CollectionActivity.class).setup();
        idle();
        CollectionActivity screen = c.get();
        assertEquals("/collection/list?pageIndex=1&pageSize=10", request().getPath());
        RecyclerView list = screen.findViewById(R.id.recycler);
        View empty = screen.findViewById(R.id.empty_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        refuse("collection refused"); // ends the load-more, so the end of the list tries again
        // The scroll state is set directly to idle to trigger the end-of-list load.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        // The refused request is consumed here so the next request() call reads the page 2
        // request.
        request();
        assertEquals("collection refused", toast());
        answer(page(false, B));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        // Page 2 is asked for after the refusal, so the refused attempt did not move the page
        // counter.
        assertEquals("/collection/list?pageIndex=2&pageSize=10", request().getPath());
        assertEquals(2, list.getAdapter().getItemCount());
        // Coming back reloads page 1, which replaces the list.
        answer(page(false, ""));
        // Resuming reloads page 1 even though pages are already shown.
        c.pause().resume();
        idle();
        assertEquals("/collection/list?pageIndex=1&pageSize=10", request().getPath());
        // The count drops from 2 to 0, so the reload replaced the list rather than appending to
        // it.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("收藏列表为空，再去逛一逛吧", ((TextView) empty.findViewById(R.id.empty_text)).getText().toString());
        assertEquals(R.drawable.placeholder_no_collection,
                shadowOf(((ImageView) empty.findViewById(R.id.empty_image)).getDrawable()).getCreatedFromResId());
    }
}
