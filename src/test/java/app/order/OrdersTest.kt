package app.order

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.RatingBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderSwiper
import com.app.tgtg.activities.orderview.UpsellStoresActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
import ordersections.GooglePlaySectionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.app
import testing.backend
import testing.copyOf
import testing.dao
import testing.launch
import testing.moreTab
import testing.next
import testing.popupButton
import testing.settle
import testing.signIn
import testing.stored
import testing.text
import testing.texts
import utils.PickupFormatter
import java.time.Duration

/** Lets [ms] of the device's time pass (animations, delayed steps). */
fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Like settle, but a task at a time: an animation that starts itself again fails the test instead of holding it. */
fun runUntil(done: () -> Boolean): Boolean {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(5000) {
        if (done()) return true
        if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(10) else looper.runOneTask()
    }
    return false
}

/** The screen the order list opens for an order, started as it does, once the order has come. */
fun <T : Activity> open(screen: Class<T>, id: String): ActivityController<T> =
    Robolectric.buildActivity(screen, Intent(app, screen).putExtra("orderId", id)).setup().visible().also { settle { it.get().text(R.id.tvTitle).isNotEmpty() } }

fun stateTitle(state: OrderState) = app.getString(OrderActivity.stateTitle(state.name))

/** The order jobs, each from the screen the user is on, checked on the backend stand-in and the orders table. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    @Before fun user() = signIn()

    @After fun clearTable() = runBlocking { dao.deleteAll() }

    @Test fun moreTabListsTheOrdersFromTheServerKeepsThemAndOpensOne() {
        val main = moreTab()
        main.findViewById<android.view.View>(R.id.miBagsSaved).performClick()
        val list = main.next<OrderListActivity>().get()
        settle { list.viewModel.orders != null }
        val mine = backend.list("orders").filter { it.get("userId").asString == "u1" }.map { it.get("orderId").asString }
        assertEquals(mine.toSet(), list.viewModel.orders!!.map { it.orderId }.toSet())
        assertEquals(mine.toSet(), runBlocking { dao.getAllOrders() }.map { it.orderId }.toSet())
        val index = list.viewModel.orders!!.indexOfFirst { it.orderId == "o1006" }
        val rows = list.findViewById<RecyclerView>(R.id.rvOrders).apply { scrollToPosition(index) }
        settle { rows.findViewHolderForAdapterPosition(index) != null }
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ManufacturerOrderActivity::class.java.name, opened.component!!.className)
        assertEquals("o1006", opened.getStringExtra("orderId"))
    }

    @Test fun orderScreenShowsAnActiveOrderWithItsPartsAndTheGooglePlaySection() {
        val activity = open(OrderActivity::class.java, "o1001").get()
        assertEquals(stateTitle(OrderState.ACTIVE), activity.text(R.id.tvTitle))
        assertTrue(activity.orderAdapter.sections.any { it is GooglePlaySectionView })
        assertEquals("1001", activity.statusSection.findCachedView(R.id.bigOrderId).let { (it as TextView).text.toString() })
        assertTrue(activity.statusSection.findCachedView(R.id.btnCancel).isShown)
        assertFalse(activity.findViewById<android.view.View>(R.id.tapToCollectBtn).isEnabled)
    }

    @Test fun swipingTheSliderCollectsTheOrderAndLeavingReleasesIt() {
        val id = copyOf("o1002")
        val controller = open(OrderActivity::class.java, id)
        val activity = controller.get()
        activity.findViewById<android.view.View>(R.id.tapToCollectBtn).performClick()
        pass(300)
        val slider = activity.findViewById<OrderSwiper>(R.id.slideCollect)
        slider.progress = 50
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        assertEquals(0, slider.progress)
        slider.progress = 100
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        // collected, and its animations end: the main looper runs dry (an end action that starts its animation again never lets it)
        assertTrue(runUntil { activity.text(R.id.tvTitle) == stateTitle(OrderState.REDEEMED) && shadowOf(Looper.getMainLooper()).nextScheduledTaskTime == Duration.ZERO })
        assertEquals("REDEEMED", stored(id).get("state").asString)
        assertEquals(OrderState.REDEEMED, runBlocking { dao.getOrder(id) }!!.state)
        controller.pause().stop().destroy()
        settle { "POST /api/order/v6/$id/release u1" in backend.log }
        assertTrue("POST /api/order/v6/$id/release u1" in backend.log)
    }

    @Test fun cancellingAnOrderRestoresTheStock() {
        val id = copyOf("o1001")
        val item = backend.find("items", "itemId", "i1")
        val stock = item.get("stock").asInt
        try {
            val activity = open(OrderActivity::class.java, id).get()
            activity.statusSection.findCachedView(R.id.btnCancel).performClick()
            popupButton(R.id.btnPositive).performClick()
            settle { activity.text(R.id.tvTitle) == stateTitle(OrderState.REFUNDED_OR_CANCELLED) }
            assertEquals("REFUNDED_OR_CANCELLED", stored(id).get("state").asString)
            assertEquals(stock + 2, item.get("stock").asInt)
            assertFalse(activity.loadingPopup.isShowing)
            assertEquals(123, shadowOf(activity).resultCode)
        } finally {
            item.addProperty("stock", stock)
        }
    }

    /** Rates collected order [id] on its screen: 5 stars, then 4, the first of what went well (its press animation ends), would buy again; [meanwhile] runs before the rating is sent. */
    private fun rate(id: String, meanwhile: () -> Unit = {}): OrderActivity {
        val activity = open(OrderActivity::class.java, id).get()
        // the screen refreshes the order as it resumes, and each refresh shows the list from its top: scrolled down until the button is there
        val rate = activity.redeemedSection.value.findCachedView(R.id.btnRate)
        settle { activity.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(2); pass(100); rate.isShown }
        rate.performClick()
        val sheet = ShadowDialog.getLatestDialog() as RatingBottomSheet
        sheet.binding.introButton.performClick()
        pass(1000)
        sheet.binding.star5.performClick()
        pass(1000)
        sheet.binding.star4.performClick()
        pass(1000)
        val tag = (sheet.contentPage as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        // a tag shows its own chip only
        assertEquals(1, tag.childCount)
        tag.performClick()
        assertTrue(runUntil { shadowOf(Looper.getMainLooper()).nextScheduledTaskTime == Duration.ZERO })
        meanwhile()
        sheet.binding.btnPositive.performClick()
        pass(1000)
        sheet.findViewById<android.view.View>(R.id.btnYes)!!.performClick()
        return activity
    }

    @Test fun ratingACollectedOrderReachesTheServer() {
        val id = copyOf("o1003")
        val activity = rate(id)
        // the rating and the answer are two calls, which may come in either order
        settle { stored(id).has("overallRating") && stored(id).get("wouldBuyAgain")?.asBoolean == true }
        assertEquals(5, stored(id).get("overallRating").asInt)
        assertEquals(listOf(5, 4), stored(id).getAsJsonObject("_rating").let { listOf(it.get("foodRating").asInt, it.get("serviceRating").asInt) })
        assertEquals(128, shadowOf(activity).resultCode)
    }

    /** A rating the server refuses (the order was rated meanwhile) is not handed to the order list. */
    @Test fun aRefusedRatingIsNotHandedOn() {
        val id = copyOf("o1003")
        val activity = rate(id) { stored(id).addProperty("isRated", true) }
        settle { stored(id).get("wouldBuyAgain")?.asBoolean == true }
        assertFalse(stored(id).has("overallRating"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test fun manufacturerOrderIsConfirmedReceived() {
        val id = copyOf("o1006")
        val activity = open(ManufacturerOrderActivity::class.java, id).get()
        activity.binding.btnCollected.performClick()
        settle { activity.text(R.id.tvTitle) == stateTitle(OrderState.REDEEMED) }
        assertEquals("REDEEMED", stored(id).get("state").asString)
        assertFalse(activity.binding.btnCollected.isShown)
        // the parcel shows its sales taxes: the subtotal before them
        assertTrue(texts(activity.window.decorView).contains(app.getString(R.string.checkout_view_label_subtotal_amount)))
    }

    /** A parcel order cancelled meanwhile, fetched again: its status fades to the cancelled one and back in. */
    @Test fun manufacturerOrderCancelledMeanwhileShowsItsNewStatus() {
        val id = copyOf("o1006")
        val activity = open(ManufacturerOrderActivity::class.java, id).get()
        stored(id).addProperty("state", "REFUNDED_OR_CANCELLED")
        activity.viewModel.fetchOrder(id)
        val status = activity.statusView.findViewById<TextView>(R.id.tvStatus)
        assertTrue(runUntil { status.text == app.getString(R.string.order_status_state_cancelled) && shadowOf(Looper.getMainLooper()).nextScheduledTaskTime == Duration.ZERO })
        assertEquals(listOf(1f, 1f), listOf(status.alpha, activity.statusView.findViewById<android.view.View>(R.id.imStatus).alpha))
    }

    @Test fun upsellShowsTheItemsTheOrderScreenFound() {
        // the start fetches the experiments: the upsell one is on
        launch()
        val activity = open(OrderActivity::class.java, "o1001").get()
        val button = activity.findViewById<android.view.View>(R.id.btnUpsell)
        settle { button.isShown }
        button.performClick()
        val upsell = activity.next<UpsellStoresActivity>().get()
        val items = activity.viewModel.itemsSource.value!!
        assertTrue(items.any { it.information.name == "Bakery bag" })
        assertEquals(items.size + 2, upsell.adapter.itemCount)
        val rows = upsell.findViewById<RecyclerView>(R.id.rvView)
        settle { rows.childCount > 1 }
        assertEquals(items[0].store.storeNameAndBranch, rows.getChildAt(1).findViewById<TextView>(R.id.tvStoreName).text.toString())
        // a store bag opens on the item screen
        rows.getChildAt(1).performClick()
        assertEquals(ItemViewActivity::class.java.name, shadowOf(upsell).nextStartedActivity.component!!.className)
    }

    @Test fun comingBackMeasuresTheServerClockAndRefreshesTheOrder() {
        val id = copyOf("o1001")
        PickupFormatter.serverTimeOffset = null
        val controller = open(OrderActivity::class.java, id)
        stored(id).addProperty("state", "REFUNDED_OR_CANCELLED")
        controller.pause().resume()
        settle { controller.get().text(R.id.tvTitle) == stateTitle(OrderState.REFUNDED_OR_CANCELLED) }
        assertTrue(PickupFormatter.serverTimeOffset != null)
    }
}
