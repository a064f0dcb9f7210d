/*
 * Shows the discover tab as a RecyclerView list of buckets fed by DiscoverViewModel, together with
 * a panic banner, an email verification banner, a feedback sheet and a preferences tooltip.
 * onViewCreated wires the list and its adapter. onResume then fetches buckets and attaches the
 * view-model observers to the current view's lifecycle. The binding exists only from onCreateView
 * to onDestroyView, so every method that reads binding!! throws outside that window. Per-section
 * counts are written through setCountFor and read through getCount.
 */
package discover

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationCallbacks
import animation.OffsetUpdateListener
import banner.BannerHiddenAction
import feed.DiscoverBucketItem
import app.discover.BucketItemView
import app.discover.DiscoverAdapter
import app.feed.callbacks.LayoutInsetsListener
import app.feed.callbacks.TrackingCallback
import app.checkout.ChangeObserver
import app.checkout.LiveDataObserver
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.feedback.FeedbackContext
import util.DisplayUtils
import navigation.Navigation
import utils.SimpleAnimatorListener
import databinding.DiscoverViewBinding
import experiments.ExperimentManager
import extensions.onClick
import extensions.setVisible
import app.checkout2.FeedbackBottomSheet
import app.checkout2.LoadingPopup
import host.FragmentHost
import items.LoadingItem
import livedata.observeEvent
import app.observers.ActivityObserver
import app.observers.DispatchingObserver
import app.observers.ObserverDispatcher
import settings.Preferences
import app.order.db.UserSession
import app.ui.home.HiltFragment
import store.StoreFavoriteConsumer
import tooltip.TooltipDismissRunnable
import kotlin.math.roundToInt

class DiscoverFragment : HiltFragment() {
	/**
	 * Set in onViewCreated from the host activity, which must implement FragmentHost or the cast
	 * there throws; passed to every bucket fetch.
	 */
	var fragmentHost: FragmentHost? = null
	@JvmField
	var scrollState: Parcelable? = null
	@JvmField
	var binding: DiscoverViewBinding? = null
	@JvmField
	var discoverBucketItem: DiscoverBucketItem? = null
	lateinit var adapter: DiscoverAdapter
	var feedbackDialog: FeedbackBottomSheet? = null
	var tooltipPopup: PopupWindow? = null
	var startOffset = 0
	var bannerOffset = 0
	var tooltipPending = false
	val viewModel: DiscoverViewModel by viewModels()
	/**
	 * Pairs of section id and count; setCountFor keeps at most one pair per id.
	 */
	val sectionCounts: ArrayList<Pair<String, Int>> = ArrayList()
	@JvmField var isAnimating = false
	var locationHidden = false
	var locationOffset = 0f
	/** 1 while the stores show on a map (mapView); the list is the only mode here. */
	@JvmField var viewMode = 0
	@JvmField var mapView: View? = null
	/**
	 * Built on first use with the context of that moment, not when the fragment is created.
	 */
	val loadingPopup by lazy { LoadingPopup(context) }
	@JvmField var animationCallbacks: AnimationCallbacks? = null

