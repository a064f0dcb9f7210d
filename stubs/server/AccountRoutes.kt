// Stands in for the backend's endpoints of the account: impact, e-mail, payment methods, vouchers, hidden stores, privacy and support (see BackendServer).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Currency
import java.util.Locale
import java.util.UUID

/** The CO2e (kg) one saved bag stands for. */
const val CO2E_KG_PER_BAG = 2.5

private fun JsonObject.minorUnits(key: String) = getAsJsonObject(key)?.get("minorUnits")?.asInt ?: 0

/**
 * What the user's collected orders saved: the bags, the money (each bag's value less the price paid) and the CO2e,
 * in the Impact shape.
 */
fun BackendServer.impact(userId: String): JsonObject {
    val collected = owned("orders", userId).filter { it.string("state") == "REDEEMED" }
    val bags = collected.sumOf { it.get("quantity")?.asInt ?: 1 }
    val saved = collected.sumOf { order ->
        val paid = order.minorUnits("priceIncludingTaxes")
        val item = list("items").firstOrNull { it.string("itemId") == order.string("itemId") }
        val value = item?.getAsJsonObject("information")?.minorUnits("displayValue")?.times(order.get("quantity")?.asInt ?: 1) ?: paid
        maxOf(value - paid, 0)
    }
    // Without a collected order, in the currency of the user's country.
    val currency = collected.firstOrNull()?.getAsJsonObject("priceIncludingTaxes") ?: JsonObject().apply {
        addProperty("currency", Currency.getInstance(Locale("", find("users", "userId", userId).string("countryCode"))).currencyCode)
    }
    return JsonObject().apply {
        addProperty("magicBagCount", bags)
        add("moneySaved", price(currency, saved))
        addProperty("dranoNia", bags * CO2E_KG_PER_BAG)
    }
}

/** A voucher as the app sees it (VoucherDetails). */
private fun voucher(stored: JsonObject) = stored.deepCopy().apply { listOf("userId", "code", "stores").forEach { remove(it) } }

private fun BackendServer.hiddenStores(userId: String) = JsonArray().apply {
    list("hiddenStores").filter { userId in it.getAsJsonArray("unlockedBy").map { id -> id.asString } }.forEach { add(hiddenStore(it)) }
}

private fun BackendServer.hiddenStore(hidden: JsonObject) = JsonObject().apply {
    addProperty("storeId", hidden.string("storeId"))
    addProperty("storeName", find("stores", "storeId", hidden.string("storeId")!!).string("storeName"))
}

