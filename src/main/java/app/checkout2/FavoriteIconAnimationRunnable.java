/*
 * Plays a pop animation on a view: a fast overshooting scale-up to a fixed peak, then a shorter
 * accelerating return to normal size, after which FavoriteAnimatorConsumer runs. Each run() builds
 * new animators, so every call starts an independent sequence.
 */
package app.checkout2;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.discover.FavoriteAnimatorConsumer;
import app.discover.ScaleDownListener;
import app.discover.ScaleUpListener;

import common.AnimatorCallbacks;

public final class FavoriteIconAnimationRunnable implements Runnable {
    public final float scale;
    public final View view;

    public FavoriteIconAnimationRunnable(View view) {
        this.scale = 1.3f;
        this.view = view;
    }

    @Override
    public void run() {
        ValueAnimator grow = ValueAnimator.ofFloat(new float[]{1.0f, scale}).setDuration(250);
        grow.setInterpolator(new OvershootInterpolator());
        grow.addUpdateListener(new ScaleUpListener(view, 1));
        ValueAnimator shrink = ValueAnimator.ofFloat(new float[]{scale, 1.0f}).setDuration(100);
        shrink.setInterpolator(new AccelerateInterpolator());
        shrink.addUpdateListener(new ScaleDownListener(view, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        // Grow plays before shrink: 250 ms from 1.0 to 1.3, then 100 ms from 1.3 back to 1.0, 350
        // ms in all.
        animatorSet.play(grow).before(shrink);
        AnimatorCallbacks animatorCallbacks = new AnimatorCallbacks(null, 15);
        // Set on the whole AnimatorSet, so it fires once, after the shrink ends.
        animatorCallbacks.onEnd = new FavoriteAnimatorConsumer(view, 1);
        animatorSet.addListener(animatorCallbacks);
        animatorSet.start();
    }
}
