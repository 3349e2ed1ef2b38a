/*
 * Drives the bill list fragment inside a bare host activity against queued server answers. The
 * test covers the first page, a refused load-more that is then tried again, opening a bill for
 * editing, settling a bill from its swipe menu, and the empty view with its add button.
 */
package com.calteto.app.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.bean.BillItem;
import com.calteto.app.ui.AddBillActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class BillFragmentTest extends AppTest {

    static String bill(int id) {
        // A minimal bill in JSON; only id is checked.
        return "{\"id\":" + id + ",\"siteName\":\"s\",\"money\":5,\"repaymentDate\":0}";
    }

    /** Clicks the first view in a row's part (its content or its menu). */
    static void tap(RecyclerView list, int row, int part) {
        ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView.findViewById(part)).getChildAt(0).performClick();
    }

    @Test
    public void pagesSettlesAndOpensEditor() throws Exception {
        BillFragment.needRefresh = false;
        answer(page(true, bill(1)));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BillFragment()).commitNow();
        idle();
        assertEquals("/bill/list?pageIndex=1&pageSize=10", request().getPath());
        SwipeMenuRecyclerView list = host.findViewById(R.id.swipe_recycler);
        refuse("bills refused"); // ends the load-more, so the end of the list tries again
        // A drag followed by a downward scroll stands in for the user reaching the end of the
        // list, which asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.onScrolled(0, 1);
        idle();
        // The refused call does reach the server, but page 2 must still be asked for on the next
        // try.
        request();
        assertEquals("bills refused", toast());
        answer(page(false, bill(2)));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.onScrolled(0, 1);
        idle();
        assertEquals("/bill/list?pageIndex=2&pageSize=10", request().getPath());
        assertEquals(2, list.getOriginAdapter().getItemCount());
        tap(list, 1, R.id.swipe_content);
        Intent next = nextStarted();
        assertEquals(AddBillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((BillItem) next.getSerializableExtra("data")).getId());
        // 结清 on the first row settles it and reloads page 1, now empty.
        list.findViewHolderForAdapterPosition(0).itemView.scrollTo(10000, 0); // swipes its menu open
        // Queued in call order: the answer to the settle call first, then the reload of page 1.
        answer("null");
        answer(page(false, ""));
        tap(list, 0, R.id.swipe_right);
        idle();
        // The settle call carries the first row's id in its body.
        assertEquals("id=1", request().getBody().readUtf8());
        assertEquals("/bill/list?pageIndex=1&pageSize=10", request().getPath());
        assertEquals(0, list.getOriginAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_view).getVisibility());
        host.findViewById(R.id.add_bill).performClick();
        next = nextStarted();
        assertEquals(AddBillActivity.class.getName(), next.getComponent().getClassName());
        // The add button opens the editor without any bill.
        assertFalse(next.hasExtra("data"));
    }
}
