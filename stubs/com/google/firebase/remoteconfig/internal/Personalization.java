// Stand-in for Firebase Remote Config's personalization logger (Firebase is not rebuilt): the analytics connector and the choice logged per arm key.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Personalization {
    public final Provider<AnalyticsConnector> analyticsConnector;
    public final Map<String, String> loggedChoiceIds = Collections.synchronizedMap(new HashMap<>());

    public Personalization(Provider<AnalyticsConnector> analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }
}
