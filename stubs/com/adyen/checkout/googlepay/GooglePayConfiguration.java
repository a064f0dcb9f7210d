// Stand-in for Adyen's Google Pay configuration (payments are not rebuilt): what the app asks Google Pay for.
package com.adyen.checkout.googlepay;

import android.content.Context;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.Amount;

public class GooglePayConfiguration extends Configuration {
    public final Amount amount;
    public final String countryCode;
    public final boolean existingPaymentMethodRequired;

    GooglePayConfiguration(Builder builder) {
        amount = builder.amount;
        countryCode = builder.countryCode;
        existingPaymentMethodRequired = builder.existingPaymentMethodRequired;
    }

    public static final class Builder {
        private Amount amount;
        private String countryCode;
        private boolean existingPaymentMethodRequired;

        /**
         * The context is ignored here, unlike Adyen's builder, which reads the shopper locale from
         * it.
         */
        public Builder(Context context) {}

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setExistingPaymentMethodRequired(boolean required) {
            existingPaymentMethodRequired = required;
            return this;
        }

        public GooglePayConfiguration build() {
            return new GooglePayConfiguration(this);
        }
    }
}
