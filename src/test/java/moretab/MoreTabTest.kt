package moretab

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.StartActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import navigation.Navigation.NavigationTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.api
import retrofit2.HttpException
import server.order
import session.SessionManager
import support.ContactUsEntry
import testing.app
import testing.backend
import testing.moreTab
import testing.next
import testing.popupButton
import testing.settle
import testing.signIn
import testing.text
import testing.texts
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** A signed-in user of the test's own: a copy of data.json's u1, with its saved card if [card], without its orders and vouchers. */
private fun newUser(card: Boolean = false): String {
    val id = "t" + UUID.randomUUID().toString().take(8)
    backend.data.getAsJsonArray("users").add(backend.find("users", "userId", "u1").deepCopy().apply {
        addProperty("userId", id)
        addProperty("email", "$id@mail.example")
        if (!card) add("paymentMethods", JsonArray())
    })
    signIn("$id@mail.example")
    return id
}

/** A stored order of [userId]'s: [quantity] bakery bags (worth 117.00 each) in [state], 78.00 paid. */
private fun addOrder(userId: String, state: String, quantity: Any = 2): JsonObject = JsonObject().apply {
    addProperty("orderId", "$userId-${backend.list("orders").size}")
    addProperty("userId", userId)
    addProperty("state", state)
    addProperty("itemId", "i1")
    add("quantity", Gson().toJsonTree(quantity))
    add("priceIncludingTaxes", JsonParser.parseString("""{"currency": "DKK", "decimals": 2, "minorUnits": 7800}"""))
}.also { backend.data.getAsJsonArray("orders").add(it) }

private fun Activity.tap(id: Int) = findViewById<View>(id)!!.performClick()

private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

private fun Activity.profile() = next<ProfileActivity>().get()

private fun popup() = shadowOf(app).latestPopupWindow?.contentView

private fun confirm() = popupButton(R.id.btnPositive).performClick()

private fun contactUs(entry: ContactUsEntry?, message: String) =
    Robolectric.buildActivity(ContactUsActivity::class.java, Intent(app, ContactUsActivity::class.java).putExtra("entryData", entry)).setup().get().apply {
        type(R.id.messageInput, message)
        tap(R.id.btnSend)
        settle { isFinishing }
    }

private fun user(id: String) = backend.list("users").firstOrNull { it.get("userId").asString == id }

