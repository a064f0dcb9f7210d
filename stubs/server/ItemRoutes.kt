// Stands in for the backend's item, item-list and discover (buckets) endpoints (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

const val BUCKET_PAGE_SIZE = 10

/**
 * An item as the app sees it: its data, its store, today's pickup interval, the stock left and whether the user has it
 * as a favourite. Fields named from "_" are the backend's own ("_category", "_donation").
 */
fun BackendServer.item(data: JsonObject, userId: String): JsonObject {
    val store = find("stores", "storeId", data.get("storeId").asString)
    return data.deepCopy().apply {
        remove("itemId")
        remove("storeId")
        remove("stock")
        remove("pickup")
        keySet().filter { it.startsWith("_") }.forEach { remove(it) }
        val (start, end) = data.getAsJsonArray("pickup").map { LocalDate.now().atTime(LocalTime.parse(it.asString)).atZone(ZoneId.systemDefault()).toInstant().toString() }
        add("pickupInterval", JsonObject().apply {
            addProperty("intervalStart", start)
            addProperty("intervalEnd", end)
        })
        addProperty("purchaseEnd", end)
        getAsJsonObject("information").add("itemId", data.get("itemId"))
        add("store", store)
        add("pickupLocation", store.get("storeLocation"))
        add("itemsAvailable", data.get("stock"))
        addProperty("favorite", find("users", "userId", userId).getAsJsonArray("favorites").any { it == data.get("itemId") })
    }
}

/** Kilometres from the request's origin to the item's store. */
fun BackendServer.distance(origin: JsonObject, item: JsonObject): Double {
    val at = find("stores", "storeId", item.get("storeId").asString).getAsJsonObject("storeLocation").getAsJsonObject("latLngInfo")
    val (fromLat, toLat) = listOf(origin, at).map { Math.toRadians(it.get("latitude").asDouble) }
    val (fromLng, toLng) = listOf(origin, at).map { Math.toRadians(it.get("longitude").asDouble) }
    val h = sin((toLat - fromLat) / 2).pow(2) + cos(fromLat) * cos(toLat) * sin((toLng - fromLng) / 2).pow(2)
    return 2 * 6371 * asin(sqrt(h))
}

/** The items in stock within the request's radius, nearest first: the bags for sale, or with [donations] the meals to donate. */
fun BackendServer.nearby(r: Request, donations: Boolean = false): List<JsonObject> {
    val origin = r.body.getAsJsonObject("origin")
    val radius = r.body.get("radius").asDouble
    return list("items").filter { it.get("stock").asInt > 0 && it.has("_donation") == donations && distance(origin, it) <= radius }
        .sortedBy { distance(origin, it) }
}

/** The hour the item's pickup starts. */
fun pickupHour(item: JsonObject) = LocalTime.parse(item.getAsJsonArray("pickup")[0].asString).hour

/**
 * Whether the item is of one of the [categories] and collected in one of the parts of the day in [times] (MORNING
 * before 12, AFTERNOON before 17, EVENING after); an empty or missing choice takes every item.
 */
fun matches(item: JsonObject, categories: JsonArray?, times: JsonArray?): Boolean {
    val part = when {
        pickupHour(item) < 12 -> "MORNING"
        pickupHour(item) < 17 -> "AFTERNOON"
        else -> "EVENING"
    }
    return (categories == null || categories.isEmpty || categories.any { it.asString == item.get("_category").asString }) &&
        (times == null || times.isEmpty || times.any { it.asString == part })
}

/** The user's recommendation preferences as stored (app's UserItemPreferences JSON), off until saved. */
fun BackendServer.itemPreferences(userId: String): JsonObject =
    find("users", "userId", userId).getAsJsonObject("itemPreferences") ?: JsonObject().apply { addProperty("enabled", false) }

/** A bucket's items by its filler type, or null for a bucket that shows no items (a card). */
fun BackendServer.bucketItems(fillerType: String, r: Request): List<JsonObject>? = when (fillerType) {
    "NearBy" -> nearby(r)
    "SellingOut" -> nearby(r).filter { it.get("stock").asInt <= 2 }
    "LastBag" -> nearby(r).filter { it.get("stock").asInt == 1 }
    "Favorites" -> find("users", "userId", r.user).getAsJsonArray("favorites").map { find("items", "itemId", it.asString) }
    "NewItems" -> nearby(r).filter { it.get("itemIsNew").asBoolean }
    "Stores" -> nearby(r).groupBy { it.get("storeId").asString }.values.filter { it.size > 1 }.flatten()
    "Tonight" -> nearby(r).filter { pickupHour(it) >= 17 }
    "Donation" -> nearby(r, donations = true)
    "Recommended" -> itemPreferences(r.user).let { prefs ->
        if (!prefs.get("enabled").asBoolean) nearby(r)
        else nearby(r).filter { matches(it, prefs.getAsJsonArray("itemCategories"), prefs.getAsJsonArray("collectionTimeRanges")) }
    }
    else -> null
}

/** The bucket with one page (from 1) of its items; null when it has items to show but none now (recommendations are sent empty: the app says none match). */
fun BackendServer.bucket(bucket: JsonObject, r: Request, page: Int): JsonObject? {
    val items = bucketItems(bucket.get("fillerType").asString, r)
    if (items != null && items.isEmpty() && bucket.get("displayType").asString != "RECOMMENDATIONS") return null
    return bucket.deepCopy().apply {
        add("items", JsonArray().apply {
            items.orEmpty().drop((page - 1) * BUCKET_PAGE_SIZE).take(BUCKET_PAGE_SIZE).forEach { add(item(it, r.user)) }
        })
    }
}

fun BackendServer.itemRoutes() {
    route("POST api/item/v7/{itemId}") { r -> item(find("items", "itemId", r.params.getValue("itemId")), r.user) }
    route("POST api/item/v7/") { r ->
        val phrase = r.body.get("searchPhrase")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val filter = r.body.getAsJsonObject("itemFilter")?.takeIf { it.get("enabled").asBoolean }
        val items = (if (r.body.get("withStockOnly").asBoolean) nearby(r)
        else list("items").filter { !it.has("_donation") && distance(r.body.getAsJsonObject("origin"), it) <= r.body.get("radius").asDouble })
            .filter { item ->
                val store = find("stores", "storeId", item.get("storeId").asString)
                listOf(item.getAsJsonObject("information").get("name"), store.get("storeName")).any { it.asString.contains(phrase, true) } &&
                    (filter == null || matches(item, filter.getAsJsonArray("itemCategories"), filter.getAsJsonArray("collectionTimes")))
            }
        val size = r.body.get("pageSize").asInt
        JsonObject().apply {
            add("items", JsonArray().apply {
                items.drop((r.body.get("page").asInt - 1) * size).take(size).forEach { add(item(it, r.user)) }
            })
        }
    }
    route("POST api/discover/v1/") { r ->
        JsonObject().apply { add("buckets", JsonArray().apply { list("buckets").forEach { b -> bucket(b, r, 1)?.let { add(it) } } }) }
    }
    route("POST api/discover/v1/bucket") { r ->
        val bucket = find("buckets", "fillerType", r.body.get("fillerType").asString)
        JsonObject().apply { add("bucket", bucket(bucket, r, r.body.get("page").asInt) ?: throw HttpStatus(404)) }
    }
}
