/*
 * Adapts a Kotlin no-argument function to the update client's listener interface, so the function
 * runs on every change the client reports.
 */
package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import updates.UpdateClient;

public final class ListenerCallback implements UpdateClient.Listener {

    public final Function0 listener;

    @Override
    public void onChanged() {
        Function0 listener = this.listener;
        // Throws if the stored function is null.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke();
    }

    public ListenerCallback(Function0 listener) {
        this.listener = listener;
    }
}
