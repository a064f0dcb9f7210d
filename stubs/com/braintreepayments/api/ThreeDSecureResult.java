// Stand-in for Braintree's 3-D Secure result (payments are not rebuilt).
package com.braintreepayments.api;

public class ThreeDSecureResult {}
