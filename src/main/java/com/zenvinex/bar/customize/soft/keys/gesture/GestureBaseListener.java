package com.zenvinex.bar.customize.soft.keys.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that turns a fling into onSwipe with the fling's main direction: the axis
 * that moved more wins.
 */
public abstract class GestureBaseListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Returns whether the swipe was consumed; that is also what onFling returns.
     */
    public abstract boolean onSwipe(SwipeDirection direction);

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event can be null for a gesture whose start this detector did not see. Such a
        // fling is not consumed.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        SwipeDirection direction;
        // A tie counts as vertical, including a fling that did not move at all. With dy = 0 that
        // reports up.
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx > 0 ? SwipeDirection.right : SwipeDirection.left;
        } else {
            direction = dy > 0 ? SwipeDirection.down : SwipeDirection.up;
        }
        return onSwipe(direction);
    }
}
