// Stand-in for Braintree's PayPal nonce (payments are not rebuilt).
package com.braintreepayments.api;

public class PayPalAccountNonce extends PaymentMethodNonce {
    public PayPalAccountNonce(String nonce) {
        super(nonce);
    }
}
