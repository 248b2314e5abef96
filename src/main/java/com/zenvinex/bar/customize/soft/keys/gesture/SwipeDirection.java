package com.zenvinex.bar.customize.soft.keys.gesture;

/**
 * The direction of a fling, as GestureBaseListener reports it.
 */
public enum SwipeDirection {
    /**
     * Screen directions: down is increasing y and right is increasing x.
     */
    up, down, left, right
}