/** What the More tab leads to, each reached by clicks and checked on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    /**
     * The tab shows what the user's collected orders saved (an active one is not saved yet), nothing yet in the user's
     * currency before any; shown again after an order was collected, it reads them anew; CO2e in lb, as in the US locale of the test device.
     */
    @Test fun showsTheImpact() {
        val id = newUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = controller.get().apply { selectTab(NavigationTarget.MORE) }
        settle { main.text(R.id.miMoneySaved).contains("DKK") }
        assertEquals("0", main.text(R.id.tvMagicBagNumber))
        assertTrue(main.text(R.id.miMoneySaved).contains(Regex("DKK\\s?0\\.00")))
        addOrder(id, "REDEEMED")
        addOrder(id, "ACTIVE", 1)
        controller.pause().stop().restart().start().resume()
        settle { main.text(R.id.tvMagicBagNumber) == "2" }
        assertEquals("2", main.text(R.id.tvMagicBagNumber))
        assertTrue(main.text(R.id.miMoneySaved).contains("156.00"))
        assertTrue(main.text(R.id.miDranoNia).contains("11.0 lb"))
    }

    /** The rows lead where their titles say (the links those of the settings the sign-in loaded); the contact popup leads to contact us. */
    @Test fun rowsOpenTheirScreens() {
        signIn()
        val main = moreTab()
        fun opened(row: Int): String {
            main.tap(row)
            val intent = shadowOf(main).nextStartedActivity
            return intent.component?.className ?: (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).dataString!!
        }
        assertEquals(ProfileActivity::class.java.name, opened(R.id.miProfile))
        assertEquals(OrderListActivity::class.java.name, opened(R.id.miBagsSaved))
        assertEquals(ChooseQuestionActivity::class.java.name, opened(R.id.helpDesk))
        assertEquals("https://blog.example/", opened(R.id.miBlog))
        assertEquals("https://terms.example/terms", opened(R.id.miTerms))
        assertEquals("https://terms.example/manufacturer-terms", opened(R.id.miDeliveryTerms))
        main.tap(R.id.storeSignUp)
        confirm()
        assertEquals(ContactUsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The profile row opens the account as the server has it. */
    @Test fun showsTheProfile() {
        val id = newUser()
        val profile = moreTab().run { tap(R.id.miProfile); profile() }
        settle { profile.text(R.id.emailItem).contains("$id@mail.example") }
        assertTrue(profile.text(R.id.nameItem).contains("Anna Jensen") && profile.text(R.id.emailItem).contains("$id@mail.example"))
    }

    /** Turning the push switch, once confirmed, leads to the system's notification settings for the app. */
    @Test fun notificationSettings() {
        signIn()
        val settings = moreTab().run { tap(R.id.miProfile); profile() }.run { tap(R.id.notificationsItem); next<NotificationSettingsActivity>().get() }
        settings.findViewById<View>(R.id.pushSwitch)!!.apply { isPressed = true; performClick() }
        confirm()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).nextStartedActivity.action)
    }

    /** The money and CO2e rows open the user's figures. */
    @Test fun savedScreens() {
        addOrder(newUser(), "REDEEMED")
        val main = moreTab()
        main.tap(R.id.miMoneySaved)
        val money = main.next<MoneySavedActivity>().get()
        settle { money.text(R.id.tvMoneyValue).contains("156.00") }
        assertTrue(money.text(R.id.tvMoneyValue).contains("156.00"))
        main.tap(R.id.miDranoNia)
        val co2e = main.next<Co2eSavedActivity>().get()
        settle { co2e.text(R.id.tvCo2eValue) == "11.0 lb" }
        assertEquals("11.0 lb", co2e.text(R.id.tvCo2eValue))
    }

    /** A new address waits for the link mailed to it; following the link makes it the user's. */
    @Test fun changesTheEmail() {
        val id = newUser()
        val edit = moreTab().run { tap(R.id.miProfile); profile() }.run { tap(R.id.emailItem); next<EditDataActivity>().get() }
        settle { edit.text(R.id.emailInput).isNotEmpty() }
        edit.type(R.id.emailInput, "$id.new@mail.example")
        edit.tap(R.id.saveButton)
        settle { edit.text(R.id.verifyEmailDescription).contains("$id.new@mail.example") }
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.verifyEmailLayout)!!.visibility)
        assertEquals("$id@mail.example", user(id)!!.get("email").asString)
        URL(backend.outbox.getValue("$id.new@mail.example").substringAfter(": ")).readText()
        assertEquals("$id.new@mail.example", user(id)!!.get("email").asString)
    }

    /** A saved card is listed and removed; with none left the empty state shows. */
    @Test fun removesASavedCard() {
        val id = newUser(card = true)
        val payment = moreTab().run { tap(R.id.miProfile); profile() }.run { tap(R.id.paymentItem); next<PaymentDetailActivity>().get() }
        settle { payment.activeAdapter!!.adapterItemCount == 1 }
        val cards = payment.findViewById<RecyclerView>(R.id.rvActiveMethods)!!
        cards.measure(0, 0)
        cards.layout(0, 0, 1000, 1000)
        cards.getChildAt(0).performClick()
        confirm()
        settle { payment.findViewById<View>(R.id.emptyState)!!.visibility == View.VISIBLE }
        assertEquals(0, user(id)!!.getAsJsonArray("paymentMethods").size())
        assertEquals(View.VISIBLE, payment.findViewById<View>(R.id.emptyState)!!.visibility)
    }

    /** A code adds its voucher, which then shows with the stores it is valid in. */
    @Test fun addsAVoucher() {
        val id = newUser()
        val profile = moreTab().run { tap(R.id.miProfile); profile() }
        profile.tap(R.id.paymentItem)
        val screen = profile.next<PaymentDetailActivity>()
        screen.get().tap(R.id.addVoucherButton)
        val add = screen.get().next<AddVoucherActivity>().get()
        screen.pause()
        add.type(R.id.codeInput, "neighbour")
        add.tap(R.id.addButton)
        settle { add.isFinishing }
        assertEquals(id, backend.find("vouchers", "id", "v3").get("userId").asString)
        val vouchers = screen.resume().get().findViewById<ViewGroup>(R.id.rvActiveVouchers)!!
        settle { vouchers.childCount == 1 && vouchers.visibility == View.VISIBLE }
        vouchers.getChildAt(0).performClick()
        val detail = screen.get().next<VoucherDetailActivity>().get()
        settle { detail.filteredStores != null }
        assertEquals("Neighbourhood voucher", detail.text(R.id.tvName))
        detail.tap(R.id.btnWhereValid)
        assertTrue(texts(popup()).contains("Corner Bakery Green Grocer"))
    }

    /** A code unlocks its hidden store, which opens; back from it the code is cleared; the store can be removed. */
    @Test fun unlocksAndRemovesAHiddenStore() {
        val id = newUser()
        val hidden = moreTab().run { tap(R.id.miProfile); profile() }.run { tap(R.id.hiddenStoresItem); next<HiddenStoresActivity>().get() }
        val stores = hidden.findViewById<ViewGroup>(R.id.storeList)!!
        fun unlocked() = backend.find("hiddenStores", "storeId", "s4").getAsJsonArray("unlockedBy").any { it.asString == id }
        hidden.type(R.id.codeInput, "harbour")
        hidden.tap(R.id.unlockButton)
        settle { stores.childCount == 1 }
        assertTrue(unlocked() && texts(stores).contains("Harbour Staff Canteen"))
        val store = shadowOf(hidden).nextStartedActivityForResult
        assertEquals("s4", store.intent.getStringExtra("store_id"))
        shadowOf(hidden).receiveResult(store.intent, Activity.RESULT_CANCELED, null)
        assertEquals("", hidden.text(R.id.codeInput))
        stores.getChildAt(0).performClick()
        confirm()
        settle { stores.childCount == 0 }
        assertFalse(unlocked())
    }

    /** Asking for a copy of the data mails it to the user, and the privacy screen says so. */
    @Test fun exportsTheData() {
        val id = newUser()
        val privacy = moreTab().run { tap(R.id.miProfile); profile() }.run { tap(R.id.privacyItem); next<PrivacyActivity>().get() }
        privacy.tap(R.id.requestDataItem)
        val request = shadowOf(privacy).nextStartedActivityForResult
        val page = Robolectric.buildActivity(PrivacyActivity::class.java, request.intent).setup().get()
        page.tap(R.id.btnRequestData)
        settle { page.isFinishing }
        assertTrue(backend.outbox.getValue("$id@mail.example").contains("\"userId\":\"$id\""))
        shadowOf(privacy).receiveResult(request.intent, shadowOf(page).resultCode, null)
        settle { texts(privacy.window.decorView).contains(privacy.getString(R.string.privacy_request_data_snackbar_success)) }
        assertTrue(texts(privacy.window.decorView).contains(privacy.getString(R.string.privacy_request_data_snackbar_success)))
    }

    /** Deleting the account removes the user and its tokens on the server, and the app leaves the session for the start (which leads to sign-in). */
    @Test fun deletesTheAccount() {
        val id = newUser()
        val privacy = moreTab().run { tap(R.id.miProfile); profile() }.run { tap(R.id.privacyItem); next<PrivacyActivity>().get() }
        privacy.tap(R.id.deleteAccountItem)
        confirm()
        settle { SessionManager.accessToken == null }
        assertNull(user(id))
        assertFalse(backend.accessTokens.values.any { it.first == id } || backend.refreshTokens.containsValue(id))
        assertNull(SessionManager.accessToken)
        assertEquals(StartActivity::class.java.name, shadowOf(privacy).nextStartedActivity.component!!.className)
    }

    /** A message about a collected order offers its price back; taking the refund refunds the order. */
    @Test fun contactsSupportAndTakesTheRefund() {
        val stored = addOrder(newUser(), "REDEEMED")
        val contact = contactUs(ContactUsEntry(Gson().fromJson(backend.order(stored), Order::class.java), "quality"), "The bread was stale")
        val refund = contact.next<AutoRefundActivity>().get()
        assertTrue(refund.text(R.id.tvRefund).contains("78.00"))
        refund.tap(R.id.btnAccept)
        settle { refund.isFinishing }
        assertEquals("REFUNDED_OR_CANCELLED", stored.get("state").asString)
    }
}

