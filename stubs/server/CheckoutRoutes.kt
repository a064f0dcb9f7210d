// Stands in for the backend's endpoints of checkout: payment methods of an item, prices, create, abort, address, pay and payment state (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.util.UUID

/** A price in the currency of [like] (2 decimals without one). */
fun price(like: JsonObject?, minorUnits: Int) = JsonObject().apply {
    addProperty("currency", like?.string("currency"))
    addProperty("decimals", like?.get("decimals")?.asInt ?: 2)
    addProperty("minorUnits", minorUnits)
}

/**
 * The price of [quantity] of an item (its data in "items"): its display price times the quantity; an item that
 * shows its sales taxes includes the tax of its store's country ("salesTaxRates", in percent).
 */
fun BackendServer.priceCalculation(item: JsonObject, quantity: Int): JsonObject {
    val information = item.getAsJsonObject("information")
    val unit = information.getAsJsonObject("displayPrice")
    val total = unit.get("minorUnits").asInt * quantity
    val country = find("stores", "storeId", item.get("storeId").asString).getAsJsonObject("storeLocation")
        .getAsJsonObject("address").getAsJsonObject("pickupCountry").get("isoCode").asString
    val rate = if (information.get("showSalesTaxes").asBoolean) data.getAsJsonObject("salesTaxRates").get(country)?.asInt ?: 0 else 0
    val tax = Math.round(total * rate / (100.0 + rate)).toInt()
    return JsonObject().apply {
        addProperty("quantity", quantity)
        add("priceIncludingTaxes", price(unit, total))
        add("priceExcludingTaxes", price(unit, total - tax))
        add("totalAppliedTaxes", price(unit, tax))
        add("salesTaxes", JsonArray().apply {
            if (tax > 0) add(JsonObject().apply {
                addProperty("taxDescription", "VAT $rate%")
                add("taxAmount", price(unit, tax))
            })
        })
    }
}

/** Whether the user's voucher can pay at the item's store: it has value left and its store filter lets the store in. */
fun voucherUsable(voucher: JsonObject, userId: String, item: JsonObject) =
    voucher.string("userId") == userId &&
        voucher.getAsJsonObject("amount").get("minorUnits").asInt > 0 &&
        (voucher.get("filterType").asString != "WHITELIST" || voucher.getAsJsonArray("stores").any { it == item.get("storeId") })

/**
 * The order's payment in [state] as the app sees it: settled, or waiting on the third party's page (payload), which the
 * stand-in does not serve: whoever plays the third party returns the order's "_redirectResult" to the app's return URL.
 */
fun BackendServer.paymentAnswer(order: JsonObject, state: String) = JsonObject().apply {
    order.addProperty("_paymentState", state)
    if (state == "SUCCEEDED") order.addProperty("_paid", true)
    addProperty("paymentId", order.get("_paymentId").asString)
    addProperty("orderId", order.get("orderId").asString)
    addProperty("state", state)
    if (state == "AUTHORIZATION_PENDING") addProperty("payload", "${url}pay/${order.get("_paymentId").asString}")
}

/** The user's order by its payment's id. */
fun BackendServer.paymentOrder(r: Request): JsonObject = findOwn("orders", "_paymentId", r.params["paymentId"], r.user)

