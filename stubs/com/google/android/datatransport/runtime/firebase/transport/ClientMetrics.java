// Stand-in for data transport's client metrics (transport is not rebuilt): nothing is counted.
package com.google.android.datatransport.runtime.firebase.transport;

public final class ClientMetrics {
    public static final class Builder {
        public ClientMetrics build() {
            return new ClientMetrics();
        }
    }
}
