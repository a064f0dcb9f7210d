/*
 * Receives the PayPal browser-switch result and, when a nonce arrives, has the fragment submit an
 * AuthorizationPayload carrying the nonce and the current payment type. Errors go to the
 * fragment's authorization-failure or payment-failure handler.
 */
package app.checkout;

import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalBrowserSwitchResultCallback;

public final class PaymentAuthCallback implements PayPalBrowserSwitchResultCallback {
    public final PaymentFragment fragment;

    @Override
    public final void onResult(PayPalAccountNonce result, Exception error) {
        PaymentFragment host = this.fragment;
        // error and result are checked separately, so when both are present the failure handler
        // runs and the payload is still submitted.
        if (error != null) {
            host.handleAuthorizationFailure();
        }

        if (result != null) {
            PaymentMethods paymentMethods = host.getViewModel().getPaymentMethods();
            // paymentTypeName stays null when the methods or their type are missing, and the
            // payload is sent anyway.
            String paymentTypeName = null;
            if (paymentMethods != null) {
                PaymentType paymentType = paymentMethods.getPaymentType();
                if (paymentType != null) {
                    paymentTypeName = paymentType.name();
                }
            }

            String nonce = result.getString();
            // The constructor is positional: type name in the fourth slot, the fixed label in the
            // fifth, the nonce in the ninth, and null or false elsewhere.
            host.submitAuthorizationPayload(
                    new AuthorizationPayload(null, null, false, paymentTypeName, "braintreeAuthorizationPayload", null, null, null, nonce, null, null)
            );
        }
    }

    /**
     * A null error is ignored. A non-null error calls handlePaymentFailure, not the
     * authorization-failure handler that onResult uses.
     */
    public final void onAuthorizationError(Exception error) {
        PaymentFragment host = this.fragment;
        if (error != null) {
            host.handlePaymentFailure();
        }
    }

    public PaymentAuthCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
