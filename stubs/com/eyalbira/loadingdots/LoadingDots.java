package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the eyalbira LoadingDots library (not served by any registry): three dots, one of
 * which is drawn larger in turn while the view is shown.
 */
public class LoadingDots extends View {

    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingDots(Context context, AttributeSet attrs) {
        // This stub ignores the library's custom XML attributes (dot count, colour and others), so
        // the dots stay three and grey.
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / DOTS;
        float radius = Math.min(cell, getHeight()) / 4;
        long active = SystemClock.uptimeMillis() / STEP_MS % DOTS;
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, i == active ? radius * 1.5f : radius, paint);
        }
        postInvalidateDelayed(STEP_MS);
    }
}
