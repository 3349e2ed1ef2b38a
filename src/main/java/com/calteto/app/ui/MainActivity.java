/*
 * Builds the bottom tab bar and its fragments at start, choosing between server-defined tabs and a
 * fixed set of three. checkNavigate reads the flag and JSON stored by GuideActivity; when these
 * yield one to five items, each becomes a RadioButton plus a NavigateFragment given the item's
 * url, otherwise IndexFragment, BillFragment and MineFragment tabs are added. FragmentTabAdapter
 * then binds the fragments to the buttons, and a listener swaps icons and text colours between the
 * previous and current tab, using the icon set that needNavigate selects. Back must be pressed
 * twice within two seconds to exit.
 */
package com.calteto.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.adapter.FragmentTabAdapter;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.NavigateEventData;
import com.calteto.app.bean.NavigateEventItem;
import com.calteto.app.common.AppManager;
import com.calteto.app.common.UIHelper;
import com.calteto.app.fragment.BillFragment;
import com.calteto.app.fragment.IndexFragment;
import com.calteto.app.fragment.MineFragment;
import com.calteto.app.fragment.NavigateFragment;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends RxBaseActivity {

    @BindView(R.id.mainTabs)
    RadioGroup mainGroups;

    /**
     * Index of the selected tab, given to the adapter as the starting tab and updated on every
     * switch; checkNavigate checks the first button, which matches the starting value of 0.
     */
    public int planIndex = 0;

    /**
     * Fragments in the same order as the RadioButtons added to mainGroups, so position i of this
     * list belongs to child i of the group.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private FragmentTabAdapter tabAdapter;
    /**
     * True only when server tabs were built; it selects the five-entry icon arrays over the
     * three-entry ones.
     */
    private boolean needNavigate;
    private NavigateEventData navigateEventData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Icons for server tabs, one per possible item; their length of five is why more than five
     * items produce no tabs.
     */
    private int[] drawableTopSelect = {R.drawable.tab_1, R.drawable.tab_2, R.drawable.tab_3, R.drawable.tab_4, R.drawable.tab_5};
    private int[] drawableTopUnSelect = {R.drawable.tab_un_1, R.drawable.tab_un_2, R.drawable.tab_un_3, R.drawable.tab_un_4, R.drawable.tab_un_5};

    /**
     * Icons for the three fixed tabs, indexed by tab position 0 to 2.
     */
    private int[] drawableDebugTopSelect = {R.drawable.tab_home_press, R.drawable.tab_bill_press, R.drawable.tab_mine_press};
    private int[] drawableDebugTopUnSelect = {R.drawable.tab_home, R.drawable.tab_bill, R.drawable.tab_mine};

    @Override
    protected void initView() {
        XiaomiUpdateAgent.update(this);
        // Must run before the adapter is made, because it fills fragments and adds the buttons the
        // adapter binds.
        checkNavigate();
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.tabContent, mainGroups, planIndex);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index, int lastIndex) {
                // The current button is found by id, the previous one by child position, so
                // lastIndex must follow the order in which buttons were added.
                RadioButton curButton = (RadioButton) radioGroup.findViewById(checkedId);
                RadioButton lastButton = ((RadioButton) radioGroup.getChildAt(lastIndex));
                planIndex = index;
                // The icon arrays are picked per mode; with the three fixed tabs, index and
                // lastIndex stay within 0 to 2, inside the three-entry arrays.
                if (!needNavigate) {
                    curButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                            .getDrawable(drawableDebugTopSelect[index]), null, null);
                    lastButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                            .getDrawable(drawableDebugTopUnSelect[lastIndex]), null, null);
                    lastButton.setTextColor(getResources().getColor(R.color.black_666));
                    curButton.setTextColor(getResources().getColor(R.color.black));
                } else {
                    curButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableTopSelect[index]), null, null);
                    lastButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableTopUnSelect[lastIndex]), null, null);
                    lastButton.setTextColor(getResources().getColor(R.color.black_666));
                    curButton.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
    }

    private void checkNavigate() {
        // The stored flag defaults to false, so without a completed guide the fixed tabs are used.
        needNavigate = (Boolean) AppContext.getInstance().getCommonByObj("hasDirectSeeding", false);
        if (needNavigate) {
            String result = (String) AppContext.getInstance().getCommonByObj("hasDirectSeedingResult", "");
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                navigateEventData = gson.fromJson(result, NavigateEventData.class);
                if (navigateEventData != null) {
                    // Only 1 to 5 items produce tabs, matching the five icons. Outside that range
                    // no server tab is added, and the fixed tabs below are shown instead.
                    List<NavigateEventItem> navigateEventDataItemList = navigateEventData.getData();
                    //超出5个就不显示
                    if (navigateEventDataItemList != null && !navigateEventDataItemList.isEmpty() && navigateEventDataItemList.size() <= 5) {
                        //创建Fragment
                        for (int i = 0; i < navigateEventDataItemList.size(); i++) {
                            //动态添加RadioButton
                            RadioButton radioButton = getNewRadioButton();
                            // Only the first server tab starts checked with the selected icon and
                            // dark text; e.g. with three items the buttons get
                            // drawableTopSelect[0], drawableTopUnSelect[1] and
                            // drawableTopUnSelect[2].
                            if (i == 0) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableTopSelect[i]), null, null);
                                radioButton.setText(navigateEventDataItemList.get(i).getDirectSeedingTitle());
                                radioButton.setTextColor(getResources().getColor(R.color.black));
                                radioButton.setChecked(true);
                            } else {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableTopUnSelect[i]), null, null);
                                radioButton.setText(navigateEventDataItemList.get(i).getDirectSeedingTitle());
                                radioButton.setTextColor(getResources().getColor(R.color.black_666));
                                radioButton.setChecked(false);
                            }
                            // Each fragment receives its item's url under the key "url".
                            Bundle bundle = new Bundle();
                            bundle.putString("url", navigateEventDataItemList.get(i).getDirectSeedingUrl());
                            NavigateFragment navigateFragment = NavigateFragment.newInstance(bundle);
                            fragments.add(navigateFragment);
                        }
                    }
                }
            }
            // No server tab was made (none stored, or not 1 to 5): the fixed tabs, with their icons.
            needNavigate = !fragments.isEmpty();
        }
        // Reached both when the stored flag was false and when no server tab was made; the first
        // of the three fixed tabs starts checked.
        if (!needNavigate) {
            RadioButton radioButton = getNewRadioButton();
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableDebugTopSelect[0]), null, null);
            radioButton.setText("头条");
            radioButton.setTextColor(getResources().getColor(R.color.black));
            radioButton.setChecked(true);
            RadioButton radioButton1 = getNewRadioButton();
            radioButton1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableDebugTopUnSelect[1]), null, null);
            radioButton1.setText("记账");
            radioButton1.setTextColor(getResources().getColor(R.color.black_666));
            radioButton1.setChecked(false);
            RadioButton radioButton2 = getNewRadioButton();
            radioButton2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableDebugTopUnSelect[2]), null, null);
            radioButton2.setText("我的");
            radioButton2.setTextColor(getResources().getColor(R.color.black_666));
            radioButton2.setChecked(false);
            // Order matches the buttons above: index 0 IndexFragment, 1 BillFragment, 2
            // MineFragment.
            fragments.add(Fragment.instantiate(this, IndexFragment.class.getName()));
            fragments.add(Fragment.instantiate(this, BillFragment.class.getName()));
            fragments.add(Fragment.instantiate(this, MineFragment.class.getName()));
        }
    }

    /**
     * Creates a tab button and adds it to mainGroups at once, so call order sets tab order; zero
     * width with weight 1 splits the bar evenly, e.g. three tabs take a third each.
     */
    private RadioButton getNewRadioButton() {
        RadioButton button = new RadioButton(this);
        button.setTextSize(10f);
        button.setSingleLine();
        button.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp5), 0, 0);
        button.setGravity(Gravity.CENTER);
        // Removes the radio mark so only the top icon and the text show.
        button.setButtonDrawable(null);
        button.setBackgroundColor(getResources().getColor(R.color.white));
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        mainGroups.addView(button, layoutParams);
        return button;
    }

    /**
     * Parsed server data; stays null when no stored result was parsed.
     */
    public NavigateEventData getNavigateEventData() {
        return navigateEventData;
    }

    /**
     * Clicking child index selects that tab as a tap would; index must be below the number of
     * buttons added.
     */
    public void clickTab(int index) {
        mainGroups.getChildAt(index).performClick();
    }

    /**
     * Finds the checked button's position by comparing ids; when no child matches, such as with
     * nothing checked, it returns 0.
     */
    public int getRadioIndex() {
        for (int i = 0; i < mainGroups.getChildCount(); i++) {
            if (mainGroups.getChildAt(i).getId() == mainGroups.getCheckedRadioButtonId())
                return i;
        }
        return 0;
    }

    /**
     * Writes nothing, so no fragments come back on recreation: initView builds the tabs anew.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A first press, or one more than 2000 ms after the hint, shows the hint and restarts
            // the window; a press within it, e.g. 1500 ms later, finishes every tracked activity
            // and ends the process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                UIHelper.showMsg(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default finish does not run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
