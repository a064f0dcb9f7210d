package app.checkout2;

import android.animation.Animator;
import android.view.View;

import common.Intrinsics;

import consumers.ActionConsumer;

import functions.Action;

public final class GooglePayResultConsumer implements ActionConsumer {
    public final RatingBottomSheet owner;
    public final Action onEnd;

    public GooglePayResultConsumer(RatingBottomSheet owner, Action onEnd) {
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
