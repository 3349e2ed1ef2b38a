/*
 * Shows a picker, built on BasePickerView, that lets the user choose one string from a list of
 * days. The constructor inflates the day layout into contentContainer, tags the submit and cancel
 * buttons and hands the list to a WheelDay that drives the wheel. On submit, the wheel's current
 * string goes to the listener if one is set, and then the picker dismisses. Cancel only dismisses.
 */
package com.calteto.app.widget.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calteto.app.R;

import java.util.List;

public class DayPickerView extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private OnTimeSelectListener timeSelectListener;
    private View btnSubmit, btnCancel;
    private TextView tvTitle;
    WheelDay wheelTime;

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, ONLY_DAY
    }

    public DayPickerView(Context context, List<String> days) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_day, contentContainer);
        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        // These tags are the only way onClick tells the two buttons apart.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // ----时间转轮
        final View timepickerview = findViewById(R.id.timepicker);
        wheelTime = new WheelDay(timepickerview);
        // setPicker also moves the wheel back to the first item.
        wheelTime.setPicker(days);
    }

    public void setRange(int startYear, int endYear) {
    }

    /**
     * Replacing the list resets the selection to the first day.
     */
    public void setTime(List<String> days) {
        wheelTime.setPicker(days);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view whose tag is not the cancel tag is handled as submit.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (timeSelectListener != null) {
                timeSelectListener.onTimeSelect(wheelTime.getTime());
            }
            // The picker dismisses after submit whether or not a listener is set.
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }
}
