// Stand-in for com.yanzhenjie:loading's LoadingView (version 1.0.2 is not served; 1.0.0 lacks
// setCircleColors). The served recyclerview-swipe 1.1.4 inflates it in its default load-more
// view (layout recycler_swipe_view_load_more) and calls setCircleColors(int, int, int). This one
// draws three dots in the three colours: a still sign that more is loading.
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = {0xFF777777, 0xFF777777, 0xFF777777};

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors[0] = color1;
        colors[1] = color2;
        colors[2] = color3;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    /**
     * Nothing here schedules another frame, so the dots redraw only after setCircleColors or a
     * layout change, unlike the library's view, which animates.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }
}
