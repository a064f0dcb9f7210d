/*
 * Converts the order row's enum and list values to strings and back. Each from/to pair must
 * round-trip: a stored name is read back with valueOf, so renaming an enum constant breaks rows
 * that are already written.
 */
package data

import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.SalesTax
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The orders table's column conversions: enums by name, the sales taxes as JSON. */
class Converters {
    private val gson = Gson()

    fun fromPackagingOptions(value: PackagingOptions?): String? = value?.name

    /**
     * Null reads as UNKNOWN, but a name that is not in the enum makes valueOf throw
     * IllegalArgumentException.
     */
    fun toPackagingOptions(value: String?): PackagingOptions = value?.let { PackagingOptions.valueOf(it) } ?: PackagingOptions.UNKNOWN

    fun fromOrderState(value: OrderState?): String? = value?.name

    /**
     * Unlike packaging options, null stays null here; an unknown name still throws.
     */
    fun toOrderState(value: String?): OrderState? = value?.let { OrderState.valueOf(it) }

    /**
     * Gson writes a null list as the text null, which toSalesTaxes reads back as null.
     */
    fun salesTaxesToString(value: ArrayList<SalesTax>?): String = gson.toJson(value)

    /**
     * The TypeToken keeps the element type, so entries come back as SalesTax rather than as maps.
     */
    fun toSalesTaxes(value: String?): ArrayList<SalesTax>? = gson.fromJson(value, object : TypeToken<ArrayList<SalesTax>>() {}.type)
}
