// Stand-in for Firebase Remote Config's file of fetched values (Firebase is not rebuilt): nothing is written.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    public Void write(ConfigContainer container) {
        return null;
    }
}
