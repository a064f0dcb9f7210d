// Stand-in for Firebase Remote Config's fetch bookkeeping (Firebase is not rebuilt): its preferences and their lock.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        frcMetadata = preferences;
    }
}
