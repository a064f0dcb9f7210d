/*
 * Shows a paged list of manufacturer items for the user's location, with a web-view terms overlay
 * on top until the user's consent flag is stored. onResume drives the setup. For each new view it
 * wires the RecyclerView with a paging layout manager, a scroll listener and the adapter, and
 * subscribes observers to the activity-scoped view model. It then resets the list through
 * scrollToTop and calls loadData. loadData fetches and caches a location off the main thread, has
 * the view model load a page into the adapter, and turns location failures into a
 * ManufacturerUiState shown by showState. Coroutines run under job, which is cancelled in
 * onDestroy, so loads survive view recreation but not the fragment.
 */
package app.manufacturers.list

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ImpressionTracker
import app.checkout2.LoadingPopup
import app.databinding.FragmentManufacturerBinding
import app.observers.DispatchingObserver
import app.order.db.LocationException
import app.order.db.LocationSource
import app.order.db.UserSession
import settings.Preferences
import state.ManufacturerUiState
import tabs.TabFragment as BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import logging.AppLogger
import navigation.ItemDetailLauncher
import navigation.Navigation
import util.DisplayUtils

/**
 * Acts as its own coroutine scope and as the callback target handed to the list adapter.
 */
class FragmentManufacturer : BaseFragment(), CoroutineScope, ManufacturerCallbacks {
    /**
     * Parent of every coroutine launched here, so cancelling it stops running loads.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    /**
     * The Lazy itself is exposed, so callers read its value to create or reuse the popup, and
     * requireContext runs only at that first read.
     */
    @JvmField val loadingPopup = lazy { LoadingPopup(requireContext()) }

    /**
     * Created with the fragment, not the view, so the same adapter and its items are attached to
     * each new RecyclerView in onResume.
     */
    private val adapter = ManufacturerListAdapter(this, ArrayList())
    /**
     * Assigned only when onResume sets up a new view, and reading it earlier throws.
     */
    private lateinit var paginationListener: PaginationScrollListener
    /**
     * Set in onViewCreated and read by trackVisibleItems when it records impressions.
     */
    private lateinit var impressionContextType: ImpressionContext

    /**
     * Cached after the first successful fetch in loadData, so later loads skip the location
     * lookup; nothing here clears it.
     */
    private var location: LatLngInfo? = null
    val viewModel by activityViewModels<FragmentManufacturerViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! here relies on
     * that.
     */
    private var binding: FragmentManufacturerBinding? = null
    /**
     * Wall-clock milliseconds of the last reset in onResume; starting at zero makes the first
     * resume pass the time check.
     */
    private var lastLoadTime: Long = 0
    /**
     * Bundle key that onSaveInstanceState writes and onViewStateRestored reads.
     */
    private val layoutStateKey = "bundle_mnu_recycler_layout"
    /** The view whose list is set up, and the terms spacing it shows. */
    private var listView: View? = null
    /**
     * The decoration added by the latest showTermsConsent, kept so the next call can remove it
     * first.
     */
    private var spacing: ListSpacingDecoration? = null

    /**
     * Reported plus one as Items_Seen by trackItemsShown; nothing in this class changes it.
     */
    var seenItemCount = 0

