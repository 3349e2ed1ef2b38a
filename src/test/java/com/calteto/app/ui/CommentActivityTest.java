/*
 * Checks CommentActivity for one article. It pages comments in the same way as the other lists,
 * ignores a publish with empty input, and after a publish posts the text, clears the input and
 * reloads page 1. The second test binds one CommentAdapter row twice and checks that a comment
 * without an avatar resets the portrait a previous item left in that row.
 */
package com.calteto.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.adapter.CommentAdapter;
import com.calteto.app.base.BaseHolder;
import com.calteto.app.bean.CommentItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CommentActivityTest extends AppTest {
    /**
     * A minimal comment; createdAt 0 gives the row a fixed time to format.
     */
    private static final String C = "{\"nick\":\"n\",\"content\":\"c\",\"createdAt\":0}";

    @Test
    public void pagesPublishesAndShowsEmpty() throws Exception {
        // The answer is queued before launch because the first page is requested as the screen
        // starts.
        answer(page(true, C));
        CommentActivity screen = launch(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentActivity.class).putExtra("articleId", 7));
        RecyclerView list = screen.findViewById(R.id.comment_recycler);
        View empty = screen.findViewById(R.id.empty_view);
        assertEquals("/comment/list?articleId=7&pageIndex=1&pageSize=10", request().getPath());
        refuse("comments refused"); // ends the load-more, so the end of the list tries again
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        request();
        assertEquals("comments refused", toast());
        // Two comments on page 2 are added to the one from page 1, which gives the 3 rows checked
        // below.
        answer(page(false, C + "," + C));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals("/comment/list?articleId=7&pageIndex=2&pageSize=10", request().getPath());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        // An empty input sends nothing.
        screen.findViewById(R.id.publish).performClick();
        idle();
        // Still three requests in total: page 1, the refused load-more and page 2.
        assertEquals(3, server.getRequestCount());
        EditText input = screen.findViewById(R.id.publish_input);
        input.setText("hi");
        // Two answers are queued in the order they are needed: the publish itself, then the page 1
        // reload that follows it.
        answer("null");
        answer(page(false, ""));
        screen.findViewById(R.id.publish).performClick();
        idle();
        assertEquals("articleId=7&content=hi", request().getBody().readUtf8());
        assertEquals("/comment/list?articleId=7&pageIndex=1&pageSize=10", request().getPath());
        // The input is cleared, and the empty reload replaces all three rows.
        assertEquals("", input.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void reusedRowWithoutAvatarShowsTheDefaultPortrait() {
        Gson gson = new Gson();
        List<CommentItem> items = Arrays.asList(gson.fromJson("{\"avatar\":\"2\"}", CommentItem.class),
                gson.fromJson("{\"avatar\":\"\"}", CommentItem.class));
        // A bare host activity is enough for the adapter to inflate and load drawables.
        Activity host = Robolectric.setupActivity(Activity.class);
        CommentAdapter adapter = new CommentAdapter(host, items);
        // The FrameLayout only serves as a parent for inflation; view type 0 is used.
        BaseHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        ImageView portrait = (ImageView) row.getView(R.id.comment_portrait);
        adapter.onBindViewHolder(row, 0);
        assertEquals(R.drawable.portrait_2, shadowOf(portrait.getDrawable()).getCreatedFromResId());
        // The same holder is bound again with an empty avatar, so a missing reset would leave
        // portrait_2 showing.
        adapter.onBindViewHolder(row, 1);
        assertEquals(R.drawable.portrait_default, shadowOf(portrait.getDrawable()).getCreatedFromResId());
    }
}
