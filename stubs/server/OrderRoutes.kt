// Stands in for the backend's order endpoints (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * Orders are kept in data.json's "orders" as the app's Order JSON (com.app.tgtg.model.remote.Order) with the
 * owner's "userId" and the backend's own fields, named from "_"; [order] is what the app sees of one.
 */
fun BackendServer.order(stored: JsonObject): JsonObject = stored.deepCopy().apply {
    keySet().filter { it == "userId" || it.startsWith("_") }.forEach { remove(it) }
}

/** The user's stored order by id (404 for another user's or an unknown one). */
fun BackendServer.userOrder(r: Request, orderId: String = r.params.getValue("orderId")): JsonObject = findOwn("orders", "orderId", orderId, r.user)

/** An order's time, [field] or [field]'s [key] (null when it has none). */
private fun time(order: JsonObject, field: String, key: String? = null): Instant? =
    order.get(field)?.let { if (key == null) it else it.takeIf { it.isJsonObject }?.asJsonObject?.get(key) }
        ?.takeIf { !it.isJsonNull }?.let { OffsetDateTime.parse(it.asString).toInstant() }

/**
 * What an order of its "quantity" of its "itemId" shows of the item and its store (collected there, in the pickup
 * [interval]), and its price parts (the item's price calculation).
 */
fun BackendServer.describeOrder(stored: JsonObject, interval: JsonElement) = stored.apply {
    val item = find("items", "itemId", get("itemId").asString)
    val information = item.getAsJsonObject("information")
    val store = find("stores", "storeId", item.get("storeId").asString)
    val price = priceCalculation(item, get("quantity").asInt)
    add("pickupInterval", interval)
    add("redeemInterval", interval)
    add("itemName", information.get("name"))
    add("itemCoverImage", information.get("coverPicture"))
    add("itemLogo", information.get("logoPicture"))
    add("packagingOption", information.get("packagingOption"))
    add("showSalesTaxes", information.get("showSalesTaxes"))
    add("storeId", store.get("storeId"))
    add("storeName", store.get("storeName"))
    add("storeBranch", store.get("branch"))
    add("pickupLocation", store.get("storeLocation"))
    add("price", price.get("priceIncludingTaxes"))
    for (key in listOf("priceIncludingTaxes", "priceExcludingTaxes", "totalAppliedTaxes", "salesTaxes")) add(key, price.get(key))
}

/** Cancels the order, unless it is cancelled already or [late]; cancelled, its quantity is back in its item's stock. The answer's state says which. */
fun BackendServer.cancel(stored: JsonObject, late: Boolean): JsonObject {
    val state = when {
        stored.string("state") == "REFUNDED_OR_CANCELLED" -> "ALREADY_CANCELLED"
        late -> "CANCEL_DEADLINE_EXCEEDED"
        else -> "SUCCESS".also {
            stored.addProperty("state", "REFUNDED_OR_CANCELLED")
            val item = find("items", "itemId", stored.get("itemId").asString)
            item.addProperty("stock", item.get("stock").asInt + stored.get("quantity").asInt)
        }
    }
    return JsonObject().apply { addProperty("state", state) }
}

/**
 * A seeded order ("_fromNow": minutes from load to its purchase, its pickup start and end) gets its times:
 * collected within the pickup interval, cancellable until an hour before it; and what it shows of its item.
 */
private fun BackendServer.seed(stored: JsonObject) {
    val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    val (bought, start, end) = stored.remove("_fromNow").asJsonArray.map { now.plus(it.asLong, ChronoUnit.MINUTES).toString() }
    describeOrder(stored, JsonObject().apply {
        addProperty("intervalStart", start)
        addProperty("intervalEnd", end)
    })
    stored.addProperty("timeOfPurchase", bought)
    stored.addProperty("cancelUntil", Instant.parse(start).minus(1, ChronoUnit.HOURS).toString())
}

