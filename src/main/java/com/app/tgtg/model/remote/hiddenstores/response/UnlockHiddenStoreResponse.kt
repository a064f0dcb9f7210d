package com.app.tgtg.model.remote.hiddenstores.response

/** The store the code unlocked and all the user's hidden stores now. */
class UnlockHiddenStoreResponse(val store: HiddenStore?, val hiddenStores: List<HiddenStore> = emptyList())

/** A store that shows only to users who unlocked it with its code. */
data class HiddenStore(val storeId: String, val storeName: String?)
