package com.app.tgtg.model.remote.hiddenstores.response

class UnlockHiddenStoreResponse