fun BackendServer.accountRoutes() {
    route("POST api/impact/v1/{userId}") { r -> impact(r.ownUser) }
    route("POST api/impact/v1/{userId}/dranoNia") { r -> JsonObject().apply { add("dranoNia", impact(r.ownUser).get("dranoNia")) } }
    route("POST api/impact/v1/{userId}/moneySaved") { r -> JsonObject().apply { add("moneySaved", impact(r.ownUser).get("moneySaved")) } }

    // user id to (the new address waiting for confirmation, the token of the link mailed to it)
    val pendingEmails = mutableMapOf<String, Pair<String, String>>()
    route("POST api/user/v1/getEmailStatus") { r ->
        val user = find("users", "userId", r.user)
        val pending = pendingEmails[r.user]?.first
        JsonObject().apply {
            addProperty("current_email", user.string("email"))
            addProperty("pending_email", pending)
            addProperty("status", if (pending != null) "VERIFY_EMAIL_CHANGE" else if (user.get("userEmailVerified").asBoolean) "EMAIL_VERIFIED" else "VERIFY_CURRENT_EMAIL")
        }
    }
    // Asking for the current address withdraws a pending change; another user's address is refused (409).
    route("POST api/user/v1/emailChangeRequest") { r ->
        val email = r.body.get("new_email").asString.trim()
        if (email.equals(find("users", "userId", r.user).string("email"), true)) {
            pendingEmails.remove(r.user)
        } else {
            if (list("users").any { it.string("email").equals(email, true) }) throw HttpStatus(409)
            val token = UUID.randomUUID().toString()
            pendingEmails[r.user] = email to token
            send(email, "Confirm your new e-mail address: ${url}api/user/v1/confirmEmail/$token")
        }
        null
    }
    // The mailed link (opened in a browser, GET) and the app's call (POST).
    for (method in listOf("GET", "POST")) route("$method api/user/v1/confirmEmail/{token}", public = true) { r ->
        val (userId, pending) = pendingEmails.entries.firstOrNull { it.value.second == r.params["token"] } ?: throw HttpStatus(404)
        pendingEmails.remove(userId)
        find("users", "userId", userId).apply {
            addProperty("email", pending.first)
            addProperty("userEmailVerified", true)
        }
        null
    }

    // The saved cards, and the vouchers as a way to pay while the user has one with value left.
    route("POST api/paymentMethod/v1/") { r ->
        val methods = find("users", "userId", r.user).getAsJsonArray("paymentMethods").deepCopy()
        if (owned("vouchers", r.user).any { it.minorUnits("amount") > 0 }) {
            methods.add(JsonObject().apply {
                addProperty("paymentType", "VOUCHER")
                addProperty("providerType", "voucher")
                addProperty("showZipcode", false)
            })
        }
        JsonObject().apply { add("paymentMethods", methods) }
    }
    route("POST api/paymentMethod/v1/savedpaymentmethod/delete") { r ->
        val cards = find("users", "userId", r.user).getAsJsonArray("paymentMethods")
        val card = cards.firstOrNull { it.asJsonObject.string("cardIdentifier") == r.body.string("cardIdentifier") } ?: throw HttpStatus(404)
        cards.remove(card)
        null
    }

    // A code adds its voucher to the first user who gives it; an unknown code is 404, a used one 409.
    route("POST api/voucher/v3/add") { r ->
        val stored = list("vouchers").firstOrNull { it.string("code").equals(r.body.get("code").asString.trim(), true) } ?: throw HttpStatus(404)
        if (stored.string("userId") != null || stored.minorUnits("amount") <= 0) throw HttpStatus(409)
        stored.addProperty("userId", r.user)
        voucher(stored)
    }
    route("POST api/voucher/v3/") { r ->
        JsonObject().apply {
            add("vouchers", JsonArray().apply {
                owned("vouchers", r.user).filter { it.minorUnits("amount") > 0 }.forEach { add(voucher(it)) }
            })
        }
    }
    fun userVoucher(r: Request) = findOwn("vouchers", "id", r.params["voucherId"], r.user)
    route("POST api/voucher/v3/{voucherId}") { r -> voucher(userVoucher(r)) }
    route("POST api/voucher/v3/{voucherId}/storeFilterList") { r ->
        val stored = userVoucher(r)
        val stores = JsonArray().apply {
            stored.getAsJsonArray("stores")?.forEach { id ->
                add(JsonObject().apply {
                    addProperty("storeId", id.asString)
                    addProperty("name", find("stores", "storeId", id.asString).string("storeName"))
                })
            }
        }
        JsonObject().apply {
            add("whitelist", if (stored.string("filterType") == "WHITELIST") stores else JsonArray())
            add("blacklist", if (stored.string("filterType") == "BLACKLIST") stores else JsonArray())
        }
    }

    // A hidden store's code unlocks it for the user (404 for an unknown code); removing locks it again.
    route("POST api/hiddenstore/v2/unlock") { r ->
        val hidden = list("hiddenStores").firstOrNull { it.string("code").equals(r.body.get("code").asString.trim(), true) } ?: throw HttpStatus(404)
        val unlockedBy = hidden.getAsJsonArray("unlockedBy")
        if (unlockedBy.none { it.asString == r.user }) unlockedBy.add(r.user)
        JsonObject().apply {
            add("store", hiddenStore(hidden))
            add("hiddenStores", hiddenStores(r.user))
        }
    }
    route("POST api/hiddenstore/v2/remove") { r ->
        val hidden = list("hiddenStores").firstOrNull { it.string("storeId") == r.body.string("storeId") } ?: throw HttpStatus(404)
        if (!hidden.getAsJsonArray("unlockedBy").remove(JsonPrimitive(r.user))) throw HttpStatus(404)
        JsonObject().apply { add("hiddenStores", hiddenStores(r.user)) }
    }

    // The user's data (account, orders and vouchers) is mailed to the account's address.
    route("POST api/gdpr/v1/{userId}/exportUserData") { r ->
        val userId = r.ownUser
        val export = JsonObject().apply {
            add("user", userData(userId))
            add("orders", JsonArray().apply { owned("orders", userId).forEach { add(order(it)) } })
            add("vouchers", JsonArray().apply { owned("vouchers", userId).forEach { add(voucher(it)) } })
        }
        send(find("users", "userId", userId).string("email")!!, "Your data: $export")
        null
    }
    // The user goes, with their tokens.
    route("POST api/gdpr/v1/{userId}/deleteUser") { r ->
        val userId = r.ownUser
        data.getAsJsonArray("users").remove(find("users", "userId", userId))
        accessTokens.values.removeIf { it.first == userId }
        refreshTokens.values.removeIf { it == userId }
        null
    }

    // A ticket about a collected (or uncollected) order of the user's offers its price back, unless a refund was chosen on it before.
    route("POST api/support/v2/consumer/") { r ->
        val orderId = r.body.string("orderId")
        val order = orderId?.let { userOrder(r, it) }
        val tickets = data.getAsJsonArray("supportTickets")
        val settled = tickets.any { it.asJsonObject.string("orderId") == orderId && it.asJsonObject.string("choice") != null }
        val refundable = order != null && order.string("state") in setOf("REDEEMED", "UNREDEEMED", "NOT_COLLECTED") && !settled
        val ticket = JsonObject().apply {
            addProperty("ticketId", UUID.randomUUID().toString())
            addProperty("userId", r.user)
            addProperty("orderId", orderId)
            addProperty("topic", r.body.string("topic"))
            addProperty("message", r.body.get("message").asString)
            add("refund", if (refundable) order!!.getAsJsonObject("priceIncludingTaxes").deepCopy() else null)
            addProperty("choice", null as String?)
        }
        tickets.add(ticket)
        JsonObject().apply {
            add("ticketId", ticket.get("ticketId"))
            add("refund", ticket.get("refund"))
        }
    }
    // The user's answer to a ticket's refund offer, once (409 for a ticket with no offer or one answered); taking it refunds the order.
    route("POST api/support/v2/consumer/refund/choice") { r ->
        val ticket = findOwn("supportTickets", "ticketId", r.body.string("ticketId"), r.user)
        if (ticket.get("refund").isJsonNull || ticket.string("choice") != null) throw HttpStatus(409)
        val choice = r.body.get("refundType").asString
        ticket.addProperty("choice", choice)
        if (choice == "REFUND_TO_PAYMENT_METHOD") userOrder(r, ticket.string("orderId")!!).addProperty("state", "REFUNDED_OR_CANCELLED")
        null
    }
}
