package com.zenvinex.bar.customize.soft.keys.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds the text animations of the animation list, by position: 0 fade in, 1 slide in from the
 * left, 2 slide in from the right, 3 drop in from above, 4 rise from below, 5 zoom in, 6 spin,
 * 7 bounce, 8 shake, 9 flip. Any other position fades in. Every animation ends with the view back
 * in its normal place, size and opacity.
 */
public class AnimationHelper {

    /**
     * Returns the animation for position on target, not yet started.
     */
    public static AnimatorSet buildAnimator(int position, View target, long duration) {
        AnimatorSet set = new AnimatorSet();
        // Size is read now, so the target must already be laid out. Before layout both are 0, and
        // the slide, drop, rise and bounce cases do not move.
        float width = target.getWidth();
        float height = target.getHeight();
        switch (position) {
            case 1:
                set.play(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, -width, 0f));
                break;
            case 2:
                set.play(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, width, 0f));
                break;
            case 3:
                set.play(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -height, 0f));
                break;
            case 4:
                set.play(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, height, 0f));
                break;
            case 5:
                set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, 0f, 1f),
                        ObjectAnimator.ofFloat(target, View.SCALE_Y, 0f, 1f));
                break;
            case 6:
                set.play(ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f));
                break;
            case 7:
                // The bounce goes up by the full height, back down, up by half, then back down.
                // For a 40 px view the offsets are 0, -40, 0, -20, 0.
                set.play(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -height, 0f, -height / 2, 0f));
                break;
            case 8:
                // The shake offsets are in pixels and the swing shrinks. It ends at 0 so the view
                // is back in place.
                set.play(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f));
                break;
            case 9:
                // The flip starts edge-on at 90 degrees about the x axis and turns flat.
                set.play(ObjectAnimator.ofFloat(target, View.ROTATION_X, 90f, 0f));
                break;
            default:
                set.play(ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
                break;
        }
        // AnimatorSet applies this duration to every child animator.
        set.setDuration(duration);
        return set;
    }
}
