/*
 * Runs exactly one of the builder's two callbacks when its popup closes: onConfirmed if the
 * confirmed flag is set at that moment, otherwise onDismissed.
 */
package app.checkout2;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ConfirmPopupBuilder owner;

    public PopupDismissListener(ConfirmPopupBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        if (owner.confirmed) {
            Function0<Unit> onConfirmed = owner.onConfirmed;
            // Either callback may be null, in which case the dismissal does nothing more.
            if (onConfirmed != null) {
                onConfirmed.invoke();
            }
        } else {
            Function0<Unit> onDismissed = owner.onDismissed;
            if (onDismissed != null) {
                onDismissed.invoke();
            }
        }
    }
}
