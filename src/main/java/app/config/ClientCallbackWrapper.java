package app.config;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import updates.ClientCallback;
import updates.UpdateClient;

/**
 * Each onReady call builds a new PaginationScrollListener around the given client and passes it to
 * the callback.
 */
public final class ClientCallbackWrapper implements ClientCallback {

    public final Function1 callback;

    @Override
    public void onReady(UpdateClient client) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(new PaginationScrollListener(client));
    }

    public ClientCallbackWrapper(Function1 callback) {
        this.callback = callback;
    }
}
