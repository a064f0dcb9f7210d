// Stand-in for the configuration callback of Braintree's Google Pay request (payments are not rebuilt): the payment is refused.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public final class ConfigurationCallback {
    private final GooglePayRequestPaymentCallback callback;

    public ConfigurationCallback(GooglePayClient client, GooglePayRequestPaymentCallback callback, GooglePayRequest request, FragmentActivity activity) {
        this.callback = callback;
    }

    void onResult() {
        callback.onResult(new BraintreeException("Google Pay payments are not available"));
    }
}
