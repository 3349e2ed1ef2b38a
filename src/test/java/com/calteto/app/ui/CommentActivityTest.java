package com.calteto.app.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public class CommentActivityTest extends AppTest {
    private static final String C = "{\"nick\":\"n\",\"content\":\"c\",\"createdAt\":0}";

    @Test
    public void pagesPublishesAndShowsEmpty() throws Exception {
        answer(page(true, C));
        CommentActivity screen = launch(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentActivity.class).putExtra("articleId", 7));
        RecyclerView list = screen.findViewById(R.id.comment_recycler);
        View empty = screen.findViewById(R.id.empty_view);
        assertEquals("/comment/list?articleId=7&pageIndex=1&pageSize=10", request().getPath());
        answer(page(false, C + "," + C));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals("/comment/list?articleId=7&pageIndex=2&pageSize=10", request().getPath());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        // An empty input sends nothing.
        screen.findViewById(R.id.publish).performClick();
        idle();
        assertEquals(2, server.getRequestCount());
        EditText input = screen.findViewById(R.id.publish_input);
        input.setText("hi");
        answer("null");
        answer(page(false, ""));
        screen.findViewById(R.id.publish).performClick();
        idle();
        assertEquals("articleId=7&content=hi", request().getBody().readUtf8());
        assertEquals("/comment/list?articleId=7&pageIndex=1&pageSize=10", request().getPath());
        assertEquals("", input.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
