package app.config;

import kotlin.jvm.internal.Intrinsics;

import updates.UpdateClient;

/**
 * Copies the client's current state into the state holder each time the client reports a
 * change.
 */
public final class ConfigUpdateListener implements UpdateClient.Listener {

    public final ClientStateHolder owner;

    @Override
    public void onChanged() {
        ClientStateHolder holder = this.owner;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The state is read at call time, so the value reflects the latest change.
        holder.current = holder.client.getState().current;
    }

    public ConfigUpdateListener(ClientStateHolder holder) {
        this.owner = holder;
    }
}
