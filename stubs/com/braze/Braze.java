// Stand-in for the Braze marketing SDK (not rebuilt): events go to the log.
package com.braze;

import android.content.Context;
import android.util.Log;

import com.braze.models.outgoing.BrazeProperties;

import java.math.BigDecimal;

public final class Braze {
    private static final Braze INSTANCE = new Braze();

    /**
     * The context is ignored here, unlike Braze's SDK, which configures its instance from it.
     */
    public static Braze getInstance(Context context) {
        return INSTANCE;
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price, BrazeProperties properties) {
        Log.d("Braze", "purchase " + productId + " " + price + " " + currencyCode + " " + properties);
    }

    public void logCustomEvent(String eventName, BrazeProperties properties) {
        Log.d("Braze", "event " + eventName + " " + properties);
    }
}
