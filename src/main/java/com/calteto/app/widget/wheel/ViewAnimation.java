package com.calteto.app.widget.wheel;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.calteto.app.R;

/**
 * A class defineds the animation of height, width and alpha of a {@link View}.
 *
 */
public class ViewAnimation extends Animation implements Runnable {

    /**
     * 0<br>
     */
    public static final int RELATIVE_SUBSTRACTION = 0;
    /**
     * 2<br>
     */
    public static final int RELATIVE_ADDITION = 2;
    /**
     * Returned by getAnimationResource for gravities with no animation.
     */
    private static final int INVALID = -1;
    private int mDy = 0;
    private int mDx = 0;
    /**
     * End sizes set in initialize; applyTransformation moves the size from one delta short of them
     * to them.
     */
    private int endHeight = 0;
    private int endWidth = 0;
    private long mStartOffset;
    private int dxType = 0;
    private int dyType = 0;
    private View visiable;
    private View inVisiable;
    private View view;
    private OnAnimationRunningListener mListener;

    /**
     * <br/>
     * Default type is {@link #RELATIVE_SUBSTRACTION}.
     *
     * @param durationMillis the animation duration, use ms.
     */
    public ViewAnimation(int durationMillis) {
        this.setDuration(durationMillis);
        dxType = dyType = RELATIVE_SUBSTRACTION;
    }

    /**
     * <br/>
     * Default type is {@link #RELATIVE_SUBSTRACTION}.
     *
     * @param dx             width increase or decrease.
     * @param dy             height increase or decrease.
     * @param durationMillis the animation duration, use ms.
     */
    public ViewAnimation(int durationMillis, int dx, int dy) {
        mDy = dy;
        mDx = dx;
        dxType = dyType = RELATIVE_SUBSTRACTION;
        this.setDuration(durationMillis);
    }

    /**
     * @param dx             width increase or decrease.
     * @param dxType         width increase or decrease type, value is {@link #RELATIVE_SUBSTRACTION} or {@link #RELATIVE_ADDITION}
     * @param dy             height increase or decrease.
     * @param dyType         height increase or decrease type, value is {@link #RELATIVE_SUBSTRACTION} or {@link #RELATIVE_ADDITION}
     * @param durationMillis the animation duration, use ms.
     */
    public ViewAnimation(int durationMillis, int dx, int dxType, int dy, int dyType) {
        mDy = dy;
        mDx = dx;
        this.dxType = dxType;
        this.dyType = dyType;
        this.setDuration(durationMillis);
    }

    /**
     * <br>
     * 获取进入和离开动画
     *
     * @param gravity
     * @param isInAnimation
     * @return
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only Gravity.BOTTOM has slide animations; other gravities give INVALID (-1).
        int resid = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                resid = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }

        return resid;
    }

    public View getVisiable() {
        return visiable;
    }

    /**
     * <br>
     * Alpha动画中可设置可见和不可见组件，该方法设置可见组件
     *
     * @param visiable 设置由透明到不透明的组件
     */
    public void setVisiable(View visiable) {
        this.visiable = visiable;
    }

    /**
     * @return when call setInVisiable return the view {@link #setInVisiable(View)}.
     */
    public View getInVisiable() {
        return inVisiable;
    }

    /**
     * <br>
     * Alpha动画中可设置可见和不可见组件，该方法设置不可见组件
     * @param inVisiable 设置由不透明到透明不可见的组件
     */
    public void setInVisiable(View inVisiable) {
        this.inVisiable = inVisiable;
    }

