/*
 * Drives checkout under Robolectric against a test backend whose JSON data the tests read and
 * change directly. Each test signs in, opens an item, parcel or donation screen, walks the
 * checkout sheet, and asserts on the orders, stock and vouchers the backend then holds. Helpers
 * build the shared steps: checkout and reserve open the sheet, pick selects a payment option,
 * waitOnNewCard brings a card payment to the third-party wait, and resumed replays that wait after
 * a restart. wait advances the main looper's clock so delayed posts run, and restoreData puts the
 * changed collections back after each test.
 */
package app.checkout

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.checkout2.CheckoutDialog
import app.checkout2.CvcBottomSheet
import app.checkout2.WaitForThirdPartyDialog
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import settings.UserSettings
import testing.app
import testing.backend
import testing.popupButton
import testing.settle
import testing.signIn
import java.util.concurrent.TimeUnit

/** Checkout and payment: from the item screen's Reserve to the order paid on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    /** The backend stand-in serves every test: what these tests change in its data goes back after each. */
    private val saved = listOf("items", "orders", "vouchers", "paymentMethods").associateWith { backend.data.get(it).deepCopy() }

    /**
     * JUnit builds a new instance for each test, so saved holds the data as it was just before
     * this test. The Google Pay flag is reset because two tests turn it on.
     */
    @After fun restoreData() {
        // add replaces the member under the same key, so each deep copy comes back whole.
        saved.forEach { (key, value) -> backend.data.add(key, value) }
        GooglePayComponent.PROVIDER.available = false
    }

    /** As settle, with the device's clock moving on, so delayed posts run. */
    private fun wait(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    /**
     * Read before and after a checkout to check reservations and refunds.
     */
    private fun stock(itemId: String) = backend.find("items", "itemId", itemId).get("stock").asInt
    /**
     * The tests take the last entry as the order their checkout just made.
     */
    private fun lastOrder() = backend.list("orders").last()
    private fun JsonObject.text(key: String) = get(key).asString
    private fun voucher(id: String) = backend.find("vouchers", "id", id)
    /**
     * Null while the sheet is not shown, so polling can run before it exists.
     */
    private fun sheet(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?
    private fun payment(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
    private fun cancelled() = lastOrder().text("state") == "REFUNDED_OR_CANCELLED"

    /**
     * setup runs create, start, resume and makes the screen visible.
     */
    private fun itemScreen(itemId: String) =
        Robolectric.buildActivity(ItemViewActivity::class.java, Intent(app, ItemViewActivity::class.java).putExtra("item_id", itemId)).setup()

    /** The checkout sheet [open] shows, once its payment methods are loaded. */
    private fun <T : FragmentActivity> checkout(activity: T, open: (T) -> Unit): EmbeddedCheckoutFragment {
        open(activity)
        // The sheet is usable only once its view model has the payment methods and its adapter
        // exists; pick and the buy button rely on both.
        wait { sheet(activity)?.viewModel?.paymentAPIHasLoaded == true && sheet(activity)?.paymentAdapter != null }
        return sheet(activity)!!
    }

    /** Reserve on the item screen: the checkout sheet, past its allergens step. */
    private fun reserve(activity: ItemViewActivity) = checkout(activity) {
        // The Reserve click waits until the item has loaded from the backend.
        wait { it.viewModel.item.value != null }
        it.binding.btnPositive.performClick()
    }.also { it.binding!!.btnAllergensPositive.performClick() }

    /** Picks the method named [name] among the payment options. */
    private fun pick(sheet: EmbeddedCheckoutFragment, name: String) {
        // The options list stays hidden until the sheet reaches its payment-options step.
        wait { sheet.binding!!.llPaymentOptions.visibility == View.VISIBLE }
        val list = sheet.binding!!.optionList
        // A RecyclerView creates view holders only during layout, so the list is measured at 1080
        // wide and at most 4000 tall, then laid out at its measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // A name that is not listed gives position -1, the lookup returns null and the !! fails
        // the test.
        list.findViewHolderForAdapterPosition(sheet.paymentAdapter!!.items.indexOfFirst { it.paymentMethods?.displayValue == name })!!.itemView.performClick()
    }

    private fun started(activity: FragmentActivity, screen: Class<*>): Intent {
        var intent: Intent? = null
        // Each poll consumes one started intent; intents for other screens are skipped, and a
        // match already found is kept. E.g. with a browser intent queued before the success
        // screen, the first poll drops the browser intent and the second finds the match.
        wait { intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == screen.name } ?: intent; intent != null }
        return intent!!
    }

    /** Whether the device can confirm a card with a fingerprint. */
    private fun biometrics(available: Boolean) =
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(available)

    /** Pays with the security code asked for the saved card. */
    private fun enterSecurityCode(code: String) {
        // The security-code sheet comes up as a dialog after the buy click, so the wait polls for
        // it to become the latest dialog.
        wait { ShadowDialog.getLatestDialog() is CvcBottomSheet }
        val sheet = ShadowDialog.getLatestDialog() as CvcBottomSheet
        sheet.findViewById<EditText>(R.id.cvcInputField)!!.setText(code)
        sheet.findViewById<Button>(R.id.btnPay)!!.performClick()
    }

    /** A new card, filled in, on Anna's checkout: the payment waits on the card's third party. */
    private fun waitOnNewCard(activity: ItemViewActivity) {
        val sheet = reserve(activity)
        // Opens the options list instead of paying with the default method.
        sheet.binding!!.btnPaymentOther.performClick()
        pick(sheet, "Card")
        // The card form is added to the container once the payment fragment is set up.
        wait { payment(activity)?.binding?.paymentContainer?.childCount == 1 }
        val pay = payment(activity)!!.binding!!.btnPay
        // Pay stays disabled until the card component reports a valid state.
        assertFalse(pay.isEnabled)
        // A valid state set by hand replaces typing card details; the button follows the view
        // model's state.
        payment(activity)!!.viewModel.componentState.value = object : GenericComponentState() {
            override fun isValid() = true
        }
        assertTrue(pay.isEnabled)
        pay.performClick()
        // The third-party wait dialog appears once the backend has answered that authorization is
        // pending.
        wait { activity.supportFragmentManager.findFragmentByTag("WaitForThirdParty") != null }
        assertEquals("AUTHORIZATION_PENDING", lastOrder().text("_paymentState"))
    }

    @Test fun reservesTwoAndPaysWithTheSavedCardAndItsSecurityCode() {
        signIn()
        // Biometrics are reported as available, so a fingerprint offer follows the buy click.
        biometrics(true)
        val stock = stock("i1")
        val activity = itemScreen("i1").get()
        val sheet = reserve(activity)
        val terms = sheet.binding!!.tvTerms
        (terms.text as Spanned).getSpans(0, terms.text.length, URLSpan::class.java).single().onClick(terms)
        // The started intent wraps the link's intent in EXTRA_INTENT, so the URL is read from the
        // inner one.
        assertEquals("https://terms.example/terms", shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        assertTrue(sheet.binding!!.tvPickupTime.text.isNotEmpty())
        // One tap raises the quantity from 1 to 2.
        sheet.binding!!.ivIncreaseQuantity.performClick()
        assertEquals("2", sheet.binding!!.tvSelectedQuantity.text.toString())
        // Twice the 3900 per bag, in minor units.
        assertEquals(7800, sheet.getCurrentPrice()!!.minorUnits)
        // The saved card is named by its last four digits.
        assertEquals("Pay with •••• 1111", sheet.binding!!.btnBuy.text.toString())
        sheet.binding!!.btnBuy.performClick()
        // The fingerprint offer: "Not now" asks the card's security code.
        wait { shadowOf(app).latestPopupWindow?.isShowing == true }
        popupButton(R.id.btnNegative).performClick()
        enterSecurityCode("737")
        // Waiting for the success screen also waits for the payment to finish.
        started(activity, PurchaseSuccessActivity::class.java)
        assertTrue(lastOrder().get("_paid").asBoolean)
        assertEquals(2, lastOrder().get("quantity").asInt)
        // Two bags were taken from stock.
        assertEquals(stock - 2, stock("i1"))
    }
    @Test fun paysWithAVoucherAndOpensTheOrderSavedOnTheDevice() {
        signIn("ben@mail.example")
        // Assigning voucher v2 to this user makes the sheet offer it as the default payment.
        voucher("v2").addProperty("userId", "u2")
        val activity = itemScreen("i1").get()
        val sheet = reserve(activity)
        assertEquals("Pay with BAKERY10", sheet.binding!!.btnBuy.text.toString())
        sheet.binding!!.btnBuy.performClick()
        // The success screen is built from the intent the item screen started, as the device would
        // launch it.
        val success = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, started(activity, PurchaseSuccessActivity::class.java)).setup().get()
        // The voucher's balance is down to zero.
        assertEquals(0, voucher("v2").getAsJsonObject("amount").get("minorUnits").asInt)
        // The button becomes visible later, so it is polled.
        wait { success.binding.btnOpenOrder.visibility == View.VISIBLE }
        success.binding.btnOpenOrder.performClick()
        // The order screen receives the id of the order just made.
        assertEquals(lastOrder().text("orderId"), started(success, OrderActivity::class.java).getStringExtra("orderId"))
    }

    @Test fun aVoucherPartlySpentMeanwhileIsRefusedAndTheOrderAborted() {
        signIn("ben@mail.example")
        voucher("v2").addProperty("userId", "u2")
        val stock = stock("i1")
        val sheet = reserve(itemScreen("i1").get())
        // less left than the bag's 39.00
        voucher("v2").getAsJsonObject("amount").addProperty("minorUnits", 3000)
        // The sheet still offers the voucher it loaded earlier; the refusal comes from the backend
        // and the order is cancelled.
        sheet.binding!!.btnBuy.performClick()
        wait { cancelled() }
        assertEquals(app.getString(R.string.checkout_payment_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(lastOrder().get("_paid").asBoolean)
        // The cancelled order gave its reservation back, so stock is unchanged.
        assertEquals(stock, stock("i1"))
    }

    @Test fun anOrderBeyondTheStockLeftIsRefused() {
        signIn()
        val sheet = reserve(itemScreen("i2").get())
        // Quantity 2 is chosen before the backend's stock drops to 1, so the order asks for more
        // than is left.
        sheet.binding!!.ivIncreaseQuantity.performClick()
        backend.find("items", "itemId", "i2").addProperty("stock", 1)
        val orders = backend.list("orders").size
        sheet.binding!!.btnBuy.performClick()
        // The refusal shows only as a toast, so the test waits for one.
        wait { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
        // No order was created and stock stays at 1.
        assertEquals(orders, backend.list("orders").size)
        assertEquals(1, stock("i2"))
    }

    /** Orders the sheet made and that were not paid give their stock back: one for a quantity changed after it, and the last when Back closes the sheet. */
    @Test fun unpaidOrdersOfTheSheetGiveTheirStockBack() {
        signIn()
        val stock = stock("i1")
        val activity = itemScreen("i1").get()
        val sheet = reserve(activity)
        // Each Back steps the sheet back one step; on the first step, Back closes the sheet.
        fun back() = sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        fun paymentOptions(): JsonObject {
            // Counted before the click, so the wait can tell that a new order was made.
            val orders = backend.list("orders").size
            sheet.binding!!.btnPaymentOther.performClick()
            // Moving to the payment options creates an order on the backend and puts the sheet on
            // step 2.
            wait { backend.list("orders").size > orders && sheet.currentStep == 2 }
            return lastOrder()
        }
        val first = paymentOptions()
        // Back from step 2 returns to step 1 and leaves the first order unpaid.
        back()
        wait { sheet.currentStep == 1 }
        sheet.binding!!.ivIncreaseQuantity.performClick()
        // The changed quantity makes a new order of 2.
        assertEquals(2, paymentOptions().get("quantity").asInt)
        assertEquals("REFUNDED_OR_CANCELLED", first.text("state"))
        // The first order of 1 was cancelled, so stock is down by 2, not 3.
        assertEquals(stock - 2, stock("i1"))
        back()
        wait { sheet.currentStep == 1 }
        // Back on step 1 closes the sheet, which cancels the last order and restores all the
        // stock.
        back()
        wait { cancelled() }
        assertEquals(stock, stock("i1"))
        // The sheet fragment is gone.
        assertTrue(sheet(activity) == null)
    }

    /** After a restart the home screen resumes the payment on the item screen, which waits on the third party again. */
    private fun resumed(): ActivityController<ItemViewActivity> {
        waitOnNewCard(itemScreen("i1").get())
        // A fresh home screen, as after a restart, finds the pending payment and starts the item
        // screen to resume it.
        val resume = started(Robolectric.buildActivity(MainActivity::class.java).setup().get(), ItemViewActivity::class.java)
        assertTrue(resume.getBooleanExtra("resumePaymentFlow", false))
        // The item screen is built from that intent, as the device would launch it.
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, resume).setup()
        wait { screen.get().supportFragmentManager.findFragmentByTag("WaitForThirdParty") != null }
        return screen
    }

    /** The user stops waiting on the third party: the order is cancelled and its stock is back. */
    private fun stopWaiting(activity: FragmentActivity, stock: Int) {
        (activity.supportFragmentManager.findFragmentByTag("WaitForThirdParty") as WaitForThirdPartyDialog).binding.btnCancel.performClick()
        // A popup follows the cancel click; its negative button leads to the cancellation checked
        // below.
        popupButton(R.id.btnNegative).performClick()
        wait { cancelled() }
        assertEquals(stock, stock("i1"))
    }

    @Test fun aNewCardWaitsOnItsThirdPartyWhoseReturnPaysAfterARestart() {
        signIn()
        val screen = resumed()
        // The backend log records the payment call the resumed screen made for this payment and
        // user.
        assertTrue("POST /api/payment/v3/${lastOrder().text("_paymentId")} u1" in backend.log)
        // Delivers the third party's return to the running screen as a new VIEW intent on the
        // return URL, carrying the redirect result the backend stored.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("${ItemViewActivity.RETURN_URL}?redirectResult=${lastOrder().text("_redirectResult")}")))
        started(screen.get(), PurchaseSuccessActivity::class.java)
        assertTrue(lastOrder().get("_paid").asBoolean)
    }

    /** The item, parcel and donation screens, resumed for a payment that waits on its third party and then rotated, keep one payment sheet and the payment to resume (now theirs). */
    @Test fun aResumedPaymentKeepsOneSheetOverARotation() {
        signIn()
        waitOnNewCard(itemScreen("i1").get())
        for (screen in listOf(ItemViewActivity::class.java, ManufacturerItemDetailsActivity::class.java, DonationActivity::class.java)) {
            // Each screen is launched with the pending payment's resume intent, redirected to that
            // screen's class.
            val controller = Robolectric.buildActivity(screen, UserSettings.getPendingPayment().resumeIntent(app).setClass(app, screen)).setup()
            wait { payment(controller.get()) != null }
            // recreate destroys and rebuilds the activity as a rotation does; the restored
            // fragments must not add a second payment sheet.
            controller.recreate()
            settle { true }
            assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.tag == "EmbeddedPaymentFragment" })
            assertEquals(screen.name, UserSettings.getPendingPayment().screen)
        }
    }

    @Test fun stoppingTheWaitCancelsTheOrder() {
        signIn()
        val stock = stock("i1")
        val activity = itemScreen("i1").get()
        // Reaches the third-party wait on the screen that is still open.
        waitOnNewCard(activity)
        stopWaiting(activity, stock)
    }

    @Test fun stoppingTheWaitResumedAfterARestartCancelsTheOrder() {
        signIn()
        val stock = stock("i1")
        // The same stop, on the screen that resumed the payment after a restart.
        stopWaiting(resumed().get(), stock)
    }

    @Test fun aRefusedBraintreePaymentAbortsTheOrder() {
        signIn("ben@mail.example")
        val stock = stock("i1")
        val activity = itemScreen("i1").get()
        val sheet = reserve(activity)
        // restoreData leaves Google Pay unavailable, so its button is hidden.
        assertEquals(View.GONE, sheet.binding!!.btnGooglePayBlack!!.root.visibility)
        // Here the buy click leads to the options list rather than a payment; picking PayPal ends
        // in the refusal the test expects.
        sheet.binding!!.btnBuy.performClick()
        pick(sheet, "PayPal")
        wait { cancelled() }
        assertEquals(app.getString(R.string.checkout_payment_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(stock, stock("i1"))
    }

    @Test fun googlePayPaysWhenTheDeviceHasIt() {
        signIn("ben@mail.example")
        // The Google Pay component reports the device as able to pay; restoreData turns this off
        // again.
        GooglePayComponent.PROVIDER.available = true
        val activity = itemScreen("i1").get()
        val button = reserve(activity).binding!!.btnGooglePayBlack!!.root
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        started(activity, PurchaseSuccessActivity::class.java)
        assertTrue(lastOrder().get("_paid").asBoolean)
    }

    @Test fun aParcelIsDeliveredToTheAddressGiven() {
        signIn()
        GooglePayComponent.PROVIDER.available = true
        val controller = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java,
            Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "i4")).setup()
        val sheet = checkout(controller.get()) {
            wait { it.getViewModel().item.value != null }
            it.binding.buyButton.performClick()
        }
        sheet.binding!!.btnAllergensPositive.performClick()
        // A parcel needs an address first, so the buy button reads Continue instead of naming a
        // payment.
        assertEquals(app.getString(R.string.checkout_continue), sheet.binding!!.btnBuy.text.toString())
        sheet.binding!!.btnBuy.performClick()
        // The address step is a dialog tagged Manufacture.
        wait { controller.get().supportFragmentManager.findFragmentByTag("Manufacture")?.view != null }
        // the device is rotated on the address step: the screen, its sheet and the step come back
        controller.recreate()
        // controller.get() now returns the rebuilt activity, so the reference taken before the
        // rotation must not be used.
        val activity = controller.get()
        wait { activity.supportFragmentManager.findFragmentByTag("Manufacture")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("Manufacture") as CheckoutDialog
        val form = dialog.view!!
        form.findViewById<EditText>(R.id.etAddressOne)!!.setText("Vesterbrogade 1")
        form.findViewById<EditText>(R.id.etPostalCode)!!.setText("1620")
        form.findViewById<EditText>(R.id.etCity)!!.setText("Copenhagen")
        form.findViewById<View>(R.id.btnContinue)!!.performClick()
        // Continue stores the address on the order and moves the dialog to its confirm step.
        wait { dialog.view?.findViewById<View>(R.id.btnConfirm) != null }
        assertEquals("Copenhagen", lastOrder().getAsJsonObject("userAddress").text("city"))
        // The confirm step shows Google Pay, since the device reports it available.
        assertEquals(View.VISIBLE, dialog.view!!.findViewById<View>(R.id.tvGooglePay)!!.visibility)
        dialog.view!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // Confirm returns to the options list, where Google Pay is picked on the rebuilt screen's
        // sheet.
        pick(sheet(activity)!!, "Google Pay")
        started(activity, PurchaseSuccessActivity::class.java)
        assertTrue(lastOrder().get("_paid").asBoolean)
    }

    @Test fun theFakeDoorOffersToPayWithTheVoucher() {
        signIn()
        // its small icons given, but none
        backend.find("paymentMethods", "paymentType", "FAKE_DOOR").add("icons", JsonObject().apply { add("smallIcons", JsonArray()) })
        val activity = itemScreen("i1").get()
        val sheet = reserve(activity)
        sheet.binding!!.btnPaymentOther.performClick()
        pick(sheet, "Gift card")
        // Picking it brings up a dialog offering the voucher instead.
        wait { sheet.loadingDialog?.view != null }
        sheet.loadingDialog!!.view!!.findViewById<View>(R.id.okBtn)!!.performClick()
        started(activity, PurchaseSuccessActivity::class.java)
        // Voucher v1 paid the order and its balance is now zero.
        assertEquals(0, voucher("v1").getAsJsonObject("amount").get("minorUnits").asInt)
    }

    @Test fun donatesTwoMeals() {
        signIn()
        // Without biometrics there is no fingerprint offer, so the security code is asked for
        // straight away.
        biometrics(false)
        val activity = Robolectric.buildActivity(DonationActivity::class.java, Intent(app, DonationActivity::class.java).putExtra("itemId", "i-donation")).setup().get()
        // Checkout opens only after the donation item has loaded.
        wait { activity.findViewById<android.widget.TextView>(R.id.donationTitle)!!.text.toString() == "Corner Bakery - Nørrebro" }
        val sheet = checkout(activity) { it.findViewById<View>(R.id.btnPositive)!!.performClick() }
        // Two meals come to 4000 minor units, as checked below.
        sheet.binding!!.donationTwo.performClick()
        assertEquals("Donate with •••• 1111", sheet.binding!!.btnBuy.text.toString())
        sheet.binding!!.btnBuy.performClick()
        enterSecurityCode("737")
        started(activity, PurchaseSuccessActivity::class.java)
        assertEquals(4000, lastOrder().getAsJsonObject("priceIncludingTaxes").get("minorUnits").asInt)
        assertTrue(lastOrder().get("_paid").asBoolean)
        // The donation screen finishes itself once the success screen starts.
        assertTrue(activity.isFinishing)
    }
}
