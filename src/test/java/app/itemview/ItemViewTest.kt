package app.itemview

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import java.time.Duration
import java.time.LocalTime
import navigation.ItemDetailLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.backend
import testing.favorites
import testing.next
import testing.settle
import testing.signIn

/** The item screen (header on scroll, the item-view impression, the favourite) and the store page, opened as the app's screens open them. */
@RunWith(RobolectricTestRunner::class)
class ItemViewTest {
    /** The screen [open] starts from the home screen. */
    private fun screen(open: (Activity) -> Unit): ItemViewActivity {
        signIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        open(home)
        return home.next<ItemViewActivity>().get()
    }

    /** A finger on the middle of the screen moves by [dy] pixels; the screen runs until [done]. */
    private fun drag(activity: Activity, dy: Float, done: () -> Boolean) {
        val screen = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        val (x, y) = screen.width / 2f to screen.height / 2f
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0))
        settle(done)
    }

    @Test fun itemScreenShowsTheStoreNameOnScrollAndReportsTheView() {
        // an item whose sale does not end within the hour: the screen treats one that does as no longer available
        val id = listOf("i1", "i2").first { id ->
            Duration.between(LocalTime.now(), LocalTime.parse(backend.find("items", "itemId", id).getAsJsonArray("pickup")[1].asString)).let { it.isNegative || it > Duration.ofMinutes(65) }
        }
        val activity = screen { ItemDetailLauncher.launch(it, id, null, "DISCOVER") }
        fun views() = backend.data.getAsJsonArray("trackingEvents").map { it.asJsonObject }.filter { it.get("itemId").asString == id && it.get("context").asString == "DISCOVER" }
        settle { views().isNotEmpty() }
        assertEquals(listOf("ITEM_VIEW", "u1"), views().single().let { e -> listOf("eventType", "userId").map { e.get(it).asString } })
        val storeName = activity.findViewById<TextView>(R.id.tvStoreNameTop)
        assertEquals(mapOf("i1" to "Corner Bakery - Nørrebro", "i2" to "Green Grocer")[id], storeName.text.toString())
        assertEquals(View.INVISIBLE, storeName.visibility)
        drag(activity, -300f) { storeName.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, storeName.visibility)
        drag(activity, 300f) { storeName.visibility == View.INVISIBLE }
        assertEquals(View.INVISIBLE, storeName.visibility)
    }

    /**
     * On a sold-out item, the "Add to favourites" below sets the favourite on the server and goes; the toolbar heart
     * (the same listener) takes it back. The offer to add it shows only while it is not a favourite.
     */
    @Test fun heartSetsTheFavouriteOnTheServer() {
        fun offer(activity: ItemViewActivity): Int {
            settle { activity.binding.nearByStoresView.visibility == View.VISIBLE }
            return activity.binding.nearByStoresView.findViewById<View>(R.id.btnNearbyFavorite).visibility
        }
        val activity = screen { ItemDetailLauncher.launch(it, "i3", null, "DISCOVER") }
        assertEquals(View.VISIBLE, offer(activity))
        for (on in listOf(true, false)) {
            (if (on) activity.binding.nearByStoresView.findViewById<View>(R.id.btnNearbyFavorite) else activity.binding.ibFavoriteContainer).performClick()
            settle { activity.viewModel.isFavoriteLive.value == on }
            assertEquals(on, "i3" in favorites("u1"))
            assertEquals(if (on) View.GONE else View.VISIBLE, offer(activity))
        }
        val favourites = backend.find("users", "userId", "u1").getAsJsonArray("favorites")
        favourites.add("i3")
        try {
            assertEquals(View.GONE, offer(screen { ItemDetailLauncher.launch(it, "i3", null, "DISCOVER") }))
        } finally {
            favourites.remove(com.google.gson.JsonPrimitive("i3"))
        }
    }

    @Test fun storePageShowsTheStoresItemsAndOpensThem() {
        val activity = screen { ItemDetailLauncher.launch(it, "s2") }
        settle { activity.findViewById<TextView>(R.id.tvTitle).text.isNotEmpty() }
        assertTrue(backend.log.any { it == "POST /api/store/v4/s2 u1" })
        assertEquals("Produce bag", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val others = activity.binding.storeItemsView
        assertEquals(View.VISIBLE, others.visibility)
        assertEquals("More at Green Grocer:", others.findViewById<TextView>(R.id.tvNearbyTitle).text.toString())
        val rows = others.findViewById<android.view.ViewGroup>(R.id.nearbyList)
        assertEquals(1, rows.childCount)
        rows.getChildAt(0).performClick()
        assertEquals("i3", shadowOf(activity).nextStartedActivity.getStringExtra("item_id"))
    }

    @Test fun unknownStoreLeavesWithTheLoadError() {
        val activity = screen { ItemDetailLauncher.launch(it, "nowhere") }
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The item could not be loaded.", ShadowToast.getTextOfLatestToast())
        // the screen is its task's root here, so it leaves for the home screen
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
