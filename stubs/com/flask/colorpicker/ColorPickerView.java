package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the flask colorpicker library (not served by any registry): a grid of colour
 * swatches (twelve hues in four shades, and a grey row) above a strip showing the selected
 * colour. Touching a swatch selects its colour.
 */
public class ColorPickerView extends View {

    private static final int COLUMNS = 12;
    private static final float[][] SHADES = {{1f, 1f}, {0.5f, 1f}, {1f, 0.7f}, {1f, 0.4f}};

    private final Paint paint = new Paint();
    private int selectedColor;

    public ColorPickerView(Context context) {
        super(context);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    /**
     * Rows 0..3 are the hues at each shade, row 4 runs from white to black.
     */
    private static int colorAt(int column, int row) {
        if (row == SHADES.length) {
            int v = 255 - column * 255 / (COLUMNS - 1);
            return Color.rgb(v, v, v);
        }
        return Color.HSVToColor(new float[]{column * 360f / COLUMNS, SHADES[row][0], SHADES[row][1]});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = (float) getWidth() / COLUMNS;
        int column = (int) (event.getX() / cell);
        int row = (int) (event.getY() / cell);
        if (column >= 0 && column < COLUMNS && row >= 0 && row <= SHADES.length) {
            setSelectedColor(colorAt(column, row));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize((int) (300 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * (SHADES.length + 2) / COLUMNS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COLUMNS;
        for (int row = 0; row <= SHADES.length; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawRect(0, (SHADES.length + 1) * cell, getWidth(), getHeight(), paint);
    }

    /**
     * Only FLOWER exists in this stub; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }
}
