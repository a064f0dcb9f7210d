// Stand-in for data transport's event store (transport is not rebuilt): it keeps no events and counts nothing.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public class SQLiteEventStore implements ClientHealthMetricsStore {
    public static final Encoding PROTOBUF_ENCODING = new Encoding();

    public interface Function<T, U> {
        U apply(T input);
    }

    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public ClientMetrics loadClientMetrics() {
        // No database is queried, unlike the data transport store, which reads its dropped-event
        // counts from its table.
        return new ClientMetrics.Builder().build();
    }

    @Override
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {}
}
