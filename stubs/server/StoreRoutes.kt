// Stands in for the backend's endpoints of the store page, tracking events, manufacturer items and terms approval (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun BackendServer.storeRoutes() {
    route("POST api/store/v4/{storeId}") { r ->
        find("stores", "storeId", r.params.getValue("storeId")).deepCopy().apply {
            add("items", JsonArray().apply { list("items").filter { it.get("storeId") == get("storeId") }.forEach { add(item(it, r.user)) } })
        }
    }
    // The events are kept, each with the user who sent it, in data.json's "trackingEvents".
    route("POST api/tracking/v1/events") { r ->
        r.body.getAsJsonArray("events").forEach { data.getAsJsonArray("trackingEvents").add(it.asJsonObject.deepCopy().apply { addProperty("userId", r.user) }) }
        null
    }
    // The manufacturers' parcels, one page (from 1) of them, nearest first when the request has an origin.
    route("POST api/manufactureritem/v1/") { r ->
        val origin = r.body.get("origin")?.takeIf { it.isJsonObject }?.asJsonObject
        val parcels = list("items").filter { find("stores", "storeId", it.get("storeId").asString).get("isManufacturer").asBoolean }
        val size = r.body.get("pageSize").asInt
        JsonObject().apply {
            add("items", JsonArray().apply {
                (if (origin == null) parcels else parcels.sortedBy { distance(origin, it) })
                    .drop((r.body.get("page").asInt - 1) * size).take(size).forEach { add(item(it, r.user)) }
            })
        }
    }
    route("POST api/user/v1/terms/approve") { r ->
        find("users", "userId", r.user).addProperty("manufacturerTermsApproved", true)
        null
    }
}
