/*
 * Checks how MainActivity builds and switches its bottom tabs. Without navigation settings, it
 * shows three fixed tabs. With five stored navigation items, it shows one NavigateFragment tab per
 * item; six items, or a stored result without a list, fall back to the fixed tabs. Switching tabs
 * shows one fragment, hides the other, and swaps icons and text colours. The first back press
 * shows a toast instead of finishing, and a recreated screen shows only the checked tab. An empty
 * page answer is queued before each step that may start a list fragment loading.
 */
package com.calteto.app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calteto.app.AppContext;
import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.fragment.BillFragment;
import com.calteto.app.fragment.IndexFragment;
import com.calteto.app.fragment.NavigateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private static RadioButton tab(MainActivity main, int i) {
        return (RadioButton) ((RadioGroup) main.findViewById(R.id.mainTabs)).getChildAt(i);
    }

    /**
     * Reads the top drawable (index 1 of left, top, right, bottom) and returns the resource id it
     * was created from.
     */
    private static int icon(RadioButton tab) {
        Drawable top = tab.getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    /**
     * Resolves the colour resource so it can be compared with a tab's current text colour.
     */
    private static int colour(int id) {
        return AppContext.getInstance().getResources().getColor(id);
    }

    @Test
    public void fixedTabsSwitchAndBackAsksAgain() {
        // The fixed first tab loads a list as it starts, so an empty page is queued for it.
        answer(page(false, ""));
        MainActivity main = launch(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.mainTabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("头条", tab(main, 0).getText().toString());
        assertEquals("记账", tab(main, 1).getText().toString());
        assertEquals("我的", tab(main, 2).getText().toString());
        Fragment index = main.fragments.get(0);
        assertTrue(index instanceof IndexFragment && index.isVisible());

        answer(page(false, ""));
        // Switching to the bill tab starts its own list load, which the second queued answer
        // serves.
        main.clickTab(1);
        idle();
        assertEquals(1, main.getRadioIndex());
        assertTrue(main.fragments.get(1) instanceof BillFragment);
        assertTrue(main.fragments.get(1).isVisible());
        assertTrue(index.isHidden());
        // The checked tab shows its pressed icon and the others show their plain icons.
        assertEquals(R.drawable.tab_bill_press, icon(tab(main, 1)));
        assertEquals(R.drawable.tab_home, icon(tab(main, 0)));
        assertEquals(colour(R.color.black), tab(main, 1).getCurrentTextColor());
        assertEquals(colour(R.color.black_666), tab(main, 0).getCurrentTextColor());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: it returns true and only shows the toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedShowsOnlyTheCheckedTab() {
        answer(page(false, ""));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        answer(page(false, ""));
        c.get().clickTab(1);
        idle();
        // One answer is queued for each list request the recreated screen may send.
        for (int i = 0; i < 3; i++) {
            answer(page(false, ""));
        }
        // After recreation the fragment manager restores the fragments; only the one at the
        // checked index may be visible.
        MainActivity main = c.recreate().get();
        idle();
        List<Fragment> visible = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible.add(fragment);
            }
        }
        assertEquals(1, visible.size());
        assertSame(main.fragments.get(main.getRadioIndex()), visible.get(0));
    }

    private static MainActivity withItems(int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i == 0 ? "" : ",").append("{\"directSeedingTitle\":\"T").append(i)
                    .append("\",\"directSeedingUrl\":\"http://u/").append(i).append("\"}");
        }
        AppContext.getInstance().setCommonByObj("hasDirectSeeding", true);
        AppContext.getInstance().setCommonByObj("hasDirectSeedingResult",
                "{\"hasDirectSeeding\":true,\"data\":[" + items + "]}");
        return launch(MainActivity.class);
    }

    @Test
    public void serverTabsOnePerItemWithItsUrl() {
        MainActivity main = withItems(5);
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.mainTabs)).getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals("T" + i, tab(main, i).getText().toString());
            // Each navigation fragment receives its item's URL in the "url" argument.
            assertEquals("http://u/" + i, main.fragments.get(i).getArguments().getString("url"));
        }
        assertTrue(main.fragments.get(0) instanceof NavigateFragment && main.fragments.get(0).isVisible());
        main.clickTab(4);
        assertTrue(main.fragments.get(4).isVisible());
        // Navigation icons are numbered by position, starting at one: the checked fifth tab shows
        // tab_5, and the unchecked first tab shows tab_un_1.
        assertEquals(R.drawable.tab_5, icon(tab(main, 4)));
        assertEquals(R.drawable.tab_un_1, icon(tab(main, 0)));
        assertEquals(colour(R.color.black), tab(main, 4).getCurrentTextColor());
        assertEquals(colour(R.color.black_666), tab(main, 0).getCurrentTextColor());

    }

    @Test
    public void serverTabsNotOneToFiveFallBackToFixedTabs() {
        // Six items fall back to the fixed tabs, whose first tab loads a list, so an answer is
        // queued.
        answer(page(false, ""));
        MainActivity main = withItems(6);
        assertEquals(3, ((RadioGroup) main.findViewById(R.id.mainTabs)).getChildCount());
        assertEquals("头条", tab(main, 0).getText().toString());
        assertTrue(main.fragments.get(0) instanceof IndexFragment && main.fragments.get(0).isVisible());
        answer(page(false, ""));
        main.clickTab(1);
        idle();
        assertEquals(R.drawable.tab_bill_press, icon(tab(main, 1)));

        // A stored result without a list.
        AppContext.getInstance().setCommonByObj("hasDirectSeedingResult", "{\"hasDirectSeeding\":true}");
        answer(page(false, ""));
        main = launch(MainActivity.class);
        assertEquals(3, ((RadioGroup) main.findViewById(R.id.mainTabs)).getChildCount());
        assertTrue(main.fragments.get(0) instanceof IndexFragment && main.fragments.get(0).isVisible());
    }
}
