/*
 * Checks ShowImageActivity as opened by its static starter. The comma-separated addresses and
 * titles become pager pages, and the given index is the page shown first. The bottom text counts
 * the one-based position over the total, and a tap on an image finishes the activity.
 */
package com.calteto.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShowImageActivityTest extends AppTest {

    @Test
    public void showsPagesCountAndTitlesTapCloses() {
        // Index 1 of two pages, so the counter reads 1 + 1 over 2, that is 2/2.
        ShowImageActivity.startShowImageActivity(Robolectric.setupActivity(android.app.Activity.class), "u1,u2", "t1,t2", 1);
        ShowImageActivity a = launch(ShowImageActivity.class, nextStarted());
        TextView bottom = a.findViewById(R.id.photoBottom);
        assertEquals("2/2", bottom.getText().toString());
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        Set<String> titles = new HashSet<>();
        // The titles are collected into a set because the pager's children need not follow page
        // order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.photo_title)).getText().toString());
        }
        assertEquals(new HashSet<>(asList("t1", "t2")), titles);

        pager.setCurrentItem(0);
        assertEquals("1/2", bottom.getText().toString());
        View image = pager.getChildAt(0).findViewById(R.id.photo_view);
        image.performClick();
        assertTrue(a.isFinishing());
    }
}