/** The user's orders that [filter] keeps, newest purchase first. */
private fun BackendServer.userOrders(r: Request, filter: (JsonObject) -> Boolean): List<JsonObject> =
    owned("orders", r.user).filter(filter).sortedByDescending { time(it, "timeOfPurchase") }

private fun BackendServer.orderList(orders: List<JsonObject>) = JsonObject().apply { add("orders", JsonArray().apply { orders.forEach { add(order(it)) } }) }

private fun JsonObject.state(): String = get("state").asString

/** The order, when it is in one of [states], moves to [state]; otherwise the request is refused (400). */
private fun JsonObject.move(state: String, vararg states: String) {
    if (state() !in states) throw HttpStatus(400)
    addProperty("state", state)
}

fun BackendServer.orderRoutes() {
    list("orders").filter { it.has("_fromNow") }.forEach { seed(it) }
    route("POST api/order/v6/active") { r -> orderList(userOrders(r) { it.state() == "ACTIVE" }) }
    route("POST api/order/v6/inactive") { r -> orderList(userOrders(r) { it.state() != "ACTIVE" }) }
    route("POST api/order/v6/") { r ->
        JsonObject().apply {
            add("months", JsonArray().apply {
                userOrders(r) { true }.groupBy { time(it, "timeOfPurchase").toString().take(7) }.forEach { (month, orders) ->
                    add(orderList(orders).apply { addProperty("month", month) })
                }
            })
        }
    }
    route("POST api/order/v6/{orderId}") { r -> JsonObject().apply { add("order", order(userOrder(r))) } }
    route("POST api/order/v6/{orderId}/status") { r ->
        val stored = userOrder(r)
        JsonObject().apply {
            add("orderId", stored.get("orderId"))
            add("state", stored.get("state"))
        }
    }
    route("POST api/order/v6/{orderId}/redeem") { r ->
        val stored = userOrder(r)
        // An active order is collected within its redeem interval; an unredeemed one is confirmed collected afterwards.
        if (stored.state() == "ACTIVE") {
            val (start, end) = listOf("intervalStart", "intervalEnd").map { time(stored, "redeemInterval", it) ?: throw HttpStatus(400) }
            if (Instant.now() !in start..end) throw HttpStatus(400)
        }
        stored.move("REDEEMED", "ACTIVE", "UNREDEEMED")
        JsonObject().apply { add("order", order(stored)) }
    }
    route("POST api/order/v6/{orderId}/cancel") { r ->
        val stored = userOrder(r)
        cancel(stored, late = stored.state() != "ACTIVE" || time(stored, "cancelUntil")?.isAfter(Instant.now()) != true)
    }
    route("POST api/order/v6/{orderId}/markNotCollected") { r ->
        userOrder(r).move("NOT_COLLECTED", "UNREDEEMED")
        null
    }
    route("POST api/order/v6/{orderId}/rate") { r ->
        val stored = userOrder(r)
        if (stored.state() != "REDEEMED" || stored.get("isRated")?.asBoolean == true) throw HttpStatus(400)
        stored.addProperty("isRated", true)
        stored.add("overallRating", r.body.get("rating"))
        stored.add("_rating", r.body)
        null
    }
    route("POST api/order/v6/{orderId}/wouldBuyAgain") { r ->
        val stored = userOrder(r)
        if (stored.state() != "REDEEMED") throw HttpStatus(400)
        stored.add("wouldBuyAgain", r.body.get("wouldBuyAgain"))
        null
    }
    // Leaving a closed order: the changes to its collection have been seen.
    route("POST api/order/v6/{orderId}/release") { r ->
        val stored = userOrder(r)
        if (stored.state() == "ACTIVE" || stored.state() == "UNREDEEMED") throw HttpStatus(400)
        stored.addProperty("hasCollectionTimeChanged", false)
        stored.addProperty("hasCollectionStateChanged", false)
        null
    }
}
