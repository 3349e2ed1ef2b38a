/*
 * Checks EditSelfActivity opened with a MineInfo that has only a cell number. Saving first
 * requires a nick, then a birthday. The sex and birthday pickers write their choices into the
 * form, and choosing a portrait from the list sets the image. A valid save posts all fields to
 * /mine/save and finishes the screen.
 */
package com.calteto.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.bean.MineInfo;
import com.calteto.app.widget.wheel.WheelView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditSelfActivityTest extends AppTest {

    /**
     * Sets a wheel's item directly, without scrolling, before the picker is submitted.
     */
    private static void turn(Activity a, int wheel, int item) {
        ((WheelView) a.findViewById(wheel)).setCurrentItem(item);
    }

    /** Submits the open picker and lets it slide out. */
    private static void submit(Activity a) {
        a.findViewById(R.id.btnSubmit).performClick();
        // One second of looper time lets the closing picker finish before the next one opens and
        // its wheels are looked up by id.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void requiresNickAndBirthdayPickersSetValuesSaveSendsThem() throws Exception {
        MineInfo info = new Gson().fromJson("{\"cell\":\"138\"}", MineInfo.class);
        EditSelfActivity a = launch(EditSelfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditSelfActivity.class).putExtra("data", info));
        // The nick is checked before the birthday, so an empty form reports only the nick.
        a.findViewById(R.id.confirm).performClick();
        assertEquals("请填写名称", toast());
        ((EditText) a.findViewById(R.id.self_nick)).setText("Bob");
        a.findViewById(R.id.confirm).performClick();
        assertEquals("请选择生日", toast());

        a.findViewById(R.id.self_sex).performClick();
        // The sex picker also uses the day wheel id; item 1 picks the second option.
        turn(a, R.id.day, 1);
        submit(a);
        assertEquals("女", text(a, R.id.self_sex));
        a.findViewById(R.id.self_birthday).performClick();
        // Year item 100 with month 0 and day 0 gives 2000-01-01, so the year wheel starts at 1900
        // and the month and day wheels are zero-based.
        turn(a, R.id.year, 100);
        turn(a, R.id.month, 0);
        turn(a, R.id.day, 0);
        submit(a);
        assertEquals("2000-01-01", text(a, R.id.self_birthday));
        a.findViewById(R.id.self_img).performClick();
        idle();
        ((RecyclerView) a.findViewById(R.id.select_recycler)).getChildAt(2).performClick();
        assertEquals(R.drawable.portrait_3,
                shadowOf(((android.widget.ImageView) a.findViewById(R.id.self_img)).getDrawable()).getCreatedFromResId());

        answer("null");
        a.findViewById(R.id.confirm).performClick();
        idle();
        Calendar c = Calendar.getInstance();
        // clear() drops the current time-of-day fields, so the expected birthDay is local midnight
        // of 2000-01-01 in milliseconds.
        c.clear();
        c.set(2000, Calendar.JANUARY, 1);
        okhttp3.mockwebserver.RecordedRequest r = request();
        assertEquals("/mine/save", r.getPath());
        // Fields go in the order nick, cell, sex, birthDay, avatar; the cell comes unchanged from
        // the extra.
        assertEquals("nick=Bob&cell=138&sex=%E5%A5%B3&birthDay=" + c.getTimeInMillis() + "&avatar=3",
                r.getBody().readUtf8());
        assertTrue(a.isFinishing());
    }
}
