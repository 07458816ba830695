/*
 * Plays a brief pulse on a view by scaling both axes together.
 */
package com.dalmerex.example.liaodongxueyuan.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimatorUtils {
    /** Makes the view swell and shrink back once. */
    public static void setScalse(View view) {
        AnimatorSet set = new AnimatorSet();
        // Each axis runs from 1 to 1.3 and back to 1 within the same 300 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        set.setDuration(300);
        set.start();
    }
}
