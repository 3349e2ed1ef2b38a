/*
 * Checks that the praise and collection rows of ArticleDetailActivity switch between add and
 * cancel requests, and change their labels only when the server accepts. A refused answer keeps
 * the label, shows the server's message, and leaves the next tap repeating the same request. The
 * comment row opens CommentActivity with the article id. Without an article, none of the rows
 * sends anything, and the back button still finishes the screen.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.bean.ArticleItem;
import com.google.gson.Gson;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ArticleDetailActivityTest extends AppTest {
    private ArticleDetailActivity screen;

    /** Taps a row with the server's answer queued; returns "path body". */
    private String tap(int row, boolean ok) throws Exception {
        if (ok) answer("null"); else refuse("detail refused");
        screen.findViewById(row).performClick();
        idle();
        RecordedRequest r = request();
        return r.getPath() + " " + r.getBody().readUtf8();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void praiseAndCollectFollowTheServer() throws Exception {
        ArticleItem item = new Gson().fromJson("{\"articleId\":7,\"title\":\"T\"}", ArticleItem.class);
        screen = launch(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("data", item));
        // A refused add leaves the row unpraised, so the following tap asks to add again.
        assertEquals("/praise/add articleId=7", tap(R.id.linear_praise, false));
        assertEquals("点赞", text(R.id.praise_text));
        assertEquals("detail refused", toast());
        assertEquals("/praise/add articleId=7", tap(R.id.linear_praise, true));
        assertEquals("已点赞", text(R.id.praise_text));
        // After an accepted add, the same row now sends the cancel request.
        assertEquals("/praise/cancel articleId=7", tap(R.id.linear_praise, true));
        assertEquals("点赞", text(R.id.praise_text));
        assertEquals("/collection/add articleId=7", tap(R.id.linear_collection, true));
        assertEquals("已收藏", text(R.id.collection_text));
        // A refused cancel keeps the collected label, and the next tap retries the cancel.
        assertEquals("/collection/cancel articleId=7", tap(R.id.linear_collection, false));
        assertEquals("已收藏", text(R.id.collection_text));
        assertEquals("/collection/cancel articleId=7", tap(R.id.linear_collection, true));
        assertEquals("收藏", text(R.id.collection_text));
        screen.findViewById(R.id.linear_comment).performClick();
        Intent next = nextStarted();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("articleId", 0));
    }

    @Test
    public void withoutArticleTapsDoNothing() {
        // Launched with no data extra, so the screen has no article to act on.
        screen = launch(ArticleDetailActivity.class);
        screen.findViewById(R.id.linear_praise).performClick();
        screen.findViewById(R.id.linear_collection).performClick();
        screen.findViewById(R.id.linear_comment).performClick();
        idle();
        assertEquals(0, server.getRequestCount());
        assertNull(nextStarted());
        // The back button on the title bar still finishes the screen without an article.
        screen.findViewById(R.id.imgTitleLeft).performClick();
        assertTrue(screen.isFinishing());
    }
}
