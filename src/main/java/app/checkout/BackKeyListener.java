/*
 * Handles the hardware back key for the checkout dialog, reacting to every event of that key
 * except ACTION_DOWN, so one press is handled once and not on both its down and up events.
 */
package app.checkout;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.checkout2.LoadingPopup;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final EmbeddedCheckoutFragment fragment;

    // Back released: go one step back, or close the sheet on the first step
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        EmbeddedCheckoutFragment host = this.fragment;
        // ACTION_DOWN events and other keys return false and are left to the dialog.
        if (event.getAction() != KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Any loading popup is hidden before either branch runs.
            LoadingPopup loadingPopup = host.loadingPopup;
            if (loadingPopup != null) {
                loadingPopup.hideLoading();
            }

            // Past step 1, the buttons are re-enabled and the flow resets one step back. On step 1
            // or lower, dismissReason is set to 1 before dismiss(), so the view model already
            // holds it when the dismissal runs.
            if (host.currentStep > 1) {
                host.setPrimaryButtonEnabled(true);
                host.setReserveClickable(true);
                host.resetPaymentFlow(false);
            } else {
                host.getViewModel().dismissReason = 1;
                host.dismiss();
            }

            // Returning true consumes the key, so the dialog does not also run its default
            // cancel-on-back.
            return true;
        } else {
            return false;
        }
    }

    public BackKeyListener(EmbeddedCheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
