// Stands in for the backend's sign-in, token, user, settings and environment-list endpoints (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

fun BackendServer.userData(userId: String): JsonObject =
	find("users", "userId", userId).deepCopy().apply {
		remove("settings")
		remove("favorites")
		remove("paymentMethods")
	}

fun BackendServer.authRoutes() {
	// polling id to (user id, the code mailed to the user)
	val pending = mutableMapOf<String, Pair<String, String>>()
	route("POST api/auth/v3/authByEmail", public = true) { r ->
		val email = r.body.get("email").asString
		val user = list("users").firstOrNull { it.get("email").asString.equals(email, true) }
		JsonObject().apply {
			if (user == null) {
				addProperty("state", "TERMS")
			} else {
				val pollingId = UUID.randomUUID().toString()
				val pin = Random.nextInt(100000, 1000000).toString()
				pending[pollingId] = user.get("userId").asString to pin
				send(email, "Your log-in code: $pin")
				addProperty("state", "WAIT")
				addProperty("pollingId", pollingId)
			}
		}
	}
	route("POST api/auth/v3/authByRequestPin", public = true) { r ->
		val pollingId = r.body.get("requestPollingId").asString
		val (userId, pin) = pending[pollingId] ?: throw HttpStatus(401)
		if (pin != r.body.get("requestPin").asString) throw HttpStatus(401)
		pending.remove(pollingId)
		newTokens(userId).apply { add("user", userData(userId)) }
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
