/*
 * Names the hidden store to remove by its storeId.
 */
package com.app.tgtg.model.remote.hiddenstores.request

class RemoveHiddenStoreRequest(val storeId: String)