/** The rules and error paths the More tab's screens rest on. */
@RunWith(RobolectricTestRunner::class)
class MoreTabRulesTest {
    /** A code adds its voucher once; unknown and used codes are refused with the screen's message. */
    @Test fun voucherCodes() {
        val id = newUser()
        backend.data.getAsJsonArray("vouchers").add(JsonParser.parseString(
            """{"id": "$id", "code": "$id", "userId": null, "countryId": "DK", "filterType": "NONE", "amount": {"currency": "DKK", "decimals": 2, "minorUnits": 500}}"""))
        fun add(code: String) = Robolectric.buildActivity(AddVoucherActivity::class.java).setup().get().apply {
            type(R.id.codeInput, code)
            tap(R.id.addButton)
            settle { isFinishing || findViewById<View>(R.id.errorText)!!.visibility == View.VISIBLE }
        }
        assertTrue(add(id).isFinishing)
        for (code in listOf(id, "WELCOME", "NO-SUCH-CODE")) assertEquals("This code is not valid.", add(code).text(R.id.errorText))
        assertEquals(id, backend.find("vouchers", "id", id).get("userId").asString)
    }

    /** Cancelling drops the pending address, so its link no longer confirms it; another user's address is refused. */
    @Test fun emailChangeRules() {
        val id = newUser()
        val edit = Robolectric.buildActivity(EditDataActivity::class.java).setup().get()
        settle { edit.text(R.id.emailInput).isNotEmpty() }
        edit.type(R.id.emailInput, "anna@mail.example")
        edit.tap(R.id.saveButton)
        settle { texts(popup()).contains(edit.getString(R.string.email_something_wrong_dialog_title)) }
        assertTrue(texts(popup()).contains(edit.getString(R.string.email_something_wrong_dialog_title)))
        edit.type(R.id.emailInput, "$id.new@mail.example")
        edit.tap(R.id.saveButton)
        settle { edit.findViewById<View>(R.id.verifyEmailLayout)!!.visibility == View.VISIBLE }
        edit.tap(R.id.cancelEmailBtn)
        settle { edit.findViewById<View>(R.id.verifyEmailLayout)!!.visibility != View.VISIBLE }
        val link = URL(backend.outbox.getValue("$id.new@mail.example").substringAfter(": ")).openConnection() as HttpURLConnection
        assertEquals(404, link.responseCode)
        assertEquals("$id@mail.example", user(id)!!.get("email").asString)
    }

