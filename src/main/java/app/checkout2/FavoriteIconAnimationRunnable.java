package app.checkout2;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.discover.FavoriteAnimatorConsumer;
import app.discover.ScaleDownListener;
import app.discover.ScaleUpListener;

import com.app.tgtg.customview.FavoriteIconView;

import common.AnimatorCallbacks;
import kotlin.jvm.internal.Intrinsics;

/**
 * The only constructor fixes the peak scale at 1.3.
 */
public final class FavoriteIconAnimationRunnable implements Runnable {
    public final float scale;
    public final View view;

    public FavoriteIconAnimationRunnable(View view) {
        this.scale = 1.3f;
        this.view = view;
    }

    @Override
    public void run() {
        float peakScale = scale;
        View animatedView = view;
        int initMarker = FavoriteIconView.initMarker;
        Intrinsics.checkNotNullParameter(animatedView, "$view");
        // The view grows from 1.0 to 1.3 over 250 ms. OvershootInterpolator briefly takes it above
        // 1.3 before it settles.
        ValueAnimator duration = ValueAnimator.ofFloat(new float[]{1.0f, peakScale}).setDuration(250);
        duration.setInterpolator(new OvershootInterpolator());
        duration.addUpdateListener(new ScaleUpListener(animatedView, 1));
        ValueAnimator duration2 = ValueAnimator.ofFloat(new float[]{peakScale, 1.0f}).setDuration(100);
        duration2.setInterpolator(new AccelerateInterpolator());
        duration2.addUpdateListener(new ScaleDownListener(animatedView, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        // The shrink back to 1.0 over 100 ms runs only after the grow step, so the whole effect
        // takes 350 ms.
        animatorSet.play(duration).before(duration2);
        AnimatorCallbacks animatorCallbacks = new AnimatorCallbacks(null, 15);
        // The end callback runs on the same view after both steps finish.
        animatorCallbacks.onEnd = new FavoriteAnimatorConsumer(animatedView, 1);
        animatorSet.addListener(animatorCallbacks);
        animatorSet.start();
    }
}
