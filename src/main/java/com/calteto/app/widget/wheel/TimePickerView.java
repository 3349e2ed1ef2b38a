/*
 * Builds the date picker on BasePickerView. The constructor inflates the wheels into the content
 * area, gives the year and month wheels fixed adapters, and hooks both to fitDays, which replaces
 * the day adapter whenever the month length changes. dayCount tracks the day adapter's size so the
 * adapter is rebuilt only when the length differs. getTime turns the three wheel positions back
 * into a Date, and onClick tells the buttons apart by their tags.
 */
package com.calteto.app.widget.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calteto.app.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker with year, month and day wheels; the day wheel always holds the days of the chosen
 * month. Submit reports the chosen day (at 00:00, local time), cancel only dismisses.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    /**
     * Year wheel index 0 is 1900, so year = START_YEAR + index; for example, index 124 is 2024.
     */
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private OnTimeSelectListener timeSelectListener;
    private View btnSubmit, btnCancel;
    private WheelView wvYear, wvMonth, wvDay;
    /**
     * Starts at 0, so the first fitDays call always installs a day adapter.
     */
    private int dayCount;//日转轮当前的天数

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    /**
     * Every type shows the year, month and day wheels; only YEAR_MONTH_DAY is used.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // ----时间转轮
        wvYear = (WheelView) findViewById(R.id.year);
        wvMonth = (WheelView) findViewById(R.id.month);
        wvDay = (WheelView) findViewById(R.id.day);
        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR, "年"));
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "月"));
        // A new year or month refits the day wheel, e.g. 31 March to February gives its last day.
        OnItemSelectedListener fitDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fitDays();
            }
        };
        wvYear.setOnItemSelectedListener(fitDays);
        wvMonth.setOnItemSelectedListener(fitDays);
        // Starts on today, so the day wheel has an adapter before any caller sets a date.
        setTime(new Date());
    }

    /**
     * Turns the wheels to the date; null means today. Years outside 1900-2100 are clamped.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wvYear.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        // Calendar months are 0-based, so they map straight to the month wheel index; for example,
        // March is 2.
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        // Days are fitted before the day is set, so, for example, the 29th of a leap-year February
        // falls inside the adapter.
        fitDays();
        wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
    }

    private int maxDay() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, so only the chosen year and month decide the month
        // length.
        calendar.clear();
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        // For example, year index 124 with month index 1 is February 2024, which gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void fitDays() {
        int max = maxDay();
        // An unchanged length keeps the adapter and the chosen day, so moving between two 31-day
        // months does not reset the day wheel.
        if (max != dayCount) {
            int day = wvDay.getCurrentItem();
            dayCount = max;
            wvDay.setAdapter(new NumericWheelAdapter(1, max, "日"));
            // 超出当月天数时取当月最后一天
            wvDay.setCurrentItem(Math.min(day, max - 1));
        }
    }

    /**
     * The chosen day at 00:00; the day is clamped again in case a wheel has not come to rest yet.
     */
    private Date getTime() {
        // The wheel index is the day minus one; for example, index 30 in February 2023 gives
        // min(31, 28) = 28.
        int day = Math.min(wvDay.getCurrentItem() + 1, maxDay());
        Calendar calendar = Calendar.getInstance();
        // Cleared so hours, minutes, seconds and milliseconds are zero.
        calendar.clear();
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), day);
        return calendar.getTime();
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (timeSelectListener != null) {
                // The date is reported before the slide-out starts, and the picker hides whether
                // or not a listener is set.
                timeSelectListener.onTimeSelect(getTime());
            }
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * The numbers min..max, each shown with its label, e.g. "2024年".
     */
    private static class NumericWheelAdapter implements WheelAdapter<String> {
        private final int min, max;
        private final String label;

        NumericWheelAdapter(int min, int max, String label) {
            this.min = min;
            this.max = max;
            this.label = label;
        }

        @Override
        public int getItemsCount() {
            // For example, 1900 to 2100 gives 201 items, and 1 to 12 gives 12.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return (min + index) + label;
        }

        @Override
        public int indexOf(String item) {
            // Linear search by rendered text; an item with another label or outside the range
            // gives -1.
            for (int i = 0; i < getItemsCount(); i++) {
                if (getItem(i).equals(item)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