    /** A refused refund settles the order: no later message offers it again, nor does one about no order. */
    @Test fun refusedRefund() {
        val stored = addOrder(newUser(), "NOT_COLLECTED")
        val entry = ContactUsEntry(Gson().fromJson(backend.order(stored), Order::class.java))
        contactUs(entry, "Closed when I came").next<AutoRefundActivity>().get().apply {
            tap(R.id.btnRefuse)
            settle { isFinishing }
        }
        assertEquals("NOT_COLLECTED", stored.get("state").asString)
        assertNull(shadowOf(contactUs(entry, "Again")).nextStartedActivity)
        assertNull(shadowOf(contactUs(null, "Hello")).nextStartedActivity)
    }

    /** The impact, saved-figure and payment reads tell a failure (here an order the server cannot read, and unreadable cards). */
    @Test fun failedReadsAreTold() {
        val id = newUser()
        addOrder(id, "REDEEMED", "many")
        user(id)!!.addProperty("paymentMethods", "unreadable")
        val error = app.getString(R.string.generic_err_undefined_error)
        val main = moreTab()
        settle { ShadowToast.showedToast(error) }
        assertTrue(ShadowToast.showedToast(error))
        ShadowToast.reset()
        main.tap(R.id.miMoneySaved)
        main.next<MoneySavedActivity>()
        settle { ShadowToast.showedToast(error) }
        assertTrue(ShadowToast.showedToast(error))
        ShadowToast.reset()
        val payment = main.run { tap(R.id.miProfile); profile() }.run { tap(R.id.paymentItem); next<PaymentDetailActivity>().get() }
        settle { ShadowToast.showedToast(error) }
        assertEquals(View.GONE, payment.findViewById<View>(R.id.loadingAnimation)!!.visibility)
    }

    /** An unknown hidden-store code unlocks nothing and is told. */
    @Test fun unknownHiddenStoreCode() {
        newUser()
        val hidden = Robolectric.buildActivity(HiddenStoresActivity::class.java).setup().get()
        hidden.type(R.id.codeInput, "NO-SUCH-CODE")
        hidden.tap(R.id.unlockButton)
        settle { ShadowToast.showedToast(hidden.getString(R.string.hidden_stores_error)) }
        assertTrue(ShadowToast.showedToast(hidden.getString(R.string.hidden_stores_error)))
        assertNull(shadowOf(hidden).nextStartedActivity)
    }

    /** The account's routes act on the signed-in user's own data only. */
    @Test fun anotherUsersAccountIsRefused() {
        newUser()
        val refused = runCatching { runBlocking { api().deleteUser("u2", DeleteUserRequest()) } }.exceptionOrNull()
        assertEquals(403, (refused as HttpException).code())
        assertTrue(user("u2") != null)
        assertEquals(404, (runCatching { runBlocking { api().getVoucherDetails("v1", VoucherDetailRequest()) } }.exceptionOrNull() as HttpException).code())
    }
}
