package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

/** The money the user's orders have saved. */
class MoneySavedResponse(val moneySaved: Price? = null)
