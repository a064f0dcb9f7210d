// Stand-in for data transport's dropped-event record (transport is not rebuilt).
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    public enum Reason { MESSAGE_TOO_OLD }
}
