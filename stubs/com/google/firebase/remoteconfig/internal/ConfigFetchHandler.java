// Stand-in for Firebase Remote Config's fetcher (Firebase is not rebuilt): its bookkeeping and backoff steps.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final int[] j = new int[0];
    public final ConfigMetadataClient g;

    public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
        g = metadataClient;
    }
}
