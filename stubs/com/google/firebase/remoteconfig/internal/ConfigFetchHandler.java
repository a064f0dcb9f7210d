// Stand-in for Firebase Remote Config's fetcher (Firebase is not rebuilt): its bookkeeping and backoff steps.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = new int[0];
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
        frcMetadata = metadataClient;
    }
}
