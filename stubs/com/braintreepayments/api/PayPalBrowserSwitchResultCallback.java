// Stand-in for Braintree's PayPal result callback (payments are not rebuilt).
package com.braintreepayments.api;

public interface PayPalBrowserSwitchResultCallback {
    void onResult(PayPalAccountNonce nonce, Exception error);
}
