// Stand-in for Firebase Remote Config's cache of fetched values (Firebase is not rebuilt): its storage.
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {
    public final ConfigStorageClient storageClient;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }
}
