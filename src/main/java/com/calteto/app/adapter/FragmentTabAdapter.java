/*
 * Switches which fragment a RadioGroup shows. Checking the child at position i hides the fragment
 * at currentTab, then shows or adds fragment i in containerId. The constructor adds the start
 * fragment before it registers itself as the group's listener, so currentTab already names a shown
 * fragment when the first check arrives. Every transaction is committed and run at once, so
 * isAdded() is current for the next switch. An optional listener hears each finished switch, with
 * the new and previous positions.
 */
package com.calteto.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Shows one fragment per RadioGroup child, by position, in containerId. Fragments are added when
 * first shown and hidden, not removed, when another tab is checked.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity activity;
    /**
     * Indexed by child position in the RadioGroup, so the list order must match the order of the
     * buttons.
     */
    private List<Fragment> fragments;
    private int containerId;
    private RadioGroup radioGroup;
    /**
     * Position of the tab shown now.
     */
    private int currentTab;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * A startIndex outside 0..fragments.size()-1 adds nothing, but currentTab still takes it; with
     * -1, the first check of tab 0 adds fragment 0 and hides nothing.
     */
    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId,
                              RadioGroup radioGroup, int startIndex) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radioGroup;
        this.currentTab = startIndex;

        if (startIndex >= 0 && startIndex < fragments.size()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction().add(containerId, fragments.get(startIndex)).commit();
            fm.executePendingTransactions();
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId that matches no child, such as -1 when the group is cleared, runs through
        // the loop and leaves the shown fragment as it is.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                // Checking the shown tab again, or a child beyond the list (a fifth button with
                // four fragments gives i = 4), changes nothing and fires no listener.
                if (i == currentTab || i >= fragments.size()) {
                    return;
                }
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (currentTab >= 0 && currentTab < fragments.size()) {
                    ft.hide(fragments.get(currentTab));
                }
                Fragment fragment = fragments.get(i);
                // A fragment is added only the first time its tab is shown; after that it is
                // hidden and shown, so its view and state survive switches.
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(containerId, fragment);
                }
                ft.commit();
                // Runs the commit now, so fragment.isAdded() is already true if another check
                // arrives straight away.
                fm.executePendingTransactions();

                // currentTab moves only after the transaction has run, and the listener gets the
                // old value as lastIndex.
                int lastIndex = currentTab;
                currentTab = i;
                if (onRgsExtraCheckedChangedListener != null) {
                    // (group, checked view id, new position, previous position)
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, i, lastIndex);
                }
                return;
            }
        }
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index, int lastIndex);
    }
}
