package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

data class Impact(val magicBagCount: Int, val moneySaved: Price, val dranoNia: Double)
