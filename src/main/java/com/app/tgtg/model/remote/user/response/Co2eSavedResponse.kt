package com.app.tgtg.model.remote.user.response

/** The CO2e (kg) the user's orders have saved. */
class Co2eSavedResponse(val dranoNia: Double = 0.0)
