/*
 * Checks the third tab of MainActivity. After the first tab's list call, switching tabs asks the
 * server for the profile, then shows the nickname and the portrait named by the avatar value, and
 * each row opens its own screen.
 */
package com.calteto.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.bean.MineInfo;
import com.calteto.app.ui.CollectionActivity;
import com.calteto.app.ui.EditSelfActivity;
import com.calteto.app.ui.MainActivity;
import com.calteto.app.ui.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTest {

    private static String opened(View v, int row) {
        // Returns the class name of the activity the click started; throws a NullPointerException
        // if no activity was started.
        v.findViewById(row).performClick();
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsProfileAndRowsOpenScreens() throws Exception {
        // Queued in call order: an empty list for the first tab, then the profile.
        answer(page(false, ""));
        answer("{\"nick\":\"Ann\",\"cell\":\"138\",\"avatar\":\"3\"}");
        MainActivity main = launch(MainActivity.class);
        main.clickTab(2);
        idle();
        // The first recorded request is the list call made at launch, so it is skipped.
        request();
        assertEquals("/mine/info", request().getPath());
        View v = main.fragments.get(2).getView();
        assertEquals("Ann", ((TextView) v.findViewById(R.id.nick)).getText().toString());
        // The avatar value "3" picks the drawable resource portrait_3.
        assertEquals(R.drawable.portrait_3,
                shadowOf(((ImageView) v.findViewById(R.id.portrait)).getDrawable()).getCreatedFromResId());

        v.findViewById(R.id.relative_mine_info).performClick();
        android.content.Intent edit = nextStarted();
        assertEquals(EditSelfActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the loaded profile as its data extra.
        assertEquals("Ann", ((MineInfo) edit.getSerializableExtra("data")).getNick());
        assertEquals(CollectionActivity.class.getName(), opened(v, R.id.relative_collection));
        assertEquals(SettingActivity.class.getName(), opened(v, R.id.relative_setting));
    }
}
