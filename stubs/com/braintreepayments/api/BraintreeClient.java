// Stand-in for Braintree's client (payments are not rebuilt): it sends no analytics, and every payment it is asked for is refused.
package com.braintreepayments.api;

import android.content.Context;

public class BraintreeClient {
    public final Context g;
    public final ManifestValidator h = new ManifestValidator();

    public BraintreeClient(Context context) {
        g = context.getApplicationContext();
    }

    public void e(String analyticsEvent) {}

    public void c(w0_2 configurationCallback) {
        configurationCallback.a();
    }
}
