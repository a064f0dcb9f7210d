// Stand-in for Braintree's client (payments are not rebuilt): it sends no analytics, and every payment it is asked for is refused.
package com.braintreepayments.api;

import android.content.Context;

public class BraintreeClient {
    public final Context applicationContext;
    public final ManifestValidator manifestValidator = new ManifestValidator();

    public BraintreeClient(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public void sendAnalyticsEvent(String eventName) {}

    public void getConfiguration(ConfigurationCallback callback) {
        callback.onResult();
    }
}
