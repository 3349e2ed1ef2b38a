/*
 * Tests the article list on MainActivity's first tab against queued answers: paging through
 * load-more, refresh replacing the list, retrying after a failed refresh or a refused load-more,
 * opening an article, and an IndexAdapter row that drops its image when it is rebound to an item
 * without one. Pages are asked for with pageIndex counting up from 1, and the page counter must
 * not move on a failure.
 */
package com.calteto.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.adapter.IndexAdapter;
import com.calteto.app.base.BaseHolder;
import com.calteto.app.bean.ArticleItem;
import com.calteto.app.ui.ArticleDetailActivity;
import com.calteto.app.ui.MainActivity;
import com.calteto.app.widget.pull.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static org.junit.Assert.*;

public class IndexFragmentTest extends AppTest {

    static String item(int id) {
        return "{\"articleId\":" + id + ",\"title\":\"t" + id + "\"}";
    }

    /** Pulls the list down from its top, as a user would. */
    private static void pull(PullToRefreshRecyclerView list) {
        // Each event is made at x 10 and time 0: down at y 0, a move to 10, then up at 600, which
        // is a long pull from the top.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 600}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        idle();
    }

    @Test
    public void failedRefreshAndRefusedLoadMoreCanBeTriedAgain() throws Exception {
        answer(page(true, item(1)));
        // Launching MainActivity makes the first tab load page 1 straight away.
        PullToRefreshRecyclerView list = launch(MainActivity.class).findViewById(R.id.recycler);
        request();
        // A server error on refresh; the next pull must still reach the server and ask for page 1
        // again.
        server.enqueue(new MockResponse().setResponseCode(500));
        pull(list);
        assertTrue(request().getPath().contains("pageIndex=1"));
        answer(page(true, item(2)));
        pull(list);
        assertTrue(request().getPath().contains("pageIndex=1"));

        refuse("list refused"); // a refusal carries no list
        // An idle scroll state with the end of the list in view triggers load-more for page 2.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertTrue(request().getPath().contains("pageIndex=2"));
        assertEquals("list refused", toast());
        answer(page(false, item(3)));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        // After the refusal, page 2 is asked for again rather than page 3.
        assertTrue(request().getPath().contains("pageIndex=2"));
        // Two rows: item 2 from the successful refresh plus item 3; the failed calls added
        // nothing.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void reusedRowWithoutImageDropsTheEarlierImage() throws Exception {
        // A real PNG served from the mock server, so the image loader has something to decode.
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        Gson gson = new Gson();
        List<ArticleItem> items = Arrays.asList(
                gson.fromJson("{\"imageUrl\":\"" + server.url("/a.png") + "\"}", ArticleItem.class),
                gson.fromJson("{\"imageUrl\":\"\"}", ArticleItem.class));
        Activity host = Robolectric.setupActivity(Activity.class);
        IndexAdapter adapter = new IndexAdapter(host, items);
        // The holder is made and bound by hand, outside any RecyclerView, so that one row is
        // reused for two items.
        BaseHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        ImageView image = (ImageView) row.getView(R.id.article_img);
        adapter.onBindViewHolder(row, 0);
        // The image arrives off the main thread, so the test polls for up to about five seconds.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(image.getDrawable());
        adapter.onBindViewHolder(row, 1);
        // Binding the item without an image must clear the drawable left by item 0.
        assertNull(image.getDrawable());
    }

    @Test
    public void pagesRefreshesAndOpensArticle() throws Exception {
        answer(page(true, item(1)));
        RecyclerView list = launch(MainActivity.class).findViewById(R.id.recycler);
        assertTrue(request().getPath().startsWith("/article/list?pageIndex=1&pageSize=10"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Reaching the end loads page 2, then page 3 (the load-more must be completed each time).
        answer(page(true, item(2)));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertTrue(request().getPath().contains("pageIndex=2"));
        assertEquals(2, list.getAdapter().getItemCount());
        answer(page(false, item(3)));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertTrue(request().getPath().contains("pageIndex=3"));
        assertEquals(3, list.getAdapter().getItemCount());
        // Refresh replaces.
        answer(page(true, item(9)));
        ((IndexFragment) ((MainActivity) list.getContext()).fragments.get(0)).onRefresh();
        idle();
        // onRefresh is called directly rather than by pulling; paging starts again at 1 and the
        // three rows give way to one.
        assertTrue(request().getPath().contains("pageIndex=1"));
        assertEquals(1, list.getAdapter().getItemCount());
        // A row click opens the detail screen with that row's item as data.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, ((ArticleItem) next.getSerializableExtra("data")).getArticleId());
    }
}
