// Stand-in for Braintree's ThreeDSecureListener (payments are not rebuilt).
package com.braintreepayments.api;

public interface ThreeDSecureListener {
    void onThreeDSecureSuccess(ThreeDSecureResult threeDSecureResult);

    void onThreeDSecureFailure(Exception error);
}
