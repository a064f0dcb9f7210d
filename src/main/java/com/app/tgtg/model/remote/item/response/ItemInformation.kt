/*
 * The item's descriptive data. Cover and logo pictures, display price and packaging option are
 * non-null. Id, name, description, display value, the sales-tax flag and manufacturer details may
 * be null.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemInformation(
    val itemId: String?,
    val name: String?,
    val description: String?,
    val coverPicture: Picture,
    val logoPicture: Picture,
    val displayPrice: Price,
    val displayValue: Price?,
    val packagingOption: PackagingOptions,
    val showSalesTaxes: Boolean?,
    val manufacturerInformation: ManufacturerInformation?
) : Parcelable