fun BackendServer.checkoutRoutes() {
    route("POST api/paymentMethod/v1/item/{itemId}") { r ->
        val item = find("items", "itemId", r.params.getValue("itemId"))
        val methods = JsonArray()
        find("users", "userId", r.user).getAsJsonArray("paymentMethods").forEach { methods.add(it) }
        list("vouchers").filter { voucherUsable(it, r.user, item) }.forEach { voucher ->
            methods.add(JsonObject().apply {
                addProperty("paymentType", "VOUCHER")
                addProperty("paymentProvider", "VOUCHER")
                addProperty("providerType", "voucher")
                add("cardIdentifier", voucher.get("id"))
                add("displayValue", voucher.get("code"))
            })
        }
        data.getAsJsonArray("paymentMethods").forEach { methods.add(it) }
        JsonObject().apply { add("paymentMethods", methods) }
    }
    route("POST api/item/v7/{itemId}/getPriceCalculations") { r ->
        val item = find("items", "itemId", r.params.getValue("itemId"))
        JsonArray().apply { r.body.getAsJsonArray("quantities").forEach { add(priceCalculation(item, it.asInt)) } }
    }
    route("POST api/order/v6/create/{itemId}") { r ->
        val data = find("items", "itemId", r.params.getValue("itemId"))
        val quantity = r.body.get("itemCount").asInt
        if (quantity < 1 || quantity > data.get("stock").asInt) throw HttpStatus(409)
        data.addProperty("stock", data.get("stock").asInt - quantity)
        val item = item(data, r.user)
        val information = item.getAsJsonObject("information")
        val order = JsonObject().apply {
            addProperty("orderId", UUID.randomUUID().toString())
            addProperty("userId", r.user)
            addProperty("_paid", false)
            addProperty("state", "ACTIVE")
            addProperty("quantity", quantity)
            add("itemId", data.get("itemId"))
            describeOrder(this, item.get("pickupInterval"))
            add("storeLogo", information.get("logoPicture"))
            add("itemCollectionInfo", item.getAsJsonObject("store").getAsJsonObject("storeLocation").get("information"))
            add("cancelUntil", item.getAsJsonObject("pickupInterval").get("intervalStart"))
            add("confirmationEmail", find("users", "userId", r.user).get("email"))
            addProperty("timeOfPurchase", Instant.now().toString())
        }
        this.data.getAsJsonArray("orders").add(order)
        JsonObject().apply { add("order", order(order)) }
    }
    // A paid order is no longer aborted.
    route("POST api/order/v6/{orderId}/abort") { r -> userOrder(r).let { cancel(it, late = it.get("_paid").asBoolean) } }
    route("POST api/order/v6/{orderId}/setAddress") { r ->
        val order = userOrder(r)
        if (order.get("_paid").asBoolean || order.get("state").asString != "ACTIVE") throw HttpStatus(409)
        order.add("userAddress", r.body)
        null
    }
    route("POST api/order/v6/{orderId}/pay") { r ->
        val order = userOrder(r)
        if (order.get("_paid").asBoolean || order.get("state").asString != "ACTIVE") throw HttpStatus(409)
        order.addProperty("_paymentId", UUID.randomUUID().toString())
        val authorization = r.body.getAsJsonObject("authorization")
        val payload = authorization.get("payload")?.takeUnless { it.isJsonNull }?.asString
        val user = find("users", "userId", r.user)
        val total = order.getAsJsonObject("priceIncludingTaxes").get("minorUnits").asInt
        val item = find("items", "itemId", order.get("itemId").asString)
        val state = when (authorization.get("type")?.asString) {
            // A voucher pays only a total that the value it has left covers.
            "voucher" -> list("vouchers").firstOrNull { it.get("id").asString == payload && voucherUsable(it, r.user, item) }
                ?.getAsJsonObject("amount")?.takeIf { it.get("minorUnits").asInt >= total }?.let { amount ->
                    amount.addProperty("minorUnits", amount.get("minorUnits").asInt - total)
                    "SUCCEEDED"
                }
            // A saved card pays: a card this device knows alone, otherwise with its security code.
            "adyenSavedPaymentMethod", "adyenStoredCard" -> user.getAsJsonArray("paymentMethods").map { it.asJsonObject }
                .firstOrNull { it.get("cardIdentifier").asString == payload && it.get("cardStatus").asString == "ACTIVE" }
                ?.takeIf { authorization.get("type").asString != "adyenStoredCard" || authorization.get("details")?.asString.orEmpty().matches(Regex("\\d{3,4}")) }
                ?.let { "SUCCEEDED" }
            // The wallet on the device has authorized the payment.
            "adyenWalletPayload" -> payload?.let { "SUCCEEDED" }
            // A new card or another method: the payment waits on the third party's page.
            "adyenComponentPayload", "adyenPaymentMethod" -> "AUTHORIZATION_PENDING".also {
                order.addProperty("_redirectResult", UUID.randomUUID().toString())
            }
            else -> null
        }
        paymentAnswer(order, state ?: "FAILED")
    }
    route("POST api/payment/v3/{paymentId}") { r -> paymentOrder(r).let { paymentAnswer(it, it.get("_paymentState").asString) } }
    route("POST api/payment/v3/{paymentId}/additionalAuthorization") { r ->
        val order = paymentOrder(r)
        val redirectResult = r.body.getAsJsonObject("authorization").get("redirectResult")
        // The third party's return settles a payment that waits on it, for an order not cancelled meanwhile.
        val settled = order.get("_paid").asBoolean || order.get("state").asString == "ACTIVE" &&
            order.get("_paymentState").asString == "AUTHORIZATION_PENDING" && redirectResult == order.get("_redirectResult")
        paymentAnswer(order, if (settled) "SUCCEEDED" else "FAILED")
    }
}
