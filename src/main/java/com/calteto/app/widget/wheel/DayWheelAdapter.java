package com.calteto.app.widget.wheel;

import java.util.List;

/**
 * Wheel adapter for a list of day strings.
 *
 */
public class DayWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;

    /**
     * Held by reference, not copied; later changes to the caller's list change count and items.
     */
    private List<String> days;

    private String format;

    /**
     * Default constructor
     */
    public DayWheelAdapter(List<String> days) {
        this.days = days;
    }

    /**
     * Constructor
     *
     * @param days the days
     * @param format    the format string
     */
    public DayWheelAdapter(List<String> days, String format) {
        this.days = days;
        this.format = format;
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range indexes return the string "0" instead of throwing.
        if (index >= 0 && index < getItemsCount()) {
            return days.get(index);
        }
        return "0";
    }

    @Override
    public int getItemsCount() {
        return days.size();
    }

    @Override
    public int indexOf(Object o) {
        // Matches with equals; -1 when absent.
        return days.indexOf(o);
    }
}
