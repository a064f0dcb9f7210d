/*
 * Holds one order as a data class that can be passed between screens as a Parcelable. Most fields
 * are nullable. The booleans isRated, isBuffet, canUserSupplyPackaging,
 * canShowBestBeforeExplainer, showSalesTaxes and the two changed flags are always present, and
 * orderId is the only non-null string. Two members derive values from the fields:
 * storeNameAndBranch joins the store name and branch, and canCancel compares the cancelUntil
 * deadline with server time through PickupFormatter.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.SalesTax
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.parcelize.Parcelize
import utils.PickupFormatter

/** An order as the server sends it and the orders table keeps it (times are ISO-8601 instants). */
@Parcelize
data class Order(
    val cancelUntil: String?,
    val confirmationEmail: String?,
    val foodHandlingInstruction: String?,
    val buffetHandlingInstruction: String?,
    val canUserSupplyPackaging: Boolean,
    val packagingOption: PackagingOptions?,
    val isRated: Boolean,
    val itemCollectionInfo: String?,
    val itemCoverImage: Picture?,
    val itemId: String?,
    val itemLogo: Picture?,
    val itemName: String?,
    val pickupInterval: PickupInterval?,
    val pickupLocation: StoreLocation?,
    val price: Price?,
    val priceExcludingTaxes: Price?,
    val priceIncludingTaxes: Price?,
    val salesTaxes: ArrayList<SalesTax>?,
    val totalAppliedTaxes: Price?,
    val quantity: Int?,
    val overallRating: Int?,
    val orderId: String,
    val redeemInterval: PickupInterval?,
    val state: OrderState?,
    val storeBranch: String?,
    val storeId: String?,
    val storeLogo: Picture?,
    val storeName: String?,
    val timeOfPurchase: String?,
    val wouldBuyAgain: Boolean?,
    val isBuffet: Boolean,
    val canShowBestBeforeExplainer: Boolean,
    val showSalesTaxes: Boolean,
    val orderType: String?,
    val userAddress: UserAddress?,
    val needsSync: Boolean?,
    val hasCollectionTimeChanged: Boolean,
    val hasCollectionStateChanged: Boolean
) : Parcelable {
    /**
     * The branch is appended only when present. For example, "Bakery" with branch "North" gives
     * "Bakery - North", and "Bakery" with a null or empty branch gives "Bakery".
     */
    val storeNameAndBranch: String?
        get() = if (storeBranch.isNullOrEmpty()) storeName else "$storeName - $storeBranch"

    /**
     * Returns false when there is no deadline. Otherwise it is true only while the deadline in
     * milliseconds is strictly later than server time, so an equal time already returns false.
     */
    fun canCancel(): Boolean = cancelUntil != null && PickupFormatter.toMillis(cancelUntil) > PickupFormatter.serverTimeMillis()
}
