// Stand-in for Firebase Remote Config's file of fetched values (Firebase is not rebuilt): the values are kept in memory.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    private volatile ConfigContainer container;

    public Void write(ConfigContainer container) {
        this.container = container;
        return null;
    }

    public ConfigContainer read() {
        return container;
    }
}
