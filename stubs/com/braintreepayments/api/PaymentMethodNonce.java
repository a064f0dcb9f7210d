// Stand-in for Braintree's payment method nonce (payments are not rebuilt).
package com.braintreepayments.api;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getString() {
        return nonce;
    }
}
