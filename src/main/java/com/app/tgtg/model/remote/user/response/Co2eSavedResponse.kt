package com.app.tgtg.model.remote.user.response

class Co2eSavedResponse