	override val navigationTarget: Navigation.NavigationTarget
		get() = Navigation.NavigationTarget.DISCOVER

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val discoverBinding = DiscoverViewBinding.inflate(inflater, container, false)
		binding = discoverBinding
		return discoverBinding.root
	}

	/**
	 * After this point binding is null, so methods using binding!! must not run until a new view
	 * is created.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onPause() {
		super.onPause()
		val currentBinding = binding!!
		val layoutManager = currentBinding.bucketListRecyclerView.layoutManager
		scrollState = layoutManager?.onSaveInstanceState()
		feedbackDialog?.hide()
	}

	/**
	 * The refresh flag on MainActivity forces a full fetch once and is then reset, so later
	 * resumes use the non-forced fetch.
	 */
	override fun onResume() {
		super.onResume()
		viewModel.fetchBuckets(MainActivity.refreshDiscover, fragmentHost)
		MainActivity.refreshDiscover = false
		val model = viewModel
		// Observers are bound to the view lifecycle, so they stop when the view is destroyed.
		// A resume with the same view keeps those it has.
		if (!model.loading.hasObservers()) {
			model.loading.observe(viewLifecycleOwner, DispatchingObserver(this, 7))
			model.rowsToShow.observe(viewLifecycleOwner, DiscoverListObserver(this, 3))
			model.favoriteUpdate.observe(viewLifecycleOwner, DiscoverListObserver(this, 4))
			model.error.observe(viewLifecycleOwner, DiscoverErrorObserver(this, 5))
			model.emailVerified.observe(viewLifecycleOwner, ChangeObserver(this, 3))
			model.rowsUpToDate.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
			model.navigation.observeEvent(viewLifecycleOwner, TermsLoadingCallback(this))
			model.bucketPage.observe(viewLifecycleOwner, ActivityObserver(this, 4))
			model.loaded.observe(viewLifecycleOwner, LiveDataObserver(this, 7))
		}
		tooltipPopup?.dismiss()
		val session = UserSession.instance
		// When panic is active the message must be non-null, or the !! below throws.
		if (session.isPanicActive()) {
			val panicMessage = session.appSettings.panicMessage!!
			val panicBinding = binding!!.panicMessageView
			val panicBanner = panicBinding.panicBanner
			panicBanner.viewTreeObserver.addOnGlobalLayoutListener(PanicBannerLayoutListener(panicBanner, this, panicBinding))
			panicBinding.panicMessage.setText(panicMessage)
			panicBinding.panicBanner.setVisible(true)
			panicBinding.panicBanner.setOnClickListener(PanicBannerClickListener)
			panicBinding.panicClose.onClick(PanicCloseListener(panicBinding, this))
		}
		// Rows already on screen are refreshed in place each time the tab comes back.
		refreshVisibleBuckets()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		fragmentHost = requireActivity() as FragmentHost
		// The adapter must be assigned before showLoadingItems runs, because adapter is lateinit
		// and reading it earlier throws.
		val currentBinding = binding!!
		// Fixed size lets the RecyclerView skip re-measuring itself when row contents change.
		currentBinding.bucketListRecyclerView.setHasFixedSize(true)
		binding!!.bucketListRecyclerView.addItemDecoration(LastItemSpacingDecoration())
		binding!!.bucketListRecyclerView.addOnScrollListener(DiscoverScrollListener(this))
		binding!!.bucketListRecyclerView.addOnChildAttachStateChangeListener(DiscoverChildAttachListener(this))
		val layoutManager = LinearLayoutManager(this.context)
		binding!!.bucketListRecyclerView.layoutManager = layoutManager
		val discoverAdapter = DiscoverAdapter()
		this.adapter = discoverAdapter
		// The consumers are set before the adapter is attached, so the first bound rows already
		// have them.
		discoverAdapter.itemConsumer = TrackingCallback(this, 0)
		discoverAdapter.storeConsumer = StoreConsumer(this)
		discoverAdapter.favoriteClickConsumer = StoreFavoriteConsumer(this, 1)
		discoverAdapter.nextPageConsumer = NextPageConsumer(this, 3)
		binding!!.bucketListRecyclerView.adapter = adapter
		// Tab events arrive only under MainActivity. The subscription goes into its disposables,
		// so it ends with them.
		// It ends with this view too, so a new view does not add a second one.
		subscribeToTabEvents(0)
		showLoadingItems()

		// The feedback popup is shown once per user, context and experiment
		val feedbackContext = FeedbackContext.DISCOVER
		val experiment = viewModel.experimentSource.getExperiment()
		val session = UserSession.instance
		val userId = session.getUser().userId
		val feedbackKey = feedbackContext.name + "_" + experiment
		val sentFeedback = Preferences.usersettings.getString(userId + "_sentFeedback", "")
		val showFeedback = if (sentFeedback == null || !sentFeedback.contains(feedbackKey)) {
			ExperimentManager.config.getString("User_Feedback_Popup") == feedbackContext.name
		} else {
			false
		}
		if (showFeedback) {
			this.feedbackDialog = FeedbackBottomSheet(requireContext(), feedbackContext, experiment)
			feedbackDialog?.show()
		}

		val shouldVerifyEmail = session.shouldVerifyEmail()
		val verifyBinding = binding!!.verifyEmailView
		if (shouldVerifyEmail) {
			val verifyEmailBanner = verifyBinding.verifyEmailBanner
			verifyEmailBanner.viewTreeObserver.addOnGlobalLayoutListener(VerifyEmailLayoutListener(verifyEmailBanner, this, verifyBinding))
			verifyBinding.verifyEmailBanner.setVisible(true)
			verifyBinding.verifyEmailBanner.onClick(VerifyEmailBannerListener(this))
		} else {
			verifyBinding.verifyEmailBanner.setVisible(false)
		}
		// For these two experiment groups the banner colours change, whether or not the banner is
		// visible.
		if (ExperimentManager.getExperimentGroup() == "TOP3_ORIGINAL_RECOMMENDATION" || ExperimentManager.getExperimentGroup() == "TOP3_SPLIT_RECOMMENDATION") {
			verifyBinding.verifyEmailBanner.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.warning))
			verifyBinding.title.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.basic_dark))
			verifyBinding.continueIcon.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.basic_dark))
			verifyBinding.attentionIcon.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.basic_dark))
		}
	}

	/**
	 * A true "refresh" extra empties the counts and rows and shows the progress bar. The list
	 * stays empty behind it until rows are observed again.
	 */
	fun handleResult(data: Intent) {
		if (data.getBooleanExtra("refresh", false)) {
			val currentBinding = binding!!
			currentBinding.loadingProgressBar.visibility = View.VISIBLE
			sectionCounts.clear()
			adapter.rows.clear()
			adapter.notifyDataSetChanged()
		}
	}

	/**
	 * Exactly one loading row, which also keeps LastItemSpacingDecoration from adding bottom
	 * space.
	 */
	fun showLoadingItems() {
		adapter.rows.clear()
		adapter.rows.addAll(listOf(LoadingItem()))
		adapter.notifyDataSetChanged()
	}

	/**
	 * Only rows between the first and last visible positions are refreshed. The -1 guard covers an
	 * empty or not yet laid out list.
	 */
	fun refreshVisibleBuckets() {
		val currentBinding = binding!!
		val layoutManager = currentBinding.bucketListRecyclerView.layoutManager as LinearLayoutManager
		val firstVisible = layoutManager.findFirstVisibleItemPosition()
		val lastVisible = layoutManager.findLastVisibleItemPosition()
		if (firstVisible == -1 || lastVisible == -1 || firstVisible > lastVisible) return
		for (i in firstVisible..lastVisible) {
			val child = layoutManager.findViewByPosition(i)
			if (child is BucketItemView) {
				child.refresh()
			}
		}
	}

	fun subscribeToTabEvents(index: Int) {
		if (activity is MainActivity) {
			val mainActivity = activity as MainActivity
			mainActivity.addDisposable(mainActivity.eventStream.subscribe(LayoutInsetsListener(this, index, mainActivity)), viewLifecycleOwner)
		}
	}

	/**
	 * The banner fades and slides up by its own height in 350 ms. At the same time, the offset
	 * animates down by that height over the same duration. For example, startOffset 300 and height
	 * 120 animate 300 to 180, so the content below follows the banner.
	 */
	fun hideVerifyEmailBanner() {
		val verifyBinding = binding!!.verifyEmailView
		val height = verifyBinding.verifyEmailBanner.height
		val animator = verifyBinding.verifyEmailBanner.animate().alpha(0f).translationYBy(-height.toFloat())
			.setDuration(350)
		val listener = SimpleAnimatorListener()
		listener.onEnd = BannerHiddenAction(verifyBinding, 1)
		animator.setListener(listener).start()
		val positions = intArrayOf(startOffset, startOffset - height)
		ValueAnimator.ofInt(*positions).apply {
			addUpdateListener(OffsetUpdateListener(this@DiscoverFragment, 1))
			duration = 350
			start()
		}
	}

	/**
	 * Does nothing unless a tooltip is pending and the view exists. Only rows fully on screen are
	 * checked, so the tooltip never points at a clipped bucket.
	 */
	fun showPreferencesTooltip() {
		if (!tooltipPending) return
		val currentBinding = binding ?: return
		val layoutManager = currentBinding.bucketListRecyclerView.layoutManager as LinearLayoutManager
		val firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
		val lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition()

		if (firstCompletelyVisible == -1 || lastCompletelyVisible == -1 || firstCompletelyVisible > lastCompletelyVisible) return

		for (pos in firstCompletelyVisible..lastCompletelyVisible) {
			val child = layoutManager.findViewByPosition(pos)
			if (child is BucketItemView && (child.bucket as? DiscoverBucket)?.displayType == "PREFERENCES") {
				val currentActivity = activity
				if (currentActivity != null && !currentActivity.isFinishing) {
					val context = requireContext()
					// When the preferences bucket is the last fully visible row, the tooltip is
					// placed above it, because there is no room below.
					showTooltipPopover(context, child, pos == lastCompletelyVisible)
				}
			}
		}
	}

	/**
	 * Clears the pending flag and stores "<userId>_preferencesTooltipShown" = true before showing,
	 * so the tooltip appears once per user. For a user "42" the key is
	 * "42_preferencesTooltipShown".
	 */
	private fun showTooltipPopover(context: Context, anchorView: View, showAbove: Boolean) {
		tooltipPending = false
		Preferences.usersettings.edit().putBoolean(UserSession.instance.userId + PREFERENCES_TOOLTIP_SHOWN, true).apply()
		val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val tooltipView = inflater.inflate(R.layout.recommendation_tooltip_layout, null).apply {
			// The arrow points at the anchor, so only one of the two arrows is visible.
			findViewById<View>(R.id.topArrow).visibility = if (showAbove) View.GONE else View.VISIBLE
			findViewById<View>(R.id.bottomArrow).visibility = if (showAbove) View.VISIBLE else View.GONE
		}

		tooltipPopup = PopupWindow(tooltipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
			animationStyle = R.style.PopupWindowAnimation
		}

		val gravity = (if (showAbove) Gravity.TOP else Gravity.BOTTOM) and Gravity.START
		val x = anchorView.x.roundToInt()
		// Above: anchor y 400 and height 200 give 400 − 100 − 10 dp. Below: 200 + 400 − 10 dp,
		// which places the popup just under the anchor's bottom edge.
		val y = if (showAbove) {
			anchorView.y.roundToInt() - anchorView.height / 2 - DisplayUtils.dpToPx(10)
		} else {
			anchorView.height + anchorView.y.roundToInt() - DisplayUtils.dpToPx(10)
		}

		tooltipPopup!!.showAtLocation(anchorView, gravity, x, y)
		tooltipPopup!!.isOutsideTouchable = false
		// The runnable gets this fragment and fires 3000 ms after the popup is shown.
		Handler(Looper.getMainLooper()).postDelayed(TooltipDismissRunnable(this, 5), 3000)
	}

	/**
	 * Returns null once the view is gone, instead of throwing.
	 */
	fun findCachedViewById(id: Int): View? = view?.findViewById(id)

	/**
	 * Always forces a fetch, unlike onResume, which passes the one-shot refresh flag.
	 */
	fun refresh() {
		viewModel.fetchBuckets(true, fragmentHost)
	}

	/**
	 * Returns the count of the first pair with this id, or 0 when the section has none.
	 */
	fun getCount(sectionId: String): Int {
		val matches = sectionCounts.filter { it.first == sectionId }
		return if (!matches.isEmpty()) matches[0].second else 0
	}

	class LastItemSpacingDecoration : RecyclerView.ItemDecoration() {
		/**
		 * Adds 65 dp below the last row, but only when there are at least two rows. A lone row,
		 * such as the single loading row, gets no extra space.
		 */
		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			val adapter = parent.adapter
			val count = adapter?.itemCount ?: return
			if (count > 1 && parent.getChildAdapterPosition(view) == count - 1) {
				outRect.bottom = DisplayUtils.dpToPx(65)
			}
		}
	}

	companion object {
		/** After the user's id: the preferences tooltip has been shown, so it is not shown again. */
		const val PREFERENCES_TOOLTIP_SHOWN = "_preferencesTooltipShown"

		// Replaces the stored count of a section, or adds it when the section is new
		fun setCountFor(fragment: DiscoverFragment, sectionId: String, count: Int) {
			val matches = fragment.sectionCounts.filter { it.first == sectionId }
			if (matches.isEmpty()) {
				fragment.sectionCounts.add(Pair(sectionId, count))
			} else {
				val updated = Pair(matches[0].first, count)
				fragment.sectionCounts.remove(matches[0])
				fragment.sectionCounts.add(updated)
			}
		}
	}
}
