/*
 * Closes the CVC bottom sheet from the back key: for back-key events other than key down it first
 * notifies the CVC listener, then dismisses the sheet.
 */
package app.checkout2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final CvcBottomSheet.CvcListener callback;
    public final CvcBottomSheet dialog;

    public DialogKeyListener(CvcBottomSheet.CvcListener callback, CvcBottomSheet dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back key on any action other than key down
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            callback.onBackPressed();
            dialog.dismiss();
            // Returning true consumes the event so the dialog does not also handle it; every other
            // key returns false.
            return true;
        }
        return false;
    }
}
