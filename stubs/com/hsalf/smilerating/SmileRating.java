package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the hsalf SmileRating library (not served by any registry): five smileys in a row,
 * 0 (worst) to 4 (best), drawn as circles. Tapping one selects it and tells the listener.
 */
public class SmileRating extends View {

    private static final int COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSmileySelectionListener onSmileySelectionListener;
    private int selectedSmiley = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener onSmileySelectionListener) {
        this.onSmileySelectionListener = onSmileySelectionListener;
    }

    /**
     * The smiley under the finger is chosen when it lifts; x decides which one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int smiley = Math.min(COUNT - 1, Math.max(0, (int) (event.getX() * COUNT / getWidth())));
            boolean reselected = smiley == selectedSmiley;
            selectedSmiley = smiley;
            invalidate();
            if (onSmileySelectionListener != null) {
                onSmileySelectionListener.onSmileySelected(smiley, reselected);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (250 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COUNT;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i == selectedSmiley ? Color.parseColor("#FFC107") : Color.LTGRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
