// Stand-in for Braintree's manifest check (payments are not rebuilt).
package com.braintreepayments.api;

public class ManifestValidator {}
