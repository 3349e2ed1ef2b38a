/*
 * Checks TextViewStateUtil. watchEditText enables the button only while every watched field holds
 * non-blank text. It shows bg_common_blue when the button is enabled and bg_common_gray when it is
 * not, and it tells the change listener the state on each text change. changeState sets the same
 * state and background directly, without telling the listener.
 */
package com.calteto.app.util;

import android.widget.EditText;
import android.widget.TextView;

import com.calteto.app.AppContext;
import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TextViewStateUtilTest extends AppTest {

    private static int background(TextView view) {
        // Robolectric records the resource id a drawable was created from, so backgrounds are
        // compared by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void enabledOnlyWhenEveryFieldHasText() {
        AppContext app = AppContext.getInstance();
        TextView button = new TextView(app);
        EditText a = new EditText(app);
        EditText b = new EditText(app);
        TextViewStateUtil util = new TextViewStateUtil();
        List<Boolean> heard = new ArrayList<>();
        util.setChangeListener(heard::add);
        util.watchEditText(button, a, b);

        a.setText("x");
        assertFalse(button.isEnabled());
        b.setText("   ");
        // Whitespace alone counts as empty, so a blank second field keeps the button off.
        assertFalse(button.isEnabled());
        b.setText("y");
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.bg_common_blue, background(button));
        a.setText("");
        assertFalse(button.isEnabled());
        assertEquals(R.drawable.bg_common_gray, background(button));
        // The listener hears every text change, even when the state stays false, so the first two
        // calls are both false.
        assertEquals(List.of(false, false, true, false), heard);

        util.changeState(button, true);
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.bg_common_blue, background(button));
        util.changeState(button, false);
        assertFalse(button.isEnabled());
        assertEquals(R.drawable.bg_common_gray, background(button));
        // The two changeState calls added nothing, so the count is still four.
        assertEquals(4, heard.size());
    }
}