    override val navigationTarget: Navigation.NavigationTarget
        get() = Navigation.NavigationTarget.MANUFACTURER

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentManufacturerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // restore old color
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.background_beige)
        // Releases the old view; code that reaches binding!! before the next onCreateView would
        // throw.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels loads still in flight when the fragment itself is destroyed, not just its view.
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.getInstance().debug("onResume()")
        val now = System.currentTimeMillis()
        // rebuild the list at most every ten minutes
        // A new view is set up and loaded whenever it comes.
        if (now - lastLoadTime > 600000L || listView !== view) {
            lastLoadTime = System.currentTimeMillis()
            // The layout manager, scroll listener, adapter and observers are attached only inside
            // this branch. Observers are bound to viewLifecycleOwner.
            // They are attached once per view.
            if (listView !== view) {
                listView = view
                // Set first because the scroll listener takes this layout manager as an argument.
                binding!!.recyclerView.layoutManager = PagingLayoutManager(this, context)
                // The listener gets the view model's page size and the same layout manager, and
                // passes page requests to PageLoadCallback.
                paginationListener = PaginationScrollListener(this, viewModel.pageSize, binding!!.recyclerView.layoutManager!!, PageLoadCallback(this))
                binding!!.recyclerView.addOnScrollListener(paginationListener)
                binding!!.recyclerView.setHasFixedSize(true)
                binding!!.recyclerView.adapter = adapter

                with(viewModel) {
                    observe(items, viewLifecycleOwner, PagesObserver(this@FragmentManufacturer))
                    isLoadingLive.observe(viewLifecycleOwner, DispatchingObserver(this@FragmentManufacturer, 9))
                    observe(
                        uiState,
                        viewLifecycleOwner,
                        StateObserver(this@FragmentManufacturer)
                    )
                    refreshEvents.observe(viewLifecycleOwner, ReloadObserver(this@FragmentManufacturer, 5))
                }
                binding!!.swipeRefresh.setOnRefreshListener(RefreshListener(this, 3))
            }

            // Clears the adapter and paging flags before loading, so the reload starts from an
            // empty list.
            scrollToTop()
            // Loads whatever page the view model's pageNumber returns, not a fixed first page.
            loadData(viewModel.pageNumber())
        }

        // The flag is keyed by user id, so each user on the device accepts separately, and it is
        // checked on every resume, not only when the list reloads.
        val hasConsent = Preferences.usersettings.getBoolean(
            UserSession.instance.getUser().userId + "_hasManufacturerConsent", false
        )
        if (hasConsent.not()) {
            showTermsConsent()
        } else {
            // Sent only when consent is already stored; otherwise the consent overlay is shown
            // instead.
            Analytics.getInstance().trackEvent(
                AnalyticsEvent.SCREEN_DELIVERY,
                "About_Magic_Parcel_Shown",
                true
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no binding or layout manager, null is stored under the key.
        outState.putParcelable(
            layoutStateKey, binding?.recyclerView?.layoutManager?.onSaveInstanceState()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity.
        val container = activity as MainActivity
        // The subscription is passed with viewLifecycleOwner, so it is tied to the current view.
        container.addDisposable(
            container.bus().subscribe(EventSubscriber(this, 8)),
            viewLifecycleOwner
        )
        // Written on every view creation, keyed by user id like the consent flag.
        Preferences.usersettings.edit().putBoolean(
            UserSession.instance.getUser().userId + "_manufacturerListHasBeenShown", true
        ).apply()
        impressionContextType = ImpressionContext.DELIVERY_LIST
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // retrieve (maintain) scroll position
            val layoutManagerState = savedInstanceState.getParcelable<Parcelable>(layoutStateKey)
            // The safe call skips the restore when no layout manager is attached yet.
            binding!!.recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerState)
        }
    }

    // region List Callbacks

    override fun openAbout() {
        // Sends the browse counters before leaving for the about screen.
        trackItemsShown()
        val activity = requireActivity()
        val intent = Intent(activity, ManufacturerAboutActivity::class.java)
        AppLogger.getInstance().info("goto about")
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    override fun onItemClick(item: Item) {
        trackItemsShown()
        ItemDetailLauncher.launch(
            activity = requireActivity(),
            item.information.itemId!!,
            null,
            "MANUFACTURER"
        )
    }

    // endregion

    private fun showTermsConsent() {
        val binding = binding!!
        var termsUrl = UserSession.instance.appSettings.manufacturerTermsUrl
        // Only a non-empty URL lacking the marker is rebuilt; the Uri builder appends webview=1 as
        // an extra query parameter, keeping any existing ones.
        if (termsUrl.isNullOrEmpty().not() && termsUrl!!.contains("webview=1").not()) {
            termsUrl = Uri.parse(termsUrl).buildUpon().appendQueryParameter("webview", "1").build().toString()
        }
        // Without a URL, no overlay, listener or decoration is set up.
        if (termsUrl == null) {
            return
        }
        val activity = requireActivity()
        // Returns before anything visible has changed.
        if (DisplayUtils.isUsable(activity).not()) {
            return
        }

        binding.overlayTop.visibility = View.VISIBLE
        binding.overlayBottom.visibility = View.VISIBLE

        val spacingDecoration = ListSpacingDecoration()

        binding.webView.setLoadingCallback(TermsLoadingCallback(binding,this))
        binding.webView.setProgressView(binding.progressView)
        binding.webView.loadUrl(termsUrl)
        Analytics.getInstance().trackScreen(AnalyticsEvent.SCREEN_DELIVERY_LEGAL_CONSENT)

        // The accept handler receives the same decoration instance that is added to the list
        // below.
        binding.acceptButton.setOnClickListener(ConsentClickListener(this,binding,spacingDecoration))

        // A spacing an earlier resume added is taken off first, so the gap does not grow.
        spacing?.let { binding.recyclerView.removeItemDecoration(it) }
        spacing = spacingDecoration
        binding.recyclerView.addItemDecoration(spacingDecoration)
        // The status bar stays tinted while the overlay is up, and onDestroyView sets it back to
        // beige.
        this.activity?.window?.statusBarColor = Color.parseColor("#666666")
    }

    fun trackVisibleItems() {
        val binding = binding!!
        // The cast requires the layout manager set in onResume to be a LinearLayoutManager.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        var first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // An empty or unlaid-out list reports NO_POSITION, so nothing is tracked.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return

        while (first <= last) {
            // first is advanced here, so first - 1 below is the position just read; with first 3
            // and last 5, positions 3, 4 and 5 are visited.
            val data = adapter.items!![first++]
            val view = layoutManager.findViewByPosition(first - 1)
            // Rows not laid out or without data or an item are skipped.
            if (view != null && data != null && data.item != null) {
                val tracker = ImpressionTracker.getInstance(requireContext())
                tracker.trackImpression(data.item, view, impressionContextType, 0, first - 1, null)
            }
        }
    }

    fun loadData(pageNumber: Int) {
        // Set before the coroutine starts, so observers see loading at once.
        viewModel.setLoading(true)
        AppLogger.getInstance().debug("loadData()")
        launch(Dispatchers.IO) {
            try {
                // Runs on the IO dispatcher; the location is fetched only when none is cached, and
                // a result is kept for later calls.
                location = location ?: LocationSource.get(requireActivity())
                        .fetchLocation()
                viewModel.loadPage(location, pageNumber, adapter)
            } catch (e: Throwable) {
                // Any other failure ends the coroutine without changing the UI.
                if (e !is LocationException) {
                    return@launch
                }
                // A denied location permission switches to the Content state.
                if (e.denied) {
                    withContext(Dispatchers.Main) {
                        showState(ManufacturerUiState.Content)
                    }
                    return@launch
                }
                // The stored selection is compared, ignoring case, with a literal placeholder
                // text.
                if (Preferences.selectedLocation().equals("No selected location", true)) {
                    withContext(Dispatchers.Main) {
                        showState(ManufacturerUiState.NoLocationSelected)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    // The Error state carries a lambda that runs scrollToTop on this fragment.
                    showState(ManufacturerUiState.Error { scrollToTop() })
                }
            }
        }
    }

    fun showState(state: ManufacturerUiState) {
        // Stops the swipe-refresh spinner whatever the new state is.
        binding?.swipeRefresh?.isRefreshing = false
        binding?.apply {
            // The list and empty state are hidden so only stateView shows; with no binding nothing
            // changes.
            recyclerView.visibility = View.GONE
            emptyState.visibility = View.GONE
            stateView.visibility = View.VISIBLE
            stateView.showError(state)
        }
    }

    private fun trackItemsShown() {
        // Items_Shown is the adapter's current count, so it includes every page loaded so far.
        Analytics.getInstance().trackAction(
            AnalyticsEvent.ACTION_BROWSE_DELIVERY_ITEMS,
            mapOf(
                "Items_Shown" to adapter.itemCount,
                "Items_Seen" to seenItemCount + 1
            )
        )
        Analytics.getInstance().trackScreen(AnalyticsEvent.CORE_APP_READY)
    }

    fun scrollToTop() {
        binding!!.recyclerView.scrollToPosition(0)
        // Paging is turned off and the adapter refreshed before the view model's page counters are
        // reset.
        adapter.pagingEnabled = false
        adapter.refresh()

        // The current page is saved before loading and paging are switched off.
        viewModel.savedPage = viewModel.currentPage
        viewModel.setCanLoadMore(false)
        viewModel.setLoading(false)
    }
}
