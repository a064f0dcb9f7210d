// Stand-in for Adyen's stored payment method model (payments are not rebuilt).
package com.adyen.checkout.components.model.paymentmethods;

public class StoredPaymentMethod {}
