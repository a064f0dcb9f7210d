// Stands in for the app's backend (the API of api.ApiService): an HTTP server on 127.0.0.1 working on the data of data.json.
package server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

/** What a route answers with instead of a body: an HTTP status (401, 404, 202 …). */
class HttpStatus(val code: Int) : Exception()

/** One request: its path parameters, JSON body and the user of its access token (null without a valid one). */
class Request(val params: Map<String, String>, val body: JsonObject, val userId: String?) {
    val user: String get() = userId ?: throw HttpStatus(401)
    /** The user, who may only reach their own data under a path's {userId} (403 for another's). */
    val ownUser: String get() = user.also { if (it != params["userId"]) throw HttpStatus(403) }
}

/** A field's text; null when it is missing or null. */
fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

/**
 * Routes are added per area by extension functions (authRoutes, itemRoutes, …) called in init; a route
 * is "METHOD path" with {name} segments. Every route but the public ones answers 401 without a valid,
 * unexpired access token.
 */
class BackendServer(dataFile: File = File("stubs/server/data.json")) {
    val gson = Gson()
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    /** The mails the backend sends (e-mail address to text), also printed. */
    val outbox = mutableMapOf<String, String>()
    val accessTokens = mutableMapOf<String, Pair<String, Long>>()
    val refreshTokens = mutableMapOf<String, String>()
    /** One line a request: method, path and the user whose access token it carried ("-" for none); read by tests while the server adds to it. */
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    private val routes = mutableListOf<Triple<List<String>, Boolean, (Request) -> Any?>>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        authRoutes()
        userRoutes()
        itemRoutes()
        discoverRoutes()
        storeRoutes()
        orderRoutes()
        checkoutRoutes()
        accountRoutes()
        http.createContext("/", ::handle)
    }

    fun start() = apply { http.start() }

    fun route(route: String, public: Boolean = false, handler: (Request) -> Any?) {
        routes += Triple(route.replace(" ", "/").split("/"), public, handler)
    }

    fun send(email: String, text: String) {
        outbox[email] = text
        println("mail to $email: $text")
    }

    fun newTokens(userId: String): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId to System.currentTimeMillis() + TOKEN_LIFETIME
        refreshTokens[refresh] = userId
        return JsonObject().apply {
            addProperty("accessToken", access)
            addProperty("refreshToken", refresh)
        }
    }

    fun list(name: String): List<JsonObject> = data.getAsJsonArray(name).map { it.asJsonObject }

    fun find(name: String, key: String, value: String): JsonObject =
        list(name).firstOrNull { it.get(key)?.asString == value } ?: throw HttpStatus(404)

    /** The entries of [name] that are [userId]'s (their "userId"). */
    fun owned(name: String, userId: String): List<JsonObject> = list(name).filter { it.string("userId") == userId }

    /** The entry of [name] whose [key] is [value], when it is [userId]'s (404 for another user's or an unknown one). */
    fun findOwn(name: String, key: String, value: String?, userId: String): JsonObject =
        owned(name, userId).firstOrNull { it.string(key) == value } ?: throw HttpStatus(404)

    private fun handle(exchange: HttpExchange) {
        val (code, answer) = try {
            200 to answer(exchange)
        } catch (status: HttpStatus) {
            status.code to null
        } catch (e: Exception) {
            e.printStackTrace()
            500 to null
        }
        val bytes = answer as? ByteArray ?: (answer?.let { withPictureUrls(it as? JsonElement ?: gson.toJsonTree(it)) } ?: JsonObject()).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) "image/png" else "application/json")
        if (exchange.requestMethod == "HEAD") return exchange.sendResponseHeaders(code, -1)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): Any? {
        val path = (exchange.requestMethod + exchange.requestURI.path).split("/")
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = token?.let { accessTokens[it] }?.takeIf { it.second > System.currentTimeMillis() }
        log += "${exchange.requestMethod} ${exchange.requestURI.path} ${session?.first ?: "-"}"
        val (pattern, public, handler) = routes.firstOrNull { (pattern) ->
            pattern.size == path.size && pattern.indices.all { pattern[it] == path[it] || pattern[it].startsWith("{") && path[it].isNotEmpty() }
        } ?: throw HttpStatus(404)
        if (!public && session == null) throw HttpStatus(401)
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val params = pattern.indices.filter { pattern[it].startsWith("{") }.associate { pattern[it].trim('{', '}') to path[it] }
        return handler(Request(params, body, session?.first))
    }

    companion object {
        const val TOKEN_LIFETIME = 60 * 60 * 1000L
    }
}
