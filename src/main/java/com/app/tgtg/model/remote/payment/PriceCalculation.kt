/*
 * Price before and after tax, the taxes applied, and the quantity.
 */
package com.app.tgtg.model.remote.payment

data class PriceCalculation(
    val salesTaxes: List<SalesTax>?,
    val priceExcludingTaxes: Price,
    val totalAppliedTaxes: Price?,
    val priceIncludingTaxes: Price,
    val quantity: Int
)
