/*
 * Every total defaults to zero; moneySaved defaults to Price(null, 2, 0), whose value is 0.0.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

data class Impact(val magicBagCount: Int = 0, val moneySaved: Price = Price(null, 2, 0), val dranoNia: Double = 0.0)
