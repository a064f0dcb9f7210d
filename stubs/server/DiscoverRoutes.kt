// Stands in for the backend's endpoints of Discover's own endpoints beyond the buckets (favourites, item preferences, feedback, map, location search) (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Registers Discover's routes on the server's data; setting a favourite removes the item id, then
 * re-adds it only when isFavorite is true.
 */
fun BackendServer.discoverRoutes() {
    route("POST api/item/v7/{itemId}/setFavorite") { r ->
        val itemId = find("items", "itemId", r.params.getValue("itemId")).get("itemId")
        val favorites = find("users", "userId", r.user).getAsJsonArray("favorites")
        favorites.remove(itemId)
        if (r.body.get("isFavorite").asBoolean) favorites.add(itemId)
        null
    }
    route("POST api/itempreferences/v1/{userId}/") { r -> itemPreferences(r.ownUser) }
    route("POST api/itempreferences/v1/{userId}/update") { r ->
        find("users", "userId", r.ownUser).add("itemPreferences", r.body)
        r.body
    }
    route("POST api/userfeedback/v1/sendFeedback") { r ->
        data.getAsJsonArray("userFeedback").add(r.body.deepCopy().apply { addProperty("userId", r.user) })
        null
    }
    route("POST api/map/v1/listAllBusinessLocationPicker") {
        JsonObject().apply {
            add("locations", JsonArray().apply {
                list("stores").filter { !it.get("isManufacturer").asBoolean }.forEach { add(it.getAsJsonObject("storeLocation").get("latLngInfo")) }
            })
        }
    }
    route("POST api/location/v1/search") { r ->
        val query = r.body.get("query").asString.trim()
        JsonObject().apply {
            add("locations", JsonArray().apply {
                if (query.isNotEmpty()) list("places").filter { it.get("name").asString.contains(query, true) }.forEach { add(it) }
            })
        }
    }
}
