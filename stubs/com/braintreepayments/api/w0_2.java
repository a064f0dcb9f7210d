// Stand-in for the configuration callback inside Braintree's Google Pay request (payments are not rebuilt): the payment is refused.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public final class w0_2 {
    private final v0_2 callback;

    public w0_2(GooglePayClient client, v0_2 callback, GooglePayRequest request, FragmentActivity activity) {
        this.callback = callback;
    }

    void a() {
        callback.a(new BraintreeException("Google Pay payments are not available"));
    }
}
