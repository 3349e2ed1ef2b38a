/*
 * Wraps the WheelView with id day inside a given view, fills it with a list of day strings and
 * reads back the selected string.
 */
package com.calteto.app.widget.wheel;

import android.view.View;

import com.calteto.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class WheelDay {
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	List<String> days;
	private View view;
	private WheelView wv_day;

	public WheelDay(View view) {
		this.view = view;
		setView(view);
	}

	/**
	 * The type argument is not used, so this behaves like the one-argument constructor.
	 */
	public WheelDay(View view, TimePickerView.Type type) {
		this.view = view;
		setView(view);
	}

	/**
	 * Must run before setCyclic or getTime, because this is where wv_day is looked up. Each call
	 * also resets the selection to index 0 and sets the text size to 6 * 3 = 18.
	 */
	public void setPicker(List<String> days) {
		this.days = days;
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_day.setAdapter(new DayWheelAdapter(days));
		wv_day.setCurrentItem(0);
		int textSize = 6;
		textSize = textSize * 3;
		wv_day.setTextSize(textSize);
	}

	public void setCyclic(boolean cyclic){
		wv_day.setCyclic(cyclic);
	}

	public String getTime() {
		// Returns the list entry at the wheel's current index.
		return days.get(wv_day.getCurrentItem());
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
