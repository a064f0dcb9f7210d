/*
 * Shows one item's details and hosts its payment flow: onCreate binds the layout, attaches
 * observers to the shared view model's live data and listeners to the buttons, starts the item
 * load and, when asked, reopens the payment sheet from the stored pending payment. Google Pay,
 * Venmo, 3-D Secure, redirect and activity-result callbacks reach the payment sheet by looking up
 * the fragment tagged "EmbeddedPaymentFragment" with null-safe calls, so the forwarding is skipped
 * when no sheet is shown. The three checkout screens are shown under the tag "CHECKOUT". The
 * pending payment in Preferences is read on creation and cleared on any destroy that is not a
 * configuration change.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.WindowManager

import androidx.lifecycle.ViewModelLazy

import app.checkout.ChangeObserver
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.PaymentFragment

import app.checkout2.LoadingPopup
import app.checkout2.WaitForThirdPartyDialog

import app.observers.ClickDispatcher
import app.observers.ObserverDispatcher

import app.databinding.ManufacturerDetailsBinding

import base.BaseActivity
import base.HeightAnimatorListener
import base.TransitionEndAction
import base.TransitionStartAction

import listeners.ActionClickListener

import embedded.EmbeddedPaymentListener

import actions.DismissPaymentSheetAction

import settings.Preferences

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoListener
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.ThreeDSecureListener
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

import analytics.AnalyticsEvent

import util.DisplayUtils
import navigation.Navigation
import util.NavigationTransitionListener
import app.observers.SharedObserver
import listeners.SharedClickListener
import listeners.SharedConsumer

class ManufacturerItemDetailsActivity : BaseActivity(),
    PaymentFragment.Listener, WaitForThirdPartyDialog.ThirdPartyCancelListener,
    EmbeddedPaymentListener, GooglePayListener, VenmoListener, ThreeDSecureListener {

    /**
     * Resolves the view model lazily from this activity's store, default factory and creation
     * extras. getViewModel reads it, so the first call creates the instance and later calls,
     * including the one in the companion's animateHeight, get that same instance.
     */
    private val viewModelLazy = ViewModelLazy(
        ItemViewViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Exposed as a plain Java field. When it is non-null, it is hidden as the window detaches.
     */
    @JvmField var loadingPopup: LoadingPopup? = null
    /**
     * Assigned in onCreate before anything reads it. animateHeight and updatePayButton reach views
     * through it, so calling them before onCreate throws an uninitialized property error.
     */
    lateinit var binding: ManufacturerDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is made hardware accelerated only above API 25 (N_MR1). On 25 and below it
        // keeps its default flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        // The layout must be inflated and set as content before the click listeners and transition
        // listener below are attached to its views.
        binding =
            ManufacturerDetailsBinding.inflate(layoutInflater).apply {
                setContentView(root)
            }

        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)
        getViewModel().also { viewModel ->

            viewModel.item.observe(this, SharedObserver(this, 6))
            viewModel.itemReadyLive.observe(this, ItemReadyObserver(this, 7))
            viewModel.isLoadingLive.observe(this, ChangeObserver(this, 5))
            viewModel.showErrorLive.observe(this, ObserverDispatcher(this, 5))
        }

        binding.closeButton.setOnClickListener(SharedClickListener(this, 4))

        binding.actionButton.setOnClickListener(ActionClickListener(this, 2))
        binding.buyButton.setOnClickListener(ClickDispatcher(this, 2))
        // The load starts before the payment sheet may be reopened below. The sheet takes its
        // display name from the saved state entry "item_id", not from the loaded item, so it does
        // not wait for this load.
        getViewModel().loadItem()
        // When "resumePaymentFlow" is true, the payment sheet is reopened from the stored pending
        // payment. The extra defaults to false.
        // A screen made again (after a rotation) has its sheet back from the fragment manager.
        if (resumePaymentFlow && savedInstanceState == null) {
            // The sheet is shown under "EmbeddedPaymentFragment", which is the tag every payment
            // callback in this class looks up.
            Preferences.getPendingPayment().let {
                PaymentFragment.newInstance(
                    itemId = it.itemId,
                    paymentId = it.paymentId,
                    paymentMethod = it.paymentMethod,
                    paymentType = it.paymentType,
                    paymentData = it.paymentData,
                    itemDisplayName = getViewModel().savedStateHandle.get("item_id")
                )
                    .show(supportFragmentManager, "EmbeddedPaymentFragment")
            }
        }
        // ON_ERROR_MISSING means an error on the stream is reported as unhandled rather than given
        // to a handler. The observer is registered through addDisposable so that it is disposed
        // along with the activity's other subscriptions.
        val eventObserver = LambdaObserver(SharedConsumer(this, 4), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        eventStream.subscribe(eventObserver)

        addDisposable(eventObserver)

        binding.motionLayout
            .setTransitionListener(
                NavigationTransitionListener(
                    TransitionStartAction(this),
                    TransitionEndAction(this)
                )
            )
    }

    /**
     * The return URL's scheme is not the Braintree one, so when a redirect comes back with it,
     * onNewIntent hands it to the redirect component of the payment sheet. showCheckoutDialog and
     * showCheckoutWithFlag differ from this only in which factory they call.
     */
    override fun showCheckout(item: Item?, itemType: String?) {
        EmbeddedCheckoutFragment.newInstanceNoProviderInstalled(
            item = item,
            entrySource = itemType,
            returnUrl = "adyencheckout://com.app.tgtg.itemview"
        )
            .show(
                supportFragmentManager,
                "CHECKOUT"
            )
    }

    /**
     * Writes the buy text for the loaded item, then disables the button and removes its click
     * listener, so it stays inert until a listener is set again. The item must already be loaded,
     * since its value is read with a non-null assertion.
     */
    fun updatePayButton() {
        binding.buyButton.run {
            text = DisplayUtils.buyButtonText(
                this@ManufacturerItemDetailsActivity,
                getViewModel().item.value!!,
                true
            )
            isEnabled = false
            setOnClickListener(null)
        }
    }

    /**
     * Each of the six Braintree callbacks forwards to the sheet found by tag. Successes pass their
     * result as the first argument, and failures pass the exception through the named error
     * argument.
     */
    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as PaymentFragment }
            ?.handleThreeDSecure(threeDSecureResult)
    }

    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as PaymentFragment }
            ?.handlePaymentMethodNonce(paymentMethodNonce)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as PaymentFragment }
            ?.handleVenmo(venmoAccountNonce)
    }

    override fun onGooglePayFailure(error: Exception) {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as PaymentFragment }
            ?.handlePaymentMethodNonce(error = error)
    }

    override fun onVenmoFailure(error: Exception) {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as PaymentFragment }
            ?.handleVenmo(error = error)
    }

    override fun onThreeDSecureFailure(error: Exception) {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as PaymentFragment }
            ?.handleThreeDSecure(error = error)
    }

    companion object {
        /**
         * [show] true expands the header from 0 to its current height and false collapses it. With a 600
         * px header, showing runs 0f→600f over 250 ms.
         */
        fun animateHeight(activity: ManufacturerItemDetailsActivity, show: Boolean) {
            (if (show)
                ValueAnimator.ofFloat(0.toFloat(), activity.binding.headerView.height.toFloat())
            else
                ValueAnimator.ofFloat(activity.binding.headerView.height.toFloat(), 0.toFloat()))
                .apply {
                    addUpdateListener(HeightAnimatorListener(activity, this))
                    duration = 250
                    start()
                    // The flag is set as soon as the animation starts, not when it ends. During
                    // the 250 ms run it therefore already reports the target state.
                    activity.getViewModel().isHeaderVisible = show
                }
        }
    }

    fun getViewModel() = viewModelLazy.value

    override fun onBackPressed() {
        // When this screen is the only one in its task, back opens the main screen at DISCOVER
        // with action NONE and a null filter and token, slides in from the right, and closes every
        // activity in the task. Otherwise the normal back handling runs with the opposite slide.
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", Navigation.NavigationTarget.DISCOVER)
                .putExtra("ACTION", Navigation.NavigationAction.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )

            finishAffinity()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
        // Runs on both branches, after the transition has been set.
        finish()
    }

    override fun showCheckoutDialog(item: Item?, itemType: String?) {
        EmbeddedCheckoutFragment.newInstanceUserAborted(
            item = item,
            entrySource = itemType,
            returnUrl = "adyencheckout://com.app.tgtg.itemview"
        )
            .show(
                supportFragmentManager,
                "CHECKOUT"
            )
    }

    /**
     * combinePayment reaches the with-cancel factory as showDialog.
     */
    override fun showCheckoutWithFlag(item: Item?, itemType: String?, combinePayment: Boolean) {
        EmbeddedCheckoutFragment.newInstanceWithCancel(
            item = item,
            entrySource = itemType,
            returnUrl = "adyencheckout://com.app.tgtg.itemview",
            showDialog = combinePayment
        )
            .show(
                supportFragmentManager,
                "CHECKOUT"
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The stored pending payment is cleared on every destroy but a configuration change's,
        // whose screen comes back with its payment sheet.
        if (!isChangingConfigurations)
            Preferences.setPendingPayment(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides any loading popup that is still showing when the window detaches.
        loadingPopup?.hideLoading()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent carrying "item_id" asks for another item. This screen finishes and starts a
        // fresh one with that intent, whose saved state then holds the new id.
        if (intent?.hasExtra("item_id") == true) {
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else if (intent?.data?.scheme == "com.app.tgtg.itemview.braintree") {
            // Return from a Braintree redirect
            getViewModel().trackAction(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)

            val paymentFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
                ?.let { it as PaymentFragment }
            // setIntent comes first, so from here on getIntent returns this redirect intent,
            // including while the sheet resumes.
            setIntent(intent)
            paymentFragment?.resumeRedirectResult()
        } else {

            // Any other redirect result goes to the Adyen redirect component
            intent?.run {
                getViewModel().trackAction(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)

                // If there is no sheet, or the sheet has no redirect component, the intent goes no
                // further once it has been tracked.
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.let { it as PaymentFragment }
                    ?.run { redirectComponent }
                    ?.handleIntent(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A screen view is tracked only after the item has loaded, so a resume during the first
        // load records nothing. Later resumes are tracked.
        if (getViewModel().itemLoaded)
            getViewModel().trackScreenView()
    }

    override fun dismissEmbeddedPayment() {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { it as PaymentFragment }
            ?.also {
                // The isAdded check skips a sheet that is still found by tag but is no longer
                // added.
                if (it.isAdded) {
                    it.dismiss()
                }
            }
    }

    override fun onCancel(uri: String?) {
        // The action runs 500 ms later on the main looper, not inside this callback.
        Handler(Looper.getMainLooper()).postDelayed(DismissPaymentSheetAction(this, 7), 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the embedded payment flow are forwarded
        if (requestCode == 1245) {
            // Results with any other request code go no further than the super call.
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
                ?.let { it as PaymentFragment }
                ?.handleActivityResult(resultCode, data)
        }
    }
}
