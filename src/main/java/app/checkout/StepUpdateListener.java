/*
 * When run with an Animator, sets the fragment's currentStep to the step given at construction and
 * reports it to the view model.
 */
package app.checkout;

import android.animation.Animator;

public final class StepUpdateListener implements callback.ActionConsumer {
    public final EmbeddedCheckoutFragment fragment;
    public final int step;

    @Override
    public final void accept(Object anim) {
        EmbeddedCheckoutFragment host = this.fragment;
        int step = this.step;
        Animator animator = (Animator)anim;
        // currentStep is assigned first so onStepChanged gets the new value. BackKeyListener reads
        // this field to choose between stepping back and dismissing.
        host.currentStep = step;
        host.getViewModel().onStepChanged(host.currentStep);
    }

    public StepUpdateListener(EmbeddedCheckoutFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }
}
