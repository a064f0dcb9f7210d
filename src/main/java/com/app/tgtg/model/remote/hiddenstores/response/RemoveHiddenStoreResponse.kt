package com.app.tgtg.model.remote.hiddenstores.response

class RemoveHiddenStoreResponse
