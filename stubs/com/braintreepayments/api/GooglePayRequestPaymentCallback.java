// Stand-in for the callback that Braintree's GooglePayClient.requestPayment(activity, request) passes on (payments are not rebuilt): an error goes to the client's listener.
package com.braintreepayments.api;

public final class GooglePayRequestPaymentCallback {
    private final GooglePayClient client;

    public GooglePayRequestPaymentCallback(GooglePayClient client) {
        this.client = client;
    }

    public void onResult(Exception error) {
        if (error != null && client.listener != null) {
            client.listener.onGooglePayFailure(error);
        }
    }
}
