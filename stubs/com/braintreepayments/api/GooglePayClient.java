// Stand-in for Braintree's Google Pay client (payments are not rebuilt): results go to the listener, and every payment is refused.
package com.braintreepayments.api;

public class GooglePayClient {
    public final BraintreeClient braintreeClient;
    GooglePayListener listener;

    public GooglePayClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void setListener(GooglePayListener listener) {
        this.listener = listener;
    }
}
