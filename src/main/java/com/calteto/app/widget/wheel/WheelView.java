/*
 * Draws a vertical picker that turns through an adapter's items and comes to rest on one of them.
 * While the user drags, touch input changes scrollY directly. On release, a tap, a slow drag and a
 * fling all end in smoothScrollTo, which starts the Scroller and posts scrollRunnable on every
 * animation frame until the target is reached. onScrollFinished then snaps scrollY back to
 * currentItem * itemHeight and calls the listener only when the resting item differs from
 * selectedItem. Drawing, touch and the public setters all share scrollY, currentItem and
 * itemHeight, so each setter works scrollY out again from currentItem.
 */
package com.calteto.app.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A plain wheel: shows the adapter's items around the current one, centre item dark between two
 * lines. Drag or fling to turn it; it always comes to rest on an item, then tells the
 * OnItemSelectedListener. A tap above or below the centre turns to the tapped item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;//显示的条目数，奇数
    private static final float DEFAULT_TEXT_SIZE_SP = 18;
    /**
     * For example, 18sp on a screen where that is 36px gives items 79.2px apart.
     */
    private static final float LINE_SPACING = 2.2f;//条目高度 = 字号 * LINE_SPACING

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int currentItem;
    private int selectedItem;//上次停下时的条目，用于判断是否通知监听
    /**
     * Turned distance in pixels: item k sits in the centre when scrollY == k * itemHeight.
     */
    private float scrollY;
    /**
     * Height of one item slot in pixels, set only by setTextSize; every conversion between scrollY
     * and item positions multiplies or divides by it.
     */
    private float itemHeight;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop, minFlingVelocity, maxFlingVelocity;
    private float lastY, downY;
    private boolean dragged;
    /**
     * Exact end of the running turn. It is used when the Scroller finishes or the view detaches,
     * so the wheel lands exactly on an item even though startScroll only takes ints.
     */
    private float targetY;
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the Scroller reports it is done, the last frame sets scrollY to the exact float
            // target rather than the Scroller's rounded int position.
            if (scroller.computeScrollOffset() && !scroller.isFinished()) {
                scrollY = scroller.getCurrY();
                updateCurrentItem();
                invalidate();
                // Re-posts itself each frame; smoothScrollTo and stopScroll remove any pending
                // copy, so only one loop runs at a time.
                postOnAnimation(this);
            } else {
                scrollY = targetY;
                onScrollFinished();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paintCenter.setColor(0xff333333);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xffaaaaaa);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(0xffdddddd);
        // Sets itemHeight and scrollY for the first time, and so must come after the paints are
        // set up.
        setTextSize(DEFAULT_TEXT_SIZE_SP);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A turn still running belongs to the old adapter, so it is dropped before currentItem is
        // clamped to the new count.
        stopScroll();
        setCurrentItem(currentItem);
        requestLayout();
    }

    /**
     * Moves straight to the item (clamped to the adapter), without telling the listener.
     */
    public void setCurrentItem(int index) {
        stopScroll();
        int count = getItemsCount();
        // Clamps even on a cyclic wheel: with 5 items, index 7 becomes 4 and -2 becomes 0; an
        // empty adapter gives 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        selectedItem = currentItem;
        // Centres the item at its plain position, which also discards any wrapped position a
        // cyclic wheel may have reached.
        scrollY = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        // A 36px text gives 79.2px slots; scrollY is rebuilt so that the same item stays centred
        // at the new size.
        itemHeight = px * LINE_SPACING;
        scrollY = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Calls setCurrentItem to clamp currentItem and rebuild scrollY at its plain position.
        setCurrentItem(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * The adapter index shown at slot position (wrapped when cyclic), -1 for none.
     */
    private int indexAt(int position) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            // floorMod keeps negative slots in range: with 5 items, slot -1 is item 4 and slot 7
            // is item 2.
            return Math.floorMod(position, count);
        }
        return position >= 0 && position < count ? position : -1;
    }

    private void updateCurrentItem() {
        // Picks the nearest slot: scrollY 130 with itemHeight 79.2 is 1.64, so slot 2. Past the
        // ends of a non-cyclic wheel, currentItem keeps its old value.
        int index = indexAt(Math.round(scrollY / itemHeight));
        if (index >= 0) {
            currentItem = index;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five slots tall plus padding, and as wide as four digits; resolveSize lets an exact or
        // at-most spec from the parent win.
        int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = (int) paintCenter.measureText("0000") + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        if (count == 0) {
            return;
        }
        float position = scrollY / itemHeight;
        int base = (int) Math.floor(position);
        int center = Math.round(position);
        // One slot more on each side than fit, so items entering at the edges appear while
        // turning. At position 2.4, base is 2 and slots -1 to 5 are tried, with -1 skipped unless
        // the wheel is cyclic.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = indexAt(base + k);
            if (index < 0) {
                continue;
            }
            // Distance of the slot from the centre line in pixels: at position 2.4, slot 3 sits
            // 0.6 of an item below the centre.
            float y = centerY + (base + k - position) * itemHeight;
            // The dark paint goes to the rounded slot, the same slot that updateCurrentItem picks.
            Paint paint = base + k == center ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // drawText takes a baseline, so subtracting the mean of ascent and descent puts the
            // middle of the glyphs on y.
            canvas.drawText(String.valueOf(adapter.getItem(index)), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            // With nothing to show, the wheel declines touches, so the parent gets them.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the finger moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dragged only decides between tap and drag on release; the wheel follows every
                // move, even inside the slop.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                // A finger moving up makes y smaller, so scrollY grows and the wheel turns towards
                // later items.
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // 点击：转到点中的条目
                    int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    smoothScrollTo(Math.round(scrollY / itemHeight + offset) * itemHeight);
                } else {
                    // Measured in pixels per second and capped at the system maximum; the sign is
                    // flipped for fling because scrollY grows as the finger moves up.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(-velocity);
                    } else {
                        smoothScrollTo(Math.round(scrollY / itemHeight) * itemHeight);
                    }
                }
                // The tracker lives for one gesture; the next touch obtains a fresh one.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still settles on the nearest item, so the wheel never rests
                // between two items.
                smoothScrollTo(Math.round(scrollY / itemHeight) * itemHeight);
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float maxScrollY() {
        // Position at which the last item is centred: 4 items at 79.2px give 237.6.
        return (getItemsCount() - 1) * itemHeight;
    }

    private void scrollBy(float dy) {
        scrollY += dy;
        if (!cyclic) {
            // A non-cyclic wheel stops at its ends; on a cyclic one scrollY may grow or go
            // negative without limit, and indexAt wraps it.
            scrollY = Math.max(0, Math.min(scrollY, maxScrollY()));
        }
        updateCurrentItem();
        invalidate();
    }

    private void fling(float velocity) {
        // The fling only finds how far to go; the wheel then turns to the item nearest that end.
        scroller.fling(0, Math.round(scrollY), 0, Math.round(velocity), 0, 0,
                Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        int duration = scroller.getDuration();
        // For example, a final Y of 500 with itemHeight 79.2 is 6.31 slots, so the wheel aims at 6
        // * 79.2 = 475.2.
        float end = Math.round(scroller.getFinalY() / itemHeight) * itemHeight;
        // Only the distance and the duration were needed; smoothScrollTo runs the actual turn over
        // that duration.
        scroller.forceFinished(true);
        smoothScrollTo(end, duration);
    }

    private void smoothScrollTo(float y) {
        // Taps and slow releases settle in 200 ms.
        smoothScrollTo(y, 200);
    }

    private void smoothScrollTo(float y, int duration) {
        if (!cyclic) {
            y = Math.max(0, Math.min(y, maxScrollY()));
        }
        targetY = y;
        removeCallbacks(scrollRunnable);
        // Scroller works in ints, so the start and the distance are rounded, and the last frame
        // corrects this through targetY; the duration is at least 1 ms.
        scroller.startScroll(0, Math.round(scrollY), 0, Math.round(y - scrollY), Math.max(duration, 1));
        postOnAnimation(scrollRunnable);
    }

    private void stopScroll() {
        removeCallbacks(scrollRunnable);
        // Leaves scrollY where it is, possibly between two items, so callers set it afterwards.
        scroller.forceFinished(true);
    }

    private void onScrollFinished() {
        updateCurrentItem();
        // Cyclic turns may go round many times; start the next turn from the plain position.
        scrollY = currentItem * itemHeight;
        invalidate();
        // A turn that ends on the item it started from never calls the listener; setCurrentItem
        // does not call it either, since it updates selectedItem itself.
        boolean changed = currentItem != selectedItem;
        selectedItem = currentItem;
        if (onItemSelectedListener != null && changed) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A turn cut short by detaching is finished at once, so the view is left on its final item
        // and the listener still hears of it.
        if (!scroller.isFinished()) {
            stopScroll();
            scrollY = targetY;
            onScrollFinished();
        }
    }
}