    @Override
    protected void ensureInterpolator() {
        // The default curve (1-p)^2 falls from 1 to 0, e.g. p=0.5 gives 0.25, so sizes start one
        // delta from the end, at the view's own size, and settle at end.
        if (this.getInterpolator() == null) {
            this.setInterpolator(new Interpolator() {

                @Override
                public float getInterpolation(float input) {
                    return (1 - input) * (1 - input);
                }
            });
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // view is null until a start method runs, so this animation must be started through
        // start().
        ViewGroup.LayoutParams l = view.getLayoutParams();
        // Example, subtraction: height 300, dy 100 gives end 200, so the height runs 300 down to
        // 200; addition gives end 400 and runs 300 up to 400.
        l.height = endHeight + (int) ((dyType == RELATIVE_ADDITION ? -mDy : mDy) * interpolatedTime);
        l.width = endWidth + (int) ((dxType == RELATIVE_ADDITION ? -mDx : mDx) * interpolatedTime);
        // View.setAlpha exists only from API 11. With the default curve the visible view fades in
        // from 0 to 1 and the invisible one out.
        if (Build.VERSION.SDK_INT > 10) {
            if (visiable != null) {
                visiable.setAlpha(1 - interpolatedTime);
            }
            if (inVisiable != null) {
                inVisiable.setAlpha(interpolatedTime);
            }
        }
        view.setLayoutParams(l);

        if (mListener != null) {
            mListener.onAnimationRunning(interpolatedTime);
        }

        // 动画结束，保险起见，主动关闭动画
        if (l.height == endHeight && l.width == endWidth) {
            cancel();
        }
    }

    @Override
    public void setStartOffset(long startOffset) {
        // Kept locally and never passed to super; start() uses it to post a delayed run().
        mStartOffset = startOffset;
    }

    @Override
    public long getStartOffset() {
        return mStartOffset;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Uses the view size at initialization, so end sizes follow the current layout.
        endHeight = resolveSize(dyType, mDy, height);
        endWidth = resolveSize(dxType, mDx, width);
    }

    /**
     * <br/>resolve dx or dy width change mode.
     * @param type relative type {@link #RELATIVE_ADDITION} or {@link #RELATIVE_SUBSTRACTION}.
     * @param value value can choose.
     * @param size view dx or dy size.
     * @return if type equals {@link #RELATIVE_ADDITION} then value = size + value, else value = size - value, but if it
     * result less than 0, then value = 0,
     */
    protected int resolveSize(int type, int value, int size) {
        // Unknown types fall back to subtraction, which clamps at 0 (size 50, value 80 gives 0);
        // addition is not clamped.
        switch (type) {
            case RELATIVE_ADDITION:
                return size + value;
            case RELATIVE_SUBSTRACTION:
            default:
                return Math.max(0, size - value);
        }
    }

    /**
     * <br>
     * Start again, just see {@link #start(View, int, int, int, int, long)}.
     */
    public void start(View v, int dx, int dy) {
        // Subtraction on both axes; a previously set offset still applies.
        start(v, dx, RELATIVE_SUBSTRACTION, dy, RELATIVE_SUBSTRACTION, 0);
    }

    /**
     * <br>
     * Start again, just see {@link #start(View, int, int, int, int, long)}.
     */
    public void start(View v, int dx, int dy, long startOffset) {
        start(v, dx, RELATIVE_SUBSTRACTION, dy, RELATIVE_SUBSTRACTION, startOffset);
    }

    /**
     * <br>
     * 再次开始，必须把上次停止的状态重置初始状态，执行本条命令。
     */
    public void start(View v) {
        // Reuses dx, dy and types from the last constructor or start call.
        view = v;
        v.startAnimation(this);
    }

    /**
     * @param v       the view which want to animate.
     * @param dx      the be change width size.
     * @param dxType  width change mode has two
     *                <ul>
     *                <li>width  = width - dx</li>
     *                <li>width  = width + dx</li>
     *                </ul>
     * @param dy      the be change height size.
     * @param dyType  height change mode has two
     *                <ul>
     *                <li>height  = height - dy</li>
     *                <li>height  = height + dy</li>
     *                </ul>
     * @param startOffset start offset millisecond.
     */
    public void start(View v, int dx, int dxType, int dy, int dyType, long startOffset) {
        view = v;
        mDy = dy;
        mDx = dx;
        this.dxType = dxType;
        this.dyType = dyType;
        // A zero offset does not clear an earlier one, so later starts stay delayed.
        if (startOffset > 0) {
            setStartOffset(startOffset);
        }
        long timeOff = getStartOffset();
        if (getStartOffset() > 0) {
            // The delayed path calls run(), which starts the animation on view.
            v.postDelayed(this, timeOff);
        } else {
            v.startAnimation(this);
        }
    }

    @Override
    public void run() {
        // view is always assigned by start() before this is posted.
        view.startAnimation(this);
    }

    /**
     * @return animation running listener
     */
    public OnAnimationRunningListener getOnAnimationRunningListener() {
        return mListener;
    }

    /**
     * @param listener animation running listener
     */
    public void setOnAnimationRunningListener(OnAnimationRunningListener listener) {
        this.mListener = listener;
    }

    /**
     * animation running listener.
     *
     */
    public interface OnAnimationRunningListener {
        public void onAnimationRunning(float interpolatedTime);
    }

}
