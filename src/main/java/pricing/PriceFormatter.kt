package pricing

import com.app.tgtg.model.remote.payment.Price
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

/** Prices in the device's locale, and the units the device's country uses. */
object PriceFormatter {
    /** [quantity] times [price] with its currency, "" for no price. */
    @JvmStatic @JvmOverloads
    fun format(price: Price?, quantity: Int = 1): String {
        if (price == null) return ""
        val format = NumberFormat.getCurrencyInstance()
        price.currency?.let { format.currency = Currency.getInstance(it) }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(price.value * quantity)
    }

    @JvmStatic fun formatPrice(price: Price?) = format(price)

    @JvmStatic fun usesMiles() = Locale.getDefault().country in setOf("US", "GB", "LR", "MM")
}

fun Price?.formatPrice(quantity: Int) = PriceFormatter.format(this, quantity)

fun isLbUnit() = Locale.getDefault().country == "US"

fun toPounds(kg: Double) = kg * 2.20462

val Double.milesToKm get() = this * 1.609344

/** To one decimal, as the search radius is sent. */
val Double.roundRadius get() = (this * 10).roundToInt() / 10.0
