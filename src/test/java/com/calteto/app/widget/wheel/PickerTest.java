/*
 * Tests the wheel pickers and ViewAnimation. TimePickerView must clamp the day to the chosen
 * month's length, both when the month wheel settles and when submit comes first, and must report
 * the picked date. DayPickerView must report the chosen string on submit and nothing on cancel.
 * ViewAnimation must grow the view's height from its set size by the given addition while fading
 * the visible view in and the invisible view out.
 */
package com.calteto.app.widget.wheel;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PickerTest extends AppTest {

    /** Taps the wheel one item above its centre, as a user would, and lets it come to rest. */
    private static void tapItemAbove(WheelView wheel) {
        // The tap lands a fifth of the height above the centre; for example, on a 500-pixel wheel
        // y is 250 − 100 = 150.
        float y = wheel.getHeight() / 2f - wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling a second of looper time lets the wheel's scroll run to rest before the current
        // item is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void timePickerKeepsToMonthEndDayPickerGivesChosenString() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerView time = new TimePickerView(a, TimePickerView.Type.YEAR_MONTH_DAY);
        Date[] date = new Date[1];
        time.setOnTimeSelectListener(d -> date[0] = d);
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() zeroes every time field, so only the date matters when dates are compared later;
        // 31 March is month index 2.
        c.set(2024, Calendar.MARCH, 31);
        time.setTime(c.getTime());
        time.show();
        idle();
        WheelView month = (WheelView) time.findViewById(R.id.month);
        tapItemAbove(month);
        // One item above March is index 1, February, and its day 31 is clamped to 2024's last
        // February day.
        assertEquals(1, month.getCurrentItem());
        assertEquals(28, ((WheelView) time.findViewById(R.id.day)).getCurrentItem()); // 29 (leap)
        time.findViewById(R.id.btnSubmit).performClick();
        c.set(2024, Calendar.FEBRUARY, 29);
        assertEquals(c.getTime(), date[0]);
        // 2023 is not a leap year, so February's last day is 28 and that is what submit must give.
        c.set(2023, Calendar.JANUARY, 31);
        time.setTime(c.getTime());
        month.setCurrentItem(1); // submitted before the month wheel comes to rest: day wheel still at 31
        time.findViewById(R.id.btnSubmit).performClick();
        c.set(2023, Calendar.FEBRUARY, 28);
        assertEquals(c.getTime(), date[0]);

        // Three choices, so index 2 picks the string c.
        DayPickerView day = new DayPickerView(a, Arrays.asList("a", "b", "c"));
        String[] chosen = new String[1];
        day.setOnTimeSelectListener(s -> chosen[0] = s);
        ((WheelView) day.findViewById(R.id.day)).setCurrentItem(2);
        day.findViewById(R.id.btnCancel).performClick();
        assertNull(chosen[0]);
        day.findViewById(R.id.btnSubmit).performClick();
        assertEquals("c", chosen[0]);
    }

    @Test
    public void viewAnimationGrowsFromTheViewsSizeAndFadesTheVisibleViewIn() {
        Activity a = Robolectric.setupActivity(Activity.class);
        View view = new View(a);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 300));
        View in = new View(a);
        View out = new View(a);
        ViewAnimation anim = new ViewAnimation(100);
        anim.setVisiable(in);
        anim.setInVisiable(out);
        anim.start(view, 0, ViewAnimation.RELATIVE_ADDITION, 100, ViewAnimation.RELATIVE_ADDITION, 0);
        anim.initialize(100, 300, 100, 300);
        anim.ensureInterpolator();
        // At interpolated time 0 the height stays 300, the set size; at time 1 it is 300 + 100 =
        // 400, while in goes from alpha 0 to 1 and out from 1 to 0.
        anim.applyTransformation(anim.getInterpolator().getInterpolation(0), new Transformation());
        assertEquals(300, view.getLayoutParams().height);
        assertEquals(0f, in.getAlpha(), 0f);
        assertEquals(1f, out.getAlpha(), 0f);
        anim.applyTransformation(anim.getInterpolator().getInterpolation(1), new Transformation());
        assertEquals(400, view.getLayoutParams().height);
        assertEquals(1f, in.getAlpha(), 0f);
        assertEquals(0f, out.getAlpha(), 0f);
    }
}
