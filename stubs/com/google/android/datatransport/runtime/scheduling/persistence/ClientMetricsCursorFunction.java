// Stand-in for the cursor function of data transport's SQLiteEventStore.loadClientMetrics (transport is not rebuilt): the client metrics, with nothing counted.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

import java.util.Map;

public final class ClientMetricsCursorFunction implements SQLiteEventStore.Function<Cursor, ClientMetrics> {
    private final ClientMetrics.Builder builder;

    public ClientMetricsCursorFunction(SQLiteEventStore store, Map<?, ?> metadata, ClientMetrics.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ClientMetrics apply(Cursor cursor) {
        return builder.build();
    }
}
