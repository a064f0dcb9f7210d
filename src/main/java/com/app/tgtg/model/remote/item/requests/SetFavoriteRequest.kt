package com.app.tgtg.model.remote.item.requests

class SetFavoriteRequest
