/*
 * Runs one of two UI tasks picked by the constructor: for the rating sheet it animates the star at
 * index with a grow-then-shrink pop and runs StarSelectedAction at the end; for an item adapter it
 * refreshes the row at index.
 */
package app.checkout2;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import adapters.ItemAdapter;
import anim.StarSelectedAction;

import app.discover.StarScaleDownListener;

import common.AnimatorCallbacks;

import effects.ScaleUpdateListener;

public final class StarAnimationRunnable implements Runnable {
    public final Object target;
    public final int index;
    /**
     * 0 selects the star animation and 1 the adapter refresh; only the constructors set it.
     */
    public final int mode;

    public StarAnimationRunnable(ItemAdapter target, int index) {
        this.mode = 1;
        this.target = target;
        this.index = index;
    }

    public StarAnimationRunnable(int index, RatingBottomSheet target) {
        this.mode = 0;
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                RatingBottomSheet ratingBottomSheet = (RatingBottomSheet) target;
                // The star's position gives its peak scale, e.g. 1.3 for the fourth star
                float peakScale = Float.parseFloat("1." + index);
                ImageView imageView = ratingBottomSheet.stars.get(index);
                ValueAnimator grow = ValueAnimator.ofFloat(new float[]{1.0f, peakScale}).setDuration(300);
                grow.setInterpolator(new OvershootInterpolator());
                grow.addUpdateListener(new ScaleUpdateListener(imageView, 3));
                ValueAnimator shrink = ValueAnimator.ofFloat(new float[]{peakScale, 1.0f}).setDuration(100);
                shrink.setInterpolator(new AccelerateInterpolator());
                shrink.addUpdateListener(new StarScaleDownListener(imageView, 1));
                AnimatorSet animatorSet = new AnimatorSet();
                // 300 ms overshoot up to the peak, then 100 ms accelerating back to 1.0.
                animatorSet.play(grow).before(shrink);
                AnimatorCallbacks animatorCallbacks = new AnimatorCallbacks(null, 15);
                // Attached to the whole set, so it runs once after the shrink ends.
                animatorCallbacks.onEnd = new StarSelectedAction(imageView, 6);
                animatorSet.addListener(animatorCallbacks);
                animatorSet.start();
                return;
            default:
                ItemAdapter adapter = (ItemAdapter) target;
                // Only rebinds that row; any new data must already be in the adapter.
                adapter.notifyItemChanged(index);
                return;
        }
    }
}
