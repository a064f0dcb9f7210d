// Stand-in for the payment-result callback inside Braintree's Google Pay request (payments are not rebuilt): an error goes to the client's listener.
package com.braintreepayments.api;

public final class v0_2 {
    private final GooglePayClient client;

    public v0_2(GooglePayClient client) {
        this.client = client;
    }

    public void a(Exception error) {
        if (error != null && client.listener != null) {
            client.listener.onGooglePayFailure(error);
        }
    }
}
