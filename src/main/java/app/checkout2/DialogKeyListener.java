package app.checkout2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final CvcBottomSheet.CvcListener callback;
    public final CvcBottomSheet dialog;

    public DialogKeyListener(CvcBottomSheet.CvcListener callback, CvcBottomSheet dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Back key (4) on any action other than key down
        if (keyEvent.getAction() != 0 && keyCode == 4) {
            // The callback runs before dismiss. Returning true consumes the event so it is not
            // handled twice.
            callback.onBackPressed();
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
