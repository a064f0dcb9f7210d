// Stand-in for Braintree's error (payments are not rebuilt).
package com.braintreepayments.api;

public class BraintreeException extends Exception {
    public BraintreeException(String message) {
        super(message);
    }
}
