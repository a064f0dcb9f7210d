/*
 * Checks the order rules against the order screen: early collection, late or repeated
 * cancellation, a failed cancel, marking an order not collected, a refused rating, and reading an
 * order from the local table when the server lacks it. Each test signs in first, and the orders
 * table is emptied afterwards because the screens save orders into it. Tests that change an
 * order's server record work on the id that copyOf returns. toastAfter clears Robolectric's toast
 * record, runs an action, waits for a toast and returns its text.
 */
package app.order

import app.checkout2.RatingBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import testing.app
import testing.backend
import testing.copyOf
import testing.dao
import testing.popupButton
import testing.settle
import testing.signIn
import testing.stored
import testing.text

/** The rules the order jobs rest on (collect, cancel, not collected, rate) and their failed calls, as the order screen meets them. */
@RunWith(RobolectricTestRunner::class)
class OrderRulesTest {
    /**
     * This is the text expected for refused calls that have no message of their own.
     */
    private val failed get() = app.getString(R.string.generic_err_undefined_error)

    @Before fun user() = signIn()

    @After fun clearTable() = runBlocking { dao.deleteAll() }

    private fun toastAfter(action: () -> Unit): String {
        // Without this reset, a toast left from an earlier step would end the wait below at once.
        ShadowToast.reset()
        action()
        settle { ShadowToast.getTextOfLatestToast() != null }
        // If no toast came, the template yields "null", which fails the comparison instead of
        // throwing.
        return "${ShadowToast.getTextOfLatestToast()}"
    }

    @Test fun collectingBeforeThePickupWindowIsRefused() {
        val activity = open(OrderActivity::class.java, "o1001").get()
        assertEquals(failed, toastAfter { activity.viewModel.redeemOrder() })
        assertEquals("ACTIVE", stored("o1001").get("state").asString)
        // The refusal must also have closed the loading popup.
        assertFalse(activity.loadingPopup.isShowing)
    }

    @Test fun cancellingPastTheDeadlineOrTwiceIsRefused() {
        val late = open(OrderActivity::class.java, "o1002").get()
        // The cancel button is hidden for this order, but the view model call still reaches the
        // server, which answers with the deadline message.
        assertFalse(late.statusSection.findCachedView(R.id.btnCancel).isShown)
        assertEquals(app.getString(R.string.order_cancel_failed_deadline_exceeded), toastAfter { late.viewModel.cancelOrder() })
        assertEquals("ACTIVE", stored("o1002").get("state").asString)
        val cancelled = open(OrderActivity::class.java, "o1004").get()
        assertEquals(app.getString(R.string.order_cancel_failed_already_cancelled), toastAfter { cancelled.viewModel.cancelOrder() })
    }

    @Test fun aFailedCancelShowsAndTakesTheOverlayAway() {
        val id = copyOf("o1001")
        val activity = open(OrderActivity::class.java, id).get()
        // With its server record gone, the confirmed cancel below fails.
        backend.data.getAsJsonArray("orders").remove(stored(id))
        activity.statusSection.findCachedView(R.id.btnCancel).performClick()
        assertEquals(failed, toastAfter { popupButton(R.id.btnPositive).performClick() })
        settle { !activity.loadingPopup.isShowing }
        assertFalse(activity.loadingPopup.isShowing)
    }

    @Test fun anUnredeemedOrderNotCollectedIsMarkedSo() {
        val id = copyOf("o1005")
        val activity = open(OrderActivity::class.java, id).get()
        // The negative answer in the popup this order's screen shows must lead to the
        // NOT_COLLECTED state, both on screen and on the server.
        popupButton(R.id.btnNegative).performClick()
        settle { activity.text(R.id.tvTitle) == stateTitle(OrderState.NOT_COLLECTED) }
        assertEquals("NOT_COLLECTED", stored(id).get("state").asString)
        assertEquals(131, shadowOf(activity).resultCode)
    }

    @Test fun aRatingTheServerRefusesShows() {
        val id = copyOf("o1003")
        val activity = open(OrderActivity::class.java, id).get()
        // The order is marked rated on the server after the screen loaded it, so the submit below
        // is refused.
        stored(id).addProperty("isRated", true)
        val sheet = RatingBottomSheet(activity, activity.viewModel.orderLiveData.value!!)
        sheet.animateStar(sheet.binding.star2) {}
        sheet.animateStar(sheet.binding.star1) {}
        assertEquals(failed, toastAfter { sheet.submitRating() })
    }

    @Test fun anOrderTheServerDoesNotGiveIsReadFromTheTableOrLeft() {
        val id = copyOf("o1001")
        // The first opening stores the order in the table. With the server copy removed, the
        // second opening can only show ACTIVE from the table.
        open(OrderActivity::class.java, id).get().finish()
        backend.data.getAsJsonArray("orders").remove(stored(id))
        assertEquals(stateTitle(OrderState.ACTIVE), open(OrderActivity::class.java, id).get().text(R.id.tvTitle))
        // another user's order, never saved here
        val controller = Robolectric.buildActivity(OrderActivity::class.java, android.content.Intent(app, OrderActivity::class.java).putExtra("orderId", "o2001")).setup()
        settle { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        assertEquals(failed, ShadowToast.getTextOfLatestToast().toString())
    }
}
