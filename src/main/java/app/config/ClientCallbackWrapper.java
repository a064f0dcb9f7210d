package app.config;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import updates.ClientCallback;
import updates.UpdateClient;

/**
 * Each onReady call builds a new ClientStateHolder around the given client and passes it to
 * the callback.
 */
public final class ClientCallbackWrapper implements ClientCallback {

    public final Function1 callback;

    @Override
    public void onReady(UpdateClient client) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(new ClientStateHolder(client));
    }

    public ClientCallbackWrapper(Function1 callback) {
        this.callback = callback;
    }
}
