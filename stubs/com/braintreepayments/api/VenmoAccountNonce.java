// Stand-in for Braintree's Venmo nonce (payments are not rebuilt).
package com.braintreepayments.api;

public class VenmoAccountNonce {}
