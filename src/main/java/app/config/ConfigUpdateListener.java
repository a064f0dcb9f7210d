package app.config;

import kotlin.jvm.internal.Intrinsics;

import updates.UpdateClient;

/**
 * Copies the client's current state into the scroll listener each time the client reports a
 * change.
 */
public final class ConfigUpdateListener implements UpdateClient.Listener {

    public final PaginationScrollListener owner;

    @Override
    public void onChanged() {
        PaginationScrollListener scrollListener = this.owner;
        Intrinsics.checkNotNullParameter(scrollListener, "this$0");
        // The state is read at call time, so the value reflects the latest change.
        scrollListener.current = scrollListener.client.getState().current;
    }

    public ConfigUpdateListener(PaginationScrollListener scrollListener) {
        this.owner = scrollListener;
    }
}
