package discover

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.arch.core.internal.SafeIterableMap
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.discover.BucketItemView
import app.discover.CarouselView
import app.discover.DiscoverRatingCard
import app.feed.FeedActivityAction
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.customview.DiscoverSearchView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.appboy.enums.Channel
import com.appboy.ui.activities.AppboyFeedActivity
import com.google.gson.Gson
import feed.DiscoverBucketItem
import items.LoadingItem
import itemlist.ItemListFragment
import kotlinx.coroutines.runBlocking
import navigation.Navigation.NavigationTarget
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import repository.api
import retrofit2.HttpException
import server.order
import rows.BucketItem
import rows.CareersBucket
import rows.CarouselBucket
import rows.LocationBucket
import rows.RatingBucket
import rows.SearchBucket
import settings.Preferences
import surprisebags.ItemFragment
import testing.app
import testing.backend
import testing.copyOf
import testing.dao
import testing.favorites
import testing.launch
import testing.locateDevice
import testing.next
import testing.settle
import testing.signIn
import testing.stored

/** Discover, the Browse tab with its filter and the location picker, on the backend stand-in; a screen tall enough for every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h3000dp")
class DiscoverTest {
    private val started = mutableListOf<ActivityController<out Activity>>()
    private val controller get() = started.last()
    private val activity get() = controller.get() as MainActivity
    private val tab get() = activity.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment
    private val rows get() = tab.adapter.rows
    private val list get() = tab.binding!!.bucketListRecyclerView

    /** Discover for a signed-in user, from the launcher when [launched] (it fetches the experiments). */
    private fun start(email: String = "anna@mail.example", locate: Boolean = true, launched: Boolean = false) {
        signIn(email)
        if (locate) locateDevice()
        started += if (launched) launch() else Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        await { rows.first() !is LoadingItem && list.childCount == rows.size }
    }

    /** The screens end with the test, so none is left observing the app's shared data (the search query); the orders table is emptied. */
    @After fun close() {
        started.forEach { it.pause().stop().destroy() }
        runBlocking { dao.deleteAll() }
    }

    /** Runs the app until [done] holds; a view not laid out yet counts as not done. */
    private fun await(done: () -> Boolean) = settle { runCatching(done).getOrDefault(false) }

    private fun row(at: (BucketItem) -> Boolean) = list.layoutManager!!.findViewByPosition(rows.indexOfFirst(at))!!
    private fun bucket(filler: String) = row { (it as? DiscoverBucket)?.fillerType == filler } as BucketItemView
    private fun tiles(filler: String) = bucket(filler).tiles!!
    private fun names(tiles: DiscoverBucketItem) = tiles.feedItems.map { (it.item as Item).information.name }
    private fun toEnd(filler: String) = bucket(filler).findViewById<RecyclerView>(R.id.bucketList)!!.scrollBy(100_000, 0)
    private fun calls(route: String) = backend.log.count { it.startsWith("POST /api/$route ") }
    private fun LinearLayout.tick(name: String) = children.first { (it as CheckBox).text == name }.performClick()

    /** Every kind of row shows; a bucket scrolled to its end gets its next page, once, and the others ask for none. */
    @Test fun showsEveryRowKindAndPagesABucketAtItsEnd() {
        start()
        assertEquals(
            listOf("DiscoverSearchCard", "BucketItemView", "BucketItemView", "BucketItemView", "DiscoverCareersCard", "DiscoverRecommendationPreferencesCard",
                "BucketItemView", "DiscoverTopMagicBagView", "SupermarketBucketView", "CarouselView", "AlmostSoldOutView", "DonationView"),
            list.children.map { it.javaClass.simpleName }.toList()
        )
        val titles = listOf("NearBy", "SellingOut", "Favorites", "Recommended", "NewItems").map { bucket(it).findViewById<TextView>(R.id.bucketTitle)!!.text.toString() }
        assertEquals(titles.distinct(), titles)
        val pages = calls("discover/v1/bucket")
        assertEquals(10, tiles("NearBy").itemCount)
        toEnd("NearBy")
        toEnd("NearBy")
        await { tiles("NearBy").itemCount > 10 }
        assertEquals(listOf("Produce bag", "Bakery bag"), names(tiles("NearBy")).take(2))
        assertEquals(11, tiles("NearBy").itemCount)
        assertEquals(pages + 1, calls("discover/v1/bucket"))
    }

    /** Two buckets at their ends at once each get their own page; a closed card takes its own row away; a return to the tab keeps both. */
    @Test fun pagesGoToTheBucketsThatAskedAndAReturnKeepsThem() {
        start()
        toEnd("NearBy")
        toEnd("Recommended")
        await { tiles("NearBy").itemCount > 10 && tiles("Recommended").itemCount > 10 }
        val count = rows.size
        (row { it is CarouselBucket } as CarouselView).findViewById<View>(R.id.closeBtn)!!.performClick()
        assertEquals(count - 1, rows.size)
        assertFalse(rows.any { it is CarouselBucket })
        val loads = calls("discover/v1/")
        controller.pause().stop().restart().resume()
        settle { true }
        // the tab observes its view model once, however often it resumes
        assertEquals(1, (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(tab.viewModel.loading) as SafeIterableMap<*, *>).size())
        assertEquals(count - 1, rows.size)
        assertEquals(11, tiles("NearBy").itemCount)
        assertEquals(11, tiles("Recommended").itemCount)
        assertEquals(loads, calls("discover/v1/"))
    }

    /** The heart on a tile sets the favourite on the server, which the favourites bucket then shows; a second tap takes it back. */
    @Test fun heartOnATileTogglesTheFavourite() {
        start("ben@mail.example")
        fun heart() = bucket("NearBy").findViewById<RecyclerView>(R.id.bucketList)!!.getChildAt(0).findViewById<View>(R.id.favoriteIcon)!!
        heart().performClick()
        await { "i2" in favorites("u2") }
        tab.refresh()
        await { names(tiles("Favorites")).size == 2 }
        assertEquals(listOf("Bakery bag", "Produce bag"), names(tiles("Favorites")))
        heart().performClick()
        await { "i2" !in favorites("u2") }
        assertEquals(listOf("i1"), favorites("u2"))
    }

    /** A query in Discover's search box shows the clear button; submitted, the Browse tab lists the backend's items for it, the filter narrows them, a tile opens its item. */
    @Test fun searchOpensBrowseOnTheItemsForTheQueryAndFilter() {
        start()
        val search = (row { it is SearchBucket } as ViewGroup).getChildAt(0) as DiscoverSearchView
        search.binding.searchText.setText("bakery")
        assertTrue(search.binding.clearSearchButton.isShown)
        search.binding.clearSearchButton.performClick()
        assertFalse(search.binding.clearSearchButton.isShown)
        search.binding.searchText.setText("bakery")
        search.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val browse = (activity.supportFragmentManager.findFragmentByTag("BROWSE") as ItemFragment).childFragmentManager.fragments.single() as ItemListFragment
        val shown = { ((browse.listView as RecyclerView).adapter as DiscoverBucketItem?)?.let(::names) }
        await { shown() != null }
        assertEquals(listOf("Bakery bag", "Morning pastries", "Bread bag", "Cake bag"), shown())
        browse.requireView().findViewById<View>(R.id.filterButton)!!.performClick()
        val filterIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val filter = Robolectric.buildActivity(FilterActivity::class.java, filterIntent).setup().get()
        filter.findViewById<View>(R.id.enabledSwitch)!!.performClick()
        filter.findViewById<LinearLayout>(R.id.collectionTimes)!!.tick("Evening")
        filter.findViewById<View>(R.id.saveButton)!!.performClick()
        shadowOf(activity).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        await { shown()?.size == 2 }
        assertEquals(listOf("Bakery bag", "Cake bag"), shown())
        await { (browse.listView as RecyclerView).childCount == 2 }
        (browse.listView as RecyclerView).getChildAt(1).performClick()
        assertEquals("i-cph6", shadowOf(activity).nextStartedActivity.getStringExtra("item_id"))
    }

    /** The Browse tab's parcels tooltip shows until it is tapped, and stays away after. */
    @Test fun browseTooltipShowsUntilTapped() {
        start()
        activity.selectTab(NavigationTarget.BROWSE)
        val tooltip = activity.findViewById<View>(R.id.manufacturerFeatureTooltip)!!
        assertTrue(tooltip.isShown)
        tooltip.performClick()
        assertFalse(tooltip.isShown)
        start()
        activity.selectTab(NavigationTarget.BROWSE)
        assertFalse(activity.findViewById<View>(R.id.manufacturerFeatureTooltip)!!.isShown)
    }

    /** The careers card opens the careers page; closed, it stays away over a return to the tab and a reload. */
    @Test fun careersCardOpensThePageAndStaysClosed() {
        start()
        row { it is CareersBucket }.performClick()
        assertEquals("https://jobs.example/", shadowOf(activity).nextStartedActivity.dataString)
        row { it is CareersBucket }.findViewById<View>(R.id.closeBtn)!!.performClick()
        controller.pause().resume()
        settle { true }
        assertFalse(rows.any { it is CareersBucket })
        val loads = calls("discover/v1/")
        tab.refresh()
        await { calls("discover/v1/") > loads && list.childCount == rows.size }
        assertTrue(rows.any { (it as? DiscoverBucket)?.fillerType == "NearBy" })
        assertFalse(rows.any { it is CareersBucket })
    }

    /** Saved recommendation preferences change what Discover recommends. */
    @Test fun savedPreferencesChangeTheRecommendations() {
        start("ben@mail.example")
        row { (it as? DiscoverBucket)?.displayType == "PREFERENCES" }.findViewById<View>(R.id.btnEdit)!!.performClick()
        val preferences = Robolectric.buildActivity(RecommendationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        await { preferences.viewModel.preferences.value != null }
        preferences.findViewById<View>(R.id.enabledSwitch)!!.performClick()
        preferences.findViewById<LinearLayout>(R.id.itemCategories)!!.tick("Baked goods")
        preferences.findViewById<LinearLayout>(R.id.collectionTimes)!!.tick("Morning")
        preferences.findViewById<View>(R.id.saveButton)!!.performClick()
        await { preferences.isFinishing }
        controller.pause().resume()
        await { names(tiles("Recommended")).size == 1 }
        assertEquals(listOf("Morning pastries"), names(tiles("Recommended")))
        backend.find("users", "userId", "u2").remove("itemPreferences")
    }

    /** With the feedback experiment on Discover (the start fetches it), the popup sends the rating and the comment, and does not come back. */
    @Test fun feedbackPopupSendsRatingAndComment() {
        start(launched = true)
        val sheet = tab.feedbackDialog!!
        sheet.binding.positiveFeedbackButton.binding.root.performClick()
        sheet.binding.inputField.setText("Lovely bread")
        sheet.binding.actionButton.performClick()
        val sent = { backend.list("userFeedback").filter { it.get("feedbackMessage").asString == "Lovely bread" } }
        await { sent().isNotEmpty() }
        assertEquals(listOf("u1 POSITIVE DISCOVER"), sent().map { "${it.get("userId").asString} ${it.get("userRating").asString} ${it.get("feedbackContext").asString}" })
        await { !sheet.isShowing }
        start()
        assertNull(tab.feedbackDialog)
    }

    /** The preferences tooltip shows the first time the preferences card is in view, and not after. */
    @Test fun preferencesTooltipShowsOnce() {
        start()
        assertTrue(tab.tooltipPopup!!.isShowing)
        start()
        assertNull(tab.tooltipPopup)
    }

    /** A store tile opens the store page, loaded from the server. */
    @Test fun storeTileOpensTheStorePage() {
        start()
        val tile = row { (it as? DiscoverBucket)?.displayType == "SUPERMARKET" }.findViewById<RecyclerView>(R.id.bucketList)!!.getChildAt(0)
        tile.performClick()
        val storeId = shadowOf(activity).peekNextStartedActivity().getStringExtra("store_id")
        val page = activity.next<ItemViewActivity>().get()
        await { page.binding.tvStoreNameTop.text.isNotEmpty() }
        assertTrue("POST /api/store/v4/$storeId u1" in backend.log)
        assertEquals(tile.findViewById<TextView>(R.id.itemName)!!.text, page.binding.tvStoreNameTop.text)
    }

    /** The rating card of a collected order (in the orders table, as the order screens leave it) sends the answer, and does not come back. */
    @Test fun ratingCardSendsTheAnswerAndStaysAway() {
        val id = copyOf("o1003")
        runBlocking { dao.insertOrReplace(Gson().fromJson(backend.order(stored(id)), Order::class.java)) }
        start()
        row { it is RatingBucket }.findViewById<View>(R.id.optionNo)!!.performClick()
        await { Preferences.usersettings.getBoolean(id + DiscoverRatingCard.ANSWERED, false) }
        assertFalse(stored(id).get("wouldBuyAgain").asBoolean)
        // the answered card stays until the rows are loaded again, which come without it
        tab.refresh()
        await { rows.none { it is RatingBucket } }
        assertFalse(rows.any { it is RatingBucket })
    }

    /** The donation card opens the donation screen on the DONATION bucket's item, handed over whole (CheckoutTest pays one loaded by its id). */
    @Test fun donationCardOpensTheDonationOfItsItem() {
        start()
        row { (it as? DiscoverBucket)?.displayType == "DONATION" }.performClick()
        assertEquals("i-donation", shadowOf(activity).peekNextStartedActivity().getParcelableExtra<Item>("donation")!!.information.itemId)
        val donation = activity.next<DonationActivity>().get()
        assertEquals("Corner Bakery - Nørrebro", donation.findViewById<TextView>(R.id.donationTitle)!!.text.toString())
    }

    /** The marketing SDK's news-feed action opens the SDK's feed screen. */
    @Test fun newsFeedActionOpensTheFeed() {
        start()
        FeedActivityAction(null, Channel.NEWS_FEED).execute(activity)
        val feed = shadowOf(activity).nextStartedActivity
        assertEquals(AppboyFeedActivity::class.java.name, feed.component!!.className)
        Robolectric.buildActivity(AppboyFeedActivity::class.java, feed).setup()
    }

    /** Without a location fix, the card opens the picker; a place found by its name is picked and Discover loads there. */
    @Test fun pickedPlaceReloadsDiscoverThere() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        start(locate = false)
        row { it is LocationBucket }.findViewById<View>(R.id.errorActionBtn)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1212, pick.requestCode)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, pick.intent).setup().get()
        picker.findViewById<EditText>(R.id.searchField)!!.setText("Nørrebro")
        val places = picker.findViewById<ListView>(R.id.locationList)!!
        await { places.adapter?.count == 1 }
        places.performItemClick(null, 0, 0)
        controller.pause()
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        controller.resume()
        await { rows.any { it is DiscoverBucket } && list.childCount == rows.size }
        assertEquals("Bakery bag", names(tiles("NearBy")).first())
    }

    /** When the buckets cannot be had, the card's button says to try again, and loads them again; after a lost connection, the next resume loads them. */
    @Test fun failedLoadOffersToTryAgain() {
        val buckets = backend.data.remove("buckets")
        try { start() } finally { backend.data.add("buckets", buckets) }
        val button = row { it is LocationBucket }.findViewById<TextView>(R.id.errorActionBtn)!!
        assertEquals("Try again", button.text.toString())
        button.performClick()
        await { rows.any { it is DiscoverBucket } && list.childCount == rows.size }
        assertEquals(10, tiles("NearBy").itemCount)
        val client = ApiClient.instance
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/")
        ApiClient.instance = ApiClient(true)
        System.setProperty("api.baseUrl", backend.url)
        try {
            tab.refresh()
            await { rows.single() is LocationBucket }
            assertEquals("No internet connection", row { it is LocationBucket }.findViewById<TextView>(R.id.errorTitle)!!.text.toString())
            // its message shows, though the card's view showed the failed load's error, which has none
            assertTrue(row { it is LocationBucket }.findViewById<View>(R.id.errorMessage)!!.isShown)
        } finally { ApiClient.instance = client }
        val loads = calls("discover/v1/")
        controller.pause().resume()
        await { rows.any { it is DiscoverBucket } && list.childCount == rows.size }
        assertEquals(loads + 1, calls("discover/v1/"))
    }

    /** The list keeps clear of the system bars: the window's top inset above it, its bottom inset and the bottom navigation below. */
    @Test fun listPaddingFollowsTheWindowInsets() {
        start()
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 63, 0, 42)).build()
        ViewCompat.dispatchApplyWindowInsets(activity.window.decorView, bars)
        val navigation = activity.getBottomNavigation().height
        assertTrue(navigation > 0)
        assertEquals(listOf(63, 42 + navigation), listOf(list.paddingTop, list.paddingBottom))
    }

    /** The picker's map marks the pickup stores within its bounds. */
    @Test fun pickerMarksTheStoresInItsBounds() {
        signIn()
        locateDevice(55.68, 12.49)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java).setup().get()
        val map = picker.findViewById<TextView>(R.id.mapArea)!!
        await { map.text.isNotEmpty() }
        assertEquals("1 store in this area", map.text.toString())
    }

    /** The routes keep to the user's own data and the data there is: another user's preferences are refused, an unknown item is no favourite. */
    @Test fun routesRefuseOtherUsersDataAndUnknownItems() = runBlocking {
        signIn()
        assertEquals(403, (runCatching { api().getItemPreferences("u2") }.exceptionOrNull() as HttpException).code())
        assertEquals(404, (runCatching { api().setItemFavorite("nothing", SetFavoriteRequest(true)) }.exceptionOrNull() as HttpException).code())
    }
}
