package com.app.tgtg.model.remote.hiddenstores.response

/** The user's hidden stores left. */
class RemoveHiddenStoreResponse(val hiddenStores: List<HiddenStore> = emptyList())
