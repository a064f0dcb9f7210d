package app.checkout2;

import android.widget.PopupWindow;

import common.Intrinsics;

import functions.Action;

import lang.Unit;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ConfirmPopupBuilder owner;

    public PopupDismissListener(ConfirmPopupBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Each dismiss runs exactly one handler, picked by the confirmed flag. A missing handler
        // means nothing runs.
        if (owner.confirmed) {
            Action<Unit> onConfirmed = owner.onConfirmed;
            if (onConfirmed != null) {
                onConfirmed.invoke();
            }
        } else {
            Action<Unit> onDismissed = owner.onDismissed;
            if (onDismissed != null) {
                onDismissed.invoke();
            }
        }
    }
}
