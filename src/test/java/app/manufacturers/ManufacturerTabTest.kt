/*
 * Drives the parcels tab of MainActivity against the test backend and checks the tab's behaviour.
 * It covers the terms overlay, paging as the list is scrolled, item impressions, opening a parcel,
 * reloading when the tab is selected again, retrying after a failed load, and stepping through the
 * about pager. Every test starts with tab(), which selects the tab and waits for a first outcome.
 * pages() counts list requests in the backend log, so a test can read it before an action and
 * compare afterwards to see whether a page was fetched.
 */
package app.manufacturers

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.manufacturers.list.FragmentManufacturer
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import java.time.Duration
import navigation.Navigation.NavigationTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.backend
import testing.locateDevice
import testing.next
import testing.settle
import testing.signIn

/** The parcels tab (terms overlay, pages, refresh, about banner, details, impressions) and the about pager. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerTabTest {
    /**
     * Each matching log entry is one list-page request made for user u1. Only the difference
     * between two readings matters.
     */
    private fun pages() = backend.log.count { it == "POST /api/manufactureritem/v1/ u1" }

    /** A located, signed-in user taps the parcels tab; the terms URL comes from the app settings the sign-in loaded. */
    private fun tab(): Pair<MainActivity, FragmentManufacturer> {
        signIn()
        locateDevice()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Read before the tab is selected, so the wait below needs a new request. One logged by an
        // earlier tab() call in the same test, as in the reload test, does not count.
        val before = pages()
        home.selectTab(NavigationTarget.MANUFACTURER)
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<FragmentManufacturer>().single()
        // && binds tighter than ||, so either of two outcomes ends the wait. One is a new page
        // with more than the single row at position 0, which the about test clicks as the banner.
        // The other is the error state view, which the failed-load test relies on.
        settle { pages() > before && list(fragment).adapter!!.itemCount > 1 || fragment.requireView().findViewById<View>(R.id.stateView).isShown }
        return home to fragment
    }

    private fun list(fragment: FragmentManufacturer) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** The user flings the list to its last row; the device's frames run for a second. */
    private fun fling(list: RecyclerView) {
        // Scrolling to the last adapter position reaches the list's end, which is what the paging
        // assertions need to start the next page.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        // 60 frames of 16 ms come to 960 ms, enough for the smooth scroll to run.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    @Test fun termsAcceptedThenPagesScrollOpenAndCount() {
        val (home, fragment) = tab()
        val view = fragment.requireView()
        assertTrue(view.findViewById<View>(R.id.overlayBottom).isShown)
        // The flag is removed first, so the wait below only passes once the accept click has
        // written it again.
        val user = backend.find("users", "userId", "u1").apply { remove("manufacturerTermsApproved") }
        view.findViewById<View>(R.id.acceptButton).performClick()
        settle { user.has("manufacturerTermsApproved") }
        assertTrue(user.get("manufacturerTermsApproved").asBoolean)
        assertEquals(View.GONE, view.findViewById<View>(R.id.overlayBottom).visibility)
        val list = list(fragment)
        // The first page holds 20 parcels plus one row before them and one after. Once the second
        // page arrives, the count becomes 1 + 26 with no row after the parcels.
        assertEquals(1 + 20 + 1, list.adapter!!.itemCount)
        val pagesBefore = pages()
        fling(list)
        settle { pages() > pagesBefore && list.adapter!!.itemCount == 1 + 26 }
        assertEquals(1 + 26, list.adapter!!.itemCount)
        fling(list)
        // the last parcel, seen first now at the end of page 2, is counted once (no other test shows it)
        fun seen() = backend.data.getAsJsonArray("trackingEvents").map { it.asJsonObject }.filter { it.get("itemId").asString == "m25" }
        settle { seen().isNotEmpty() }
        // Position 26 is the last index of the 27 rows, and the event must be recorded exactly
        // once.
        assertEquals(listOf("ITEM_IMPRESSION", "DELIVERY_LIST", "26", "u1"), seen().single().let { e -> listOf("eventType", "context", "position", "userId").map { e.get(it).asString } })
        list.scrollToPosition(1)
        settle { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("m10", opened.getStringExtra("item_id"))
    }

    /** The pull to refresh reloads as the spinner settles, an animation Robolectric never draws: the tab tapped again reloads the same way. */
    @Test fun acceptedTermsStayAcceptedAndTheTabTappedAgainReloadsFromTheTop() {
        val (_, first) = tab()
        // tab() below signs in again and builds a new MainActivity. The overlay staying hidden
        // there shows that this acceptance was kept.
        first.requireView().findViewById<View>(R.id.acceptButton).performClick()
        val (home, fragment) = tab()
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.overlayBottom).visibility)
        val list = list(fragment)
        // One large jump reaches the end without animation, so the second page loads.
        list.scrollBy(0, 100_000)
        settle { list.adapter!!.itemCount == 1 + 26 }
        val before = pages()
        // The tab is already selected, so this is the re-tap that must reload from the first page.
        home.selectTab(NavigationTarget.MANUFACTURER)
        settle { list.adapter!!.itemCount == 1 + 20 + 1 }
        // Exactly one new request, and the list is back at its first row.
        assertEquals(listOf(before + 1, 0), listOf(pages(), (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()))
    }

    @Test fun failedLoadShowsAGenericErrorWhoseButtonRetries() {
        // Without the items collection the tab's first load fails. The finally block puts it back
        // before the retry below needs it.
        val items = backend.data.remove("items")
        val (_, fragment) = try { tab() } finally { backend.data.add("items", items) }
        val state = fragment.requireView().findViewById<View>(R.id.stateView)
        assertTrue(state.isShown)
        val button = state.findViewById<TextView>(R.id.errorActionBtn)
        assertEquals("Try again", button.text.toString())
        val before = pages()
        button.performClick()
        settle { pages() > before && list(fragment).isShown }
        assertEquals(1 + 20 + 1, list(fragment).adapter!!.itemCount)
    }

    @Test fun aboutBannerOpensThePagerWhichStepsAndCloses() {
        val (home, fragment) = tab()
        fragment.requireView().findViewById<View>(R.id.acceptButton).performClick()
        list(fragment).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val about = home.next<ManufacturerAboutActivity>().get()
        val pager = about.findViewById<ViewPager2>(R.id.aboutViewPager)
        about.findViewById<View>(R.id.btnNext).performClick()
        about.findViewById<View>(R.id.btnNext).performClick()
        // Two Next clicks from the first page land on index 2.
        assertEquals(2, pager.currentItem)
        about.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(about.isFinishing)
    }
}
