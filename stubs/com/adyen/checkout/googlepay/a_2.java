// Stand-in for the data-transport cursor function that the shrinker filed under this name (transport is not rebuilt): the client metrics, with nothing counted.
package com.adyen.checkout.googlepay;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.Map;

public final class a_2 implements SQLiteEventStore.Function<Cursor, ClientMetrics> {
    private final ClientMetrics.Builder builder;

    public a_2(SQLiteEventStore store, Map<?, ?> metadata, ClientMetrics.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ClientMetrics apply(Cursor cursor) {
        return builder.build();
    }
}
