package app.checkout;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back key handling for the payment bottom sheet.
 */
public final class BottomSheetKeyListener implements DialogInterface.OnKeyListener {

    public final PaymentFragment fragment;

    public BottomSheetKeyListener(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PaymentFragment paymentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        // Closes the dialog when the back key is released.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            // The press is left unconsumed, so only the release closes
            // the dialog. Other keys pass through.
            return false;
        }
        paymentFragment.closeDialog(false);
        return true;
    }
}
