// Stand-in for Firebase's analytics connector (Firebase is not rebuilt).
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
