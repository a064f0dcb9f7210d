/*
 * Item screen. The view model's LiveData are observed in onCreate: the item drawn by showItem,
 * loading, errors, favourite state, nearby items and the store's other items. Payment-provider
 * callbacks are relayed to the PaymentFragment under the tag "EmbeddedPaymentFragment": Google
 * Pay, Venmo, 3-D Secure, redirect intents and the 1245 activity result. Checkout sheets open
 * under "CHECKOUT" with RETURN_URL. A pending payment stored in UserSettings reopens the payment
 * sheet on a fresh start with "resumePaymentFlow", and is cleared when the activity ends for good.
 */
package com.app.tgtg.activities.itemview

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import actions.DismissPaymentSheetAction
import analytics.AnalyticsEvent
import app.checkout.ChangeObserver
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.LiveDataObserver
import app.checkout.PaymentFragment
import app.checkout2.LoadingPopup
import app.checkout2.StoreBadgeView
import app.checkout2.WaitForThirdPartyDialog
import app.databinding.ItemViewBinding
import app.itemview.listeners.FavoriteClickListener
import app.itemview.listeners.ItemViewTransitionListener
import app.itemview.listeners.ScrollOnLayoutListener
import app.observers.ActivityObserver
import app.observers.DispatchingObserver
import app.observers.ObserverDispatcher
import badge.StoreBadge
import base.BaseActivity
import listeners.TaggedListener
import listeners.SharedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureListener
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import embedded.EmbeddedPaymentListener
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import listeners.shareItem
import pricing.PriceFormatter
import settings.UserSettings
import util.DisplayUtils
import util.NavigationTransitionListener
import utils.PickupFormatter

/**
 * The item screen: an item by "item_id", or a store's item by "store_id" (the store page). It is
 * reserved through the checkout sheet; a sold-out item offers nearby ones and its favourite.
 */
