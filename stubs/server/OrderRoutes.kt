// Stands in for the backend's order endpoints (see BackendServer).
package server

import com.google.gson.JsonObject

/**
 * Orders are kept in data.json's "orders" as the app's Order JSON (com.app.tgtg.model.remote.Order) with the
 * owner's "userId" and the backend's own fields, named from "_"; [order] is what the app sees of one.
 */
fun BackendServer.order(stored: JsonObject): JsonObject = stored.deepCopy().apply {
	keySet().filter { it == "userId" || it.startsWith("_") }.forEach { remove(it) }
}

/** The user's stored order by id (404 for another user's or an unknown one). */
fun BackendServer.userOrder(r: Request, orderId: String = r.params.getValue("orderId")): JsonObject =
	list("orders").firstOrNull { it.get("orderId").asString == orderId && it.get("userId").asString == r.user } ?: throw HttpStatus(404)

fun BackendServer.orderRoutes() {
	route("POST api/order/v6/{orderId}") { r -> JsonObject().apply { add("order", order(userOrder(r))) } }
}
