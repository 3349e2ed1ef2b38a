/*
 * Sets a button-like TextView to enabled or disabled and swaps its background and text colour,
 * based on whether a group of input fields all hold non-blank text. watchEditText adds a watcher
 * to each field, and every edit reruns judgeState. judgeState picks a resource table by the
 * isRectangle flag and passes it to changeButton, which applies it and calls the optional
 * ChangeListener. Each check reads the flag and the listener as they are at that moment.
 */
package com.calteto.app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.calteto.app.AppContext;
import com.calteto.app.R;

/**
 * 按钮状态工具类
 */
public class TextViewStateUtil {

    /**
     * Chooses which of the two resource tables changeState and judgeState use.
     */
    private boolean isRectangle;

    /**
     * Optional; null means no callback.
     */
    private ChangeListener mChangeListener;

    /**
     * Row 0 holds backgrounds and row 1 holds text colours; column 0 is used when enabled and
     * column 1 when disabled.
     */
    public int[][] withdrawRes = new int[][]{
            new int[]{R.drawable.bg_common_blue, R.drawable.bg_common_gray},
            new int[]{R.color.white, R.color.white}
    };

    public int[][] withdrawRectangleRes = new int[][]{
            new int[]{R.drawable.bg_common_blue, R.drawable.bg_common_gray},
            new int[]{R.color.white, R.color.white}
    };

    /**
     * Unlike changeButton, this only sets the background and the enabled flag, leaving the text
     * colour alone and never calling the listener.
     */
    public void changeState(TextView cb_button, boolean state) {
        if (isRectangle) {
            if (state) {
                cb_button.setBackgroundResource(withdrawRectangleRes[0][0]);
                cb_button.setEnabled(true);
            } else {
                cb_button.setBackgroundResource(withdrawRectangleRes[0][1]);
                cb_button.setEnabled(false);
            }
        } else {
            if (state) {
                cb_button.setBackgroundResource(withdrawRes[0][0]);
                cb_button.setEnabled(true);
            } else {
                cb_button.setBackgroundResource(withdrawRes[0][1]);
                cb_button.setEnabled(false);
            }
        }
    }

    /**
     * Attaching the watchers runs no check, so the button keeps its current state until the first
     * edit; call judgeState to set it up front.
     */
    public void watchEditText(final TextView view, final TextView... editTexts) {
        for (final TextView editText : editTexts) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every field is checked again after each edit, not just the one that changed,
                    // so a later edit can disable the button.
                    judgeState(view, editTexts);
                }
            };
            editText.addTextChangedListener(textWatcher);
            // The watcher is stored as the field's tag, replacing any earlier tag on that view.
            editText.setTag(textWatcher);
        }
    }

    public void judgeState(TextView view, TextView... editTexts) {
        boolean isAllTextAvailable = true;
        for (TextView editText : editTexts) {
            // Text is trimmed, so a field holding only spaces counts as empty. The first empty
            // field stops the loop, and with no fields at all the button is enabled.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                isAllTextAvailable = false;
                break;
            }
        }
        if (isAllTextAvailable) {
            if (isRectangle) {
                changeButton(view, withdrawRectangleRes, true);
            } else {
                changeButton(view, withdrawRes, true);
            }
        } else {
            if (isRectangle) {
                changeButton(view, withdrawRectangleRes, false);
            } else {
                changeButton(view, withdrawRes, false);
            }
        }
    }

    public void changeButton(TextView view, int[][] res, boolean isAvailable) {
        // The availability flag picks the column, for example false gives 1, which selects the
        // disabled background and text colour.
        int colorId = isAvailable ? 0 : 1;
        view.setBackgroundResource(res[0][colorId]);
        view.setEnabled(isAvailable);
        view.setTextColor(AppContext.getInstance().getResources().getColor(res[1][colorId]));
        if (mChangeListener != null) {
            // The listener gets the same flag that was applied, after the view has been updated.
            mChangeListener.change(isAvailable);
        }
    }

    public boolean isRectangle() {
        return isRectangle;
    }

    public void setRectangle(boolean rectangle) {
        isRectangle = rectangle;
    }

    public interface ChangeListener {
        void change(boolean isAvailable);
    }

    public void setChangeListener(ChangeListener changeListener) {
        mChangeListener = changeListener;
    }
}
