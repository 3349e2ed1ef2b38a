/*
 * Countdown timer that drives a TextView as a resend button. While it ticks, the view is
 * unclickable and shows the remaining seconds; on finish it becomes clickable again with a retry
 * label. The isTiming flag mirrors that state for callers.
 */
package com.calteto.app.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.calteto.app.R;

/**
 * 功能描述：带计时器的button
 */
public class TimeButton extends CountDownTimer {
    private boolean isTiming;
    private TextView mTextView;

    public TimeButton(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mTextView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick reapplies the disabled look, so the view stays unclickable for the whole
        // countdown.
        isTiming = true;
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
        mTextView.setTextColor(Color.parseColor("#ffffff"));
        mTextView.setBackgroundResource(R.drawable.bg_send_capture_gray);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#bec7ce"));
        // Recolors only the first two characters. With 59000 ms left the text is "59s", so "59"
        // takes the second color and "s" stays white.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#ffffff"));
        mTextView.setBackgroundResource(R.drawable.bg_send_capture);
        isTiming = false;
    }

    public boolean isTiming() {
        return isTiming;
    }

    public void setTiming(boolean isTiming) {
        this.isTiming = isTiming;
    }
}
