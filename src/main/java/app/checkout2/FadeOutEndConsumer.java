package app.checkout2;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
    public final void accept(Object obj) {
        // The animator passed in is not used.
        Animator animator = (Animator) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(onEnd, "$onEnd");
        View root = owner.binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The work is put off until the next global layout of the root view, which
        // RootLayoutListener handles along with onEnd.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(root, owner, onEnd));
    }
}
