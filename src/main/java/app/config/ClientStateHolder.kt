package app.config

import updates.UpdateClient

/** A ready client with its current state, kept up to date by ConfigUpdateListener. */
class ClientStateHolder(@JvmField val client: UpdateClient) {
    @JvmField
    var current: Any? = client.state.current

    init {
        client.addListener(ConfigUpdateListener(this))
    }
}