class ItemViewActivity : BaseActivity(), EmbeddedPaymentListener, PaymentFragment.Listener,
    WaitForThirdPartyDialog.ThirdPartyCancelListener, GooglePayListener, VenmoListener, ThreeDSecureListener {
    val viewModel: ItemViewViewModel by viewModels()
    /**
     * Set in onCreate; updateState and showItem read it, so they must not run before onCreate.
     */
    lateinit var binding: ItemViewBinding
    @JvmField var loadingPopup: LoadingPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // All observers are registered before loadItem() at the end of onCreate starts the load.
        with(viewModel) {
            item.observe(this@ItemViewActivity) { showItem(it) }
            isLoadingLive.observe(this@ItemViewActivity, ActivityObserver(this@ItemViewActivity, 2))
            showErrorLive.observe(this@ItemViewActivity, DispatchingObserver(this@ItemViewActivity, 3))
            itemReadyLive.observe(this@ItemViewActivity, ChangeObserver(this@ItemViewActivity, 1))
            isFavoriteLive.observe(this@ItemViewActivity, LiveDataObserver(this@ItemViewActivity, 2))
            // Only a false value resets the favourite animation here, with false as both
            // arguments; a true value leaves it as it is.
            isFavoriteLive.observe(this@ItemViewActivity) { if (!it) binding.favoriteAnimation.updateFavoriteState(false, false) }
            isFavoriteLive.observe(this@ItemViewActivity) { binding.nearByStoresView.setFavorite(it) }
            nearbyItemsLive.observe(this@ItemViewActivity, ObserverDispatcher(this@ItemViewActivity, 2))
            // The store's first item is left out of this list; a store with null items gives an
            // empty list.
            store.observe(this@ItemViewActivity) { binding.storeItemsView.setStoreItems(it, it.items.orEmpty().drop(1)) }
        }
        binding.ibBackContainer.setOnClickListener { onBackPressed() }
        binding.ibFavoriteContainer.setOnClickListener(FavoriteClickListener(this))
        // Nothing happens until an item has been loaded.
        binding.ibShareContainer.setOnClickListener { viewModel.item.value?.let { shareItem(it) } }
        binding.favoriteTooltip.toolTip.setOnClickListener { it.visibility = View.GONE }
        binding.btnPositive.setOnClickListener(SharedClickListener(this, 2))
        // Reaching the item_view_view state counts as the header being shown, so updateState hides
        // the toolbar's store name.
        binding.container.setTransitionListener(NavigationTransitionListener(ItemViewTransitionListener(this)) { _, id ->
            if (id == R.layout.item_view_view) updateState(this, true)
        })
        // ON_ERROR_MISSING passes any stream error to RxJava's global error handler. The observer
        // is subscribed first and then added as a disposable, so it is disposed together with the
        // activity's others.
        val insetsObserver = LambdaObserver(TaggedListener(this, 3), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        eventStream.subscribe(insetsObserver)
        addDisposable(insetsObserver)
        viewModel.loadItem()
        // Started again after a payment that waited on a third party: the payment sheet asks how it ended.
        if (intent.getBooleanExtra("resumePaymentFlow", false) && savedInstanceState == null) UserSettings.getPendingPayment().let {
            PaymentFragment.newInstance(it.itemId, it.paymentId, it.paymentMethod, it.paymentType, it.paymentData, viewModel.savedStateHandle.get("item_id"))
                .show(supportFragmentManager, "EmbeddedPaymentFragment")
        }
    }

    /**
     * isAvailable is stored on the view model before drawing. A sold-out item gets a disabled buy
     * button, and the badges pager is hidden when the store has no badges.
     */
    private fun showItem(item: Item) {
        val available = DisplayUtils.isAvailable(item)
        viewModel.isAvailable = available
        binding.tvStoreNameTop.text = item.store.storeNameAndBranch
        DisplayUtils.loadImage(this, item.information.coverPicture.currentUrl, binding.ivCover)
        binding.tvTitle.text = DisplayUtils.getTitle(this, item)
        binding.tvPickup.text = PickupFormatter.formatPickup(this, item.pickupInterval, item.itemState, true)
        binding.tvStatus.text = DisplayUtils.buildStatusText(this, item, true)
        binding.tvPrice.text = PriceFormatter.format(item.information.displayPrice)
        binding.tvDescription.text = item.information.description
        binding.btnPositive.text = DisplayUtils.buyButtonText(this, item, false)
        binding.btnPositive.isEnabled = available
        binding.favoriteAnimation.updateFavoriteState(item.favorite, false)
        val badges = item.store.badges.orEmpty()
        binding.badgesPager.visibility = if (badges.isEmpty()) View.GONE else View.VISIBLE
        // A new adapter is set each time the item LiveData emits.
        binding.badgesPager.adapter = BadgePages(badges)
        // Sold out: the screen opens past the header, on the status and the nearby suggestions.
        if (!available) binding.root.viewTreeObserver.addOnGlobalLayoutListener(ScrollOnLayoutListener(binding.root, binding))
    }

    override fun onResume() {
        super.onResume()
        // Views before the item has loaded are not tracked here.
        if (viewModel.itemLoaded) viewModel.trackScreenView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Slides out to the right, mirroring the left-ward slide used when opening screens.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    /** A third-party payment was cancelled: the payment sheet closes half a second later. */
    override fun onCancel(orderId: String?) {
        // The dismissal is posted to the main looper with a 500 ms delay.
        Handler(Looper.getMainLooper()).postDelayed(DismissPaymentSheetAction(this, 8), 500)
    }

    /**
     * Nothing happens when no fragment has this tag or it is not a DialogFragment.
     */
    override fun dismissEmbeddedPayment() {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? DialogFragment)?.dismiss()
    }

    /**
     * Null when no sheet is shown. Every relay below uses ?., so a callback that arrives without a
     * sheet is dropped.
     */
    private fun payment() = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment

    /**
     * Both the no-provider and user-aborted variants open as "CHECKOUT" with the same RETURN_URL.
     */
    override fun showCheckout(item: Item?, itemType: String?) =
        EmbeddedCheckoutFragment.newInstanceNoProviderInstalled(item, itemType, RETURN_URL).show(supportFragmentManager, "CHECKOUT")

    override fun showCheckoutDialog(item: Item?, itemType: String?) =
        EmbeddedCheckoutFragment.newInstanceUserAborted(item, itemType, RETURN_URL).show(supportFragmentManager, "CHECKOUT")

    /** The checkout reopens to cancel the order; a payment resumed after a restart has only the screen's item. */
    override fun showCheckoutWithFlag(item: Item?, itemType: String?, combinePayment: Boolean) =
        EmbeddedCheckoutFragment.newInstanceWithCancel(item ?: viewModel.item.value, itemType, RETURN_URL, combinePayment).show(supportFragmentManager, "CHECKOUT")

    /**
     * Success and failure share handlePaymentMethodNonce; a failure passes only the named error
     * argument. Venmo and 3-D Secure below follow the same pattern.
     */
    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) { payment()?.handlePaymentMethodNonce(paymentMethodNonce) }

    override fun onGooglePayFailure(error: Exception) { payment()?.handlePaymentMethodNonce(error = error) }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) { payment()?.handleVenmo(venmoAccountNonce) }

    override fun onVenmoFailure(error: Exception) { payment()?.handleVenmo(error = error) }

    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) { payment()?.handleThreeDSecure(threeDSecureResult) }

    override fun onThreeDSecureFailure(error: Exception) { payment()?.handleThreeDSecure(error = error) }

    /** Another item replaces this screen; the third party's return to RETURN_URL goes to the payment sheet. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // finish() runs before startActivity, so a fresh instance loads the new item. An intent
        // with data but no item_id is taken as the return from a third party's page.
        if (intent?.hasExtra("item_id") == true) {
            finish()
            startActivity(intent)
        } else if (intent?.data != null) {
            // The redirect is tracked before it reaches the sheet, even if no sheet or redirect
            // component is there to handle it.
            viewModel.trackAction(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            payment()?.redirectComponent?.handleIntent(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 goes to the payment sheet.
        if (requestCode == 1245) payment()?.handleActivityResult(resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the pending payment, so the resume path in onCreate can
        // still find it. Any other destroy clears it.
        if (!isChangingConfigurations) UserSettings.setPendingPayment(null)
    }

    /** The store's badges, one page each. */
    private class BadgePages(private val badges: List<StoreBadge>) : PagerAdapter() {
        override fun getCount() = badges.size

        override fun isViewFromObject(view: View, page: Any) = view === page

        override fun instantiateItem(container: ViewGroup, position: Int) =
            StoreBadgeView(container.context, badges[position]).also { container.addView(it) }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
    }

    companion object {
        /** Where a third party's payment page returns to (the manifest's intent filter). */
        const val RETURN_URL = "adyencheckout://itemview.example"

        /** With the header in view the toolbar leaves the store's name to it; scrolled away, the toolbar shows it. */
        fun updateState(activity: ItemViewActivity, headerShown: Boolean) {
            // INVISIBLE keeps the name's space in the toolbar, so hiding it does not shift the
            // layout.
            activity.binding.tvStoreNameTop.visibility = if (headerShown) View.INVISIBLE else View.VISIBLE
        }
    }
}
