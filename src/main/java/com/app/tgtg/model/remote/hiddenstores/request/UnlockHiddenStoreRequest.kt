/*
 * Carries the code that unlocks a hidden store for the user.
 */
package com.app.tgtg.model.remote.hiddenstores.request

class UnlockHiddenStoreRequest(val code: String)
