// Stands in for the backend's sign-in, token, user, settings, Remote Config, picture and environment-list endpoints (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.random.Random

/**
 * Sign-in keeps pending requests by polling id in a map local to authRoutes. authByEmail or
 * signUpByEmail mails a code and a link, and opening the link marks the request confirmed.
 * Polling, or sending the code, then turns it into tokens and removes it. userData gives a copy of
 * the user without settings, favourites or payment methods.
 */
fun BackendServer.userData(userId: String): JsonObject =
    find("users", "userId", userId).deepCopy().apply {
        remove("settings")
        remove("favorites")
        remove("paymentMethods")
    }

/** A sign-in under way: the user, the code and the link mailed; the link, opened, confirms it. */
private class PendingSignIn(val userId: String, val pin: String, val link: String) {
    var confirmed = false
}

fun BackendServer.authRoutes() {
    val pending = mutableMapOf<String, PendingSignIn>()
    /** Mails [email] a code and a link for a new sign-in of [userId]; its polling id. */
    fun mailSignIn(email: String, userId: String): String {
        val pollingId = UUID.randomUUID().toString()
        val signIn = PendingSignIn(userId, Random.nextInt(100000, 1000000).toString(), UUID.randomUUID().toString())
        pending[pollingId] = signIn
        send(email, "Open ${url}api/auth/v3/confirm/${signIn.link} to sign in, or type the code: ${signIn.pin}")
        return pollingId
    }
    route("POST api/auth/v3/authByEmail", public = true) { r ->
        val email = r.body.get("email").asString
        val user = list("users").firstOrNull { it.get("email").asString.equals(email, true) }
        JsonObject().apply {
            if (user == null) {
                addProperty("state", "TERMS")
            } else {
                addProperty("state", "WAIT")
                addProperty("pollingId", mailSignIn(email, user.get("userId").asString))
            }
        }
    }
    route("POST api/auth/v3/signUpByEmail", public = true) { r ->
        val email = r.body.get("email").asString
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpStatus(400)
        if (list("users").any { it.get("email").asString.equals(email, true) }) throw HttpStatus(409)
        val userId = "u-" + UUID.randomUUID().toString().take(8)
        data.getAsJsonArray("users").add(JsonObject().apply {
            addProperty("userId", userId)
            addProperty("email", email)
            addProperty("countryCode", r.body.get("countryId").asString)
            addProperty("userEmailVerified", false)
            add("settings", JsonObject())
            add("paymentMethods", JsonArray())
            add("favorites", JsonArray())
        })
        JsonObject().apply { addProperty("pollingId", mailSignIn(email, userId)) }
    }
    route("GET api/auth/v3/confirm/{link}", public = true) { r ->
        (pending.values.firstOrNull { it.link == r.params["link"] } ?: throw HttpStatus(404)).confirmed = true
        null
    }
    // until the mailed link is opened the answer is 403, and the app polls on
    route("POST api/auth/v3/authByRequestPollingId", public = true) { r ->
        val pollingId = r.body.get("requestPollingId").asString
        val signIn = pending[pollingId] ?: throw HttpStatus(401)
        if (!signIn.confirmed) throw HttpStatus(403)
        pending.remove(pollingId)
        newTokens(signIn.userId).apply { add("user", userData(signIn.userId)) }
    }
    route("POST api/auth/v3/authByRequestPin", public = true) { r ->
        val pollingId = r.body.get("requestPollingId").asString
        val signIn = pending[pollingId] ?: throw HttpStatus(401)
        if (signIn.pin != r.body.get("requestPin").asString) throw HttpStatus(401)
        pending.remove(pollingId)
        newTokens(signIn.userId).apply { add("user", userData(signIn.userId)) }
    }
    route("POST api/auth/v3/token/refresh", public = true) { r ->
        newTokens(refreshTokens.remove(r.body.get("refreshToken").asString) ?: throw HttpStatus(401))
    }
    route("POST api/auth/v3/logout") { r ->
        accessTokens.values.removeIf { it.first == r.user }
        refreshTokens.values.removeIf { it == r.user }
        null
    }
}

fun BackendServer.userRoutes() {
    route("POST api/user/v1/") { r -> userData(r.user) }
    route("POST api/user/v1/update") { r ->
        val user = find("users", "userId", r.user)
        for (key in listOf("name", "phoneNumber", "phoneCountryCode", "countryCode")) r.body.get(key)?.let { user.add(key, it) }
        userData(r.user)
    }
    route("POST api/app/v1/user_settings") { r -> find("users", "userId", r.user).get("settings") }
    route("POST api/app/v1/app_settings", public = true) { data.get("appSettings") }
    // Remote Config's fetch: the values of data.json's "config"
    route("POST remoteconfig/v1/fetch", public = true) { JsonObject().apply { add("entries", data.get("config")) } }
    // data.json's pictures (id to colour), each a plain picture of its colour
    route("GET images/{file}", public = true) { r ->
        val colour = data.getAsJsonObject("pictures").get(r.params.getValue("file").removeSuffix(".png"))?.asString ?: throw HttpStatus(404)
        val image = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.decode(colour); fillRect(0, 0, 40, 30) }
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
    route("GET env/v1/list.json", public = true) {
        JsonObject().apply {
            add("environments", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("name", "Local backend")
                    addProperty("url", url)
                })
            })
        }
    }
}

/** A copy of [answer] where each picture (an object with a pictureId) has its URL on this server. */
fun BackendServer.withPictureUrls(answer: JsonElement): JsonElement = answer.deepCopy().also { addPictureUrls(it) }

private fun BackendServer.addPictureUrls(element: JsonElement) {
    if (element.isJsonArray) element.asJsonArray.forEach { addPictureUrls(it) }
    if (!element.isJsonObject) return
    val picture = element.asJsonObject
    picture.get("pictureId")?.takeIf { it.isJsonPrimitive }?.let { picture.addProperty("currentUrl", "${url}images/${it.asString}.png") }
    picture.entrySet().forEach { addPictureUrls(it.value) }
}
