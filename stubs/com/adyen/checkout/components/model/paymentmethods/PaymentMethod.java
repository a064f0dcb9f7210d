// Stand-in for Adyen's payment method model (payments are not rebuilt).
package com.adyen.checkout.components.model.paymentmethods;

import org.json.JSONObject;

public class PaymentMethod {
    public static final Serializer SERIALIZER = new Serializer();

    public static final class Serializer {
        public PaymentMethod deserialize(JSONObject json) {
            return new PaymentMethod();
        }
    }
}
