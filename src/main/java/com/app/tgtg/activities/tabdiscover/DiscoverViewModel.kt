package com.app.tgtg.activities.tabdiscover

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.DiscoverRatingCard
import app.orderview.OrderRepository
import app.order.db.LocationException
import app.order.db.LocationSource
import app.order.db.UserSession
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.order.OrderState
import event.Event
import experiments.ExperimentManager
import favorites.FavoriteEvent
import feed.DiscoverBucketItem
import host.FragmentHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.EventLiveData
import navigation.NavigateEvent
import repository.api
import rows.BucketItem
import rows.CareersBucket
import rows.CarouselBucket
import rows.LocationBucket
import rows.NoRecommendationBucket
import rows.RatingBucket
import rows.SearchBucket
import settings.Preferences
import state.ManufacturerUiState
import java.io.IOException

/**
 * The Discover tab: its rows from the buckets near the user, next pages, favourites and the e-mail check. The screen
 * adds its observers on every resume, so all but the loading and loaded states are one-shot values (EventLiveData).
 */
class DiscoverViewModel(private val app: Application, private val session: UserSession) : ViewModel() {
    /** True while the buckets load. */
    val loading = MutableLiveData<Boolean>()
    /** The rows to show. */
    val rowsToShow = EventLiveData<List<BucketItem>>()
    /** A favourite the server has stored. */
    val favoriteUpdate = EventLiveData<FavoriteEvent>()
    /** A bucket's next page failed. */
    val error = EventLiveData<Throwable>()
    /** True once the user's e-mail is found verified. */
    val emailVerified = EventLiveData<Boolean>()
    /** False when the location changed since the rows were loaded: the screen reloads. */
    val rowsUpToDate = EventLiveData<Boolean>()
    /** A screen to open. */
    val navigation = MutableLiveData<Event<NavigateEvent>>()
    /** A bucket's next page. */
    val bucketPage = EventLiveData<DiscoverBucket>()
    /** True after the rows loaded. */
    val loaded = MutableLiveData<Boolean>()
    val experimentSource = ExperimentSource()
    /** True once a list fading out is hidden. */
    @JvmField val listHiddenEvent = MutableLiveData<Boolean>()
    private var origin: LatLngInfo? = null

    class ExperimentSource {
        fun getExperiment() = ExperimentManager.getExperimentGroup()
    }

    /** Loads the rows, unless [force] is false and a view shows rows for the same location. */
    fun fetchBuckets(force: Boolean, host: FragmentHost?): Job {
        // A new view (none observes the rows yet) has not been handed them.
        val shown = rowsToShow.hasObservers()
        return viewModelScope.launch {
            val location = try {
                withContext(Dispatchers.IO) { LocationSource.get(app).fetchLocation() }
            } catch (e: LocationException) {
                // With the permission and location on but no fix yet, a location can still be picked.
                val state = if (!e.denied && LocationSource.get(app).isLocationEnabled) ManufacturerUiState.NoLocationSelected else ManufacturerUiState.NoGps
                rowsToShow.send(listOf(LocationBucket(R.layout.discover_location_card, state)))
                return@launch
            }
            if (!force && shown && origin != null) {
                if (location != origin) rowsUpToDate.send(false)
                return@launch
            }
            origin = location
            loading.value = true
            rowsToShow.send(try {
                rows(api().discoverAllBuckets(DiscoverAllBucketsRequest(location, RADIUS)).buckets).also { loaded.value = true }
            } catch (e: Exception) {
                // A failed load shows no rows: the next resume loads again.
                origin = null
                val state = if (e is IOException) ManufacturerUiState.NoInternet else ManufacturerUiState.Error { fetchBuckets(true, host) }
                listOf(LocationBucket(R.layout.discover_location_card, state))
            })
            loading.value = false
        }
    }

    private suspend fun rows(buckets: List<DiscoverBucket>): List<BucketItem> {
        if (buckets.isEmpty()) return listOf(LocationBucket(R.layout.discover_not_live_here_view, ManufacturerUiState.NotLiveHere))
        val rows = arrayListOf<BucketItem>(SearchBucket())
        ratingOrder()?.let { rows.add(RatingBucket(it)) }
        val careersDismissed = Preferences.usersettings.getBoolean(session.userId + "_careersCardDismissed", false)
        for (bucket in buckets) when (bucket.displayType) {
            "CAREERS" -> if (!careersDismissed) rows.add(CareersBucket(bucket))
            // Closable cards are rows of their own class: the adapter finds a closed card's row by its class.
            "CAROUSEL" -> rows.add(CarouselBucket(bucket))
            "RECOMMENDATIONS" -> rows.add(if (bucket.items.isEmpty()) NoRecommendationBucket(bucket) else bucket)
            else -> rows.add(bucket)
        }
        if (buckets.all { it.items.isEmpty() }) {
            rows.add(LocationBucket(R.layout.discover_nothing_within_distance_view, ManufacturerUiState.NoLocation {}))
        }
        return rows
    }

    /** The latest collected order whose store the user has not been asked about. */
    private suspend fun ratingOrder() = OrderRepository.create(app).orderDao.getAllOrders().lastOrNull {
        it.state == OrderState.REDEEMED && it.wouldBuyAgain == null && !Preferences.usersettings.getBoolean(it.orderId + DiscoverRatingCard.ANSWERED, false)
    }

    /** Asks for the page after the bucket's last one; [asker] runs just before it arrives as bucketPage (or fails). */
    fun fetchNextPage(bucket: DiscoverBucketItem, asker: () -> Unit) = viewModelScope.launch {
        try {
            val request = DiscoverSingleBucketRequest(origin!!, RADIUS, bucket.fillerType!!, bucket.page() + 1)
            val page = api().discoverSingleBucket(request).bucket
            asker()
            bucketPage.send(page)
        } catch (e: Exception) {
            asker()
            error.send(e)
        }
    }

    fun setFavorite(event: FavoriteEvent) = viewModelScope.launch {
        try {
            api().setItemFavorite(event.item.information.itemId!!, SetFavoriteRequest(event.favorite))
            favoriteUpdate.send(event)
        } catch (e: Exception) {
            favoriteUpdate.send(FavoriteEvent(event.item, !event.favorite))
        }
    }

    /** Reads the user anew: a verified e-mail hides the banner, else the profile opens to change or confirm it. */
    fun checkEmailVerified() = viewModelScope.launch {
        try {
            val user = api().getUserSettingsUser()
            session.setUser(user)
            if (user.userEmailVerified) emailVerified.send(true)
            else navigation.value = Event(NavigateEvent(ProfileActivity::class.java))
        } catch (e: Exception) {
            error.send(e)
        }
    }

    companion object {
        /** The search radius in km, the Browse tab's too. */
        const val RADIUS = 30.0
    }
}
