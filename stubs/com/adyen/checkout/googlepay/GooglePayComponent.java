// Stand-in for Adyen's Google Pay component (payments are not rebuilt): Google Pay is unavailable unless a test sets PROVIDER.available.
package com.adyen.checkout.googlepay;

import android.app.Application;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public final class GooglePayComponent {
    public static final Provider PROVIDER = new Provider();

    public static final class Provider {
        public boolean available;

        public void isAvailable(Application application, PaymentMethod paymentMethod, GooglePayConfiguration configuration,
                ComponentAvailableCallback<GooglePayConfiguration> callback) {
            callback.onAvailabilityResult(available, paymentMethod, configuration);
        }
    }
}
