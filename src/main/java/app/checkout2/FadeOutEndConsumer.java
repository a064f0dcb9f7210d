/*
 * Reacts to an animator callback by ignoring the animator and adding a RootLayoutListener to the
 * rating sheet's root view, handing it the root, the sheet and onEnd so running the end action is
 * left to that listener.
 */
package app.checkout2;

import android.view.View;

import callback.ActionConsumer;

import kotlin.jvm.functions.Function0;

public final class FadeOutEndConsumer implements ActionConsumer {
    public final RatingBottomSheet owner;
    public final Function0 onEnd;

    public FadeOutEndConsumer(RatingBottomSheet owner, Function0 onEnd) {
        this.owner = owner;
        this.onEnd = onEnd;
    }

    @Override
    public final void accept(Object animator) {
        View root = owner.binding.root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(root, owner, onEnd));
    }
}
