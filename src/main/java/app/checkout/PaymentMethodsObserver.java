/*
 * One Observer serves two Boolean streams of the embedded checkout, with kind fixed at
 * construction. Kind 0 shows a generic error popup when the value is true. Any other kind hides
 * loading and refreshes the order on every emission.
 */
package app.checkout;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;

import app.checkout2.ConfirmPopupBuilder;
import app.checkout2.LoadingPopup;

public final class PaymentMethodsObserver implements Observer {
    public final int kind;
    public final EmbeddedCheckoutFragment fragment;

    @Override
    public final void onChanged(Object value) {
        // Only kind 0 is special-cased; every other value takes the order-update path.
        switch (kind) {
            case 0:
                {
                    EmbeddedCheckoutFragment host = this.fragment;
                    Boolean showError = (Boolean) value;
                    // Unboxing a null value throws a NullPointerException. A false value shows
                    // nothing.
                    if (showError) {
                        ConfirmPopupBuilder popup = new ConfirmPopupBuilder(host.requireActivity());
                        popup.setMessage(R.string.generic_err_undefined_error);
                        popup.setPositiveButton(android.R.string.ok);
                        popup.cancelable = false;
                        popup.dismissOnAction = true;
                        // requireView throws IllegalStateException if the fragment has no view
                        // when the value arrives.
                        View view = host.requireView();
                        popup.anchorView = view;
                        // What happens after OK is pressed is decided by ErrorPopupListener.
                        popup.positiveListener = new ErrorPopupListener(host);
                        popup.show();
                    }
                    return;
                }
            default:
                {
                    EmbeddedCheckoutFragment host = this.fragment;
                    // The value is cast but not tested, so true and false both hide loading and
                    // call onOrderUpdated. A non-Boolean value throws a ClassCastException.
                    Boolean result = (Boolean) value;
                    LoadingPopup loadingPopup = host.loadingPopup;
                    if (loadingPopup != null) {
                        loadingPopup.hideLoading();
                    }
                    host.onOrderUpdated();
                    return;
                }
        }
    }

    public PaymentMethodsObserver(EmbeddedCheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
