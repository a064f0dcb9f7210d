/*
 * Shows one donation item and runs its payment. onCreate gets the item either from a parcelable
 * extra or by id through the view model, fills the logo, title and description when the view
 * model's live item arrives, and opens a checkout sheet from the positive button. Redirect
 * intents, activity results and the Google Pay, Venmo and 3-D Secure callbacks are all passed to
 * the PaymentFragment found under the tag "EmbeddedPaymentFragment", so each of them does nothing
 * while that fragment is not attached. The screen finishes when the payment completion stream
 * emits.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels

import analytics.Analytics
import analytics.AnalyticsEvent

import app.checkout.EmbeddedCheckoutFragment
import app.checkout.PaymentFragment

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoListener
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.ThreeDSecureListener

import app.checkout.PaymentFragment as PaymentMethodDialogFragment
import app.checkout2.WaitForThirdPartyDialog

import extensions.setSafeClickListener as setSafeOnClickListener

import embedded.EmbeddedPaymentListener

import base.BaseActivity
import payment.DonationViewModel

import settings.UserSettings

import util.DisplayUtils
import navigation.Navigation
import utils.SimpleAnimationListener

class DonationActivity : BaseActivity(), PaymentMethodDialogFragment.Listener,
    WaitForThirdPartyDialog.ThirdPartyCancelListener, EmbeddedPaymentListener, GooglePayListener, VenmoListener,
    ThreeDSecureListener {

    /**
     * The item lives in the view model, so it survives a rotation, and both observers below read
     * it from there.
     */
    private val viewModel: DonationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_view)

        // A "donation" extra wins over "itemId". With neither, the screen toasts and returns
        // before any view is wired. The !! throws if the key exists but holds null.
        if (intent.hasExtra("donation")) {
            viewModel.item = intent.getParcelableExtra("donation")!!
        } else if (intent.hasExtra("itemId")) {
            // Loading by id fills itemLive later, or fires loadFailed if the load fails.
            viewModel.loadItem(intent.getStringExtra("itemId")!!)
        } else {
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT)
                .show()
            finishAfterTransition()
            return
        }

        // Defaults to false, so a resumed payment sheet opens only when the caller asks for one.
        val resumeFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        val back = findViewById<ImageButton>(R.id.ibBack)
        back.setSafeOnClickListener {
            onBackPressed()
        }


        val donation = findViewById<Button>(R.id.btnPositive)
        donation.setSafeOnClickListener {
            // The sheet is tagged "CHECKOUT", not "EmbeddedPaymentFragment", so the payment
            // callbacks below never look it up.
            EmbeddedCheckoutFragment.FACTORY.newInstanceWithFillerType(
                viewModel.getDonationItem(),
                "donation",
                "adyencheckout://com.app.tgtg.donation",
                null
            )
                .show(this@DonationActivity.supportFragmentManager, "CHECKOUT")
        }


        // A screen made again (after a rotation) has its sheet back from the fragment manager.
        if (resumeFlow && savedInstanceState == null) {
            // The pending payment is read from UserSettings, and the sheet is shown under the tag
            // that every callback in this class searches for.
            val paymentMethodData = UserSettings.getPendingPayment()
            PaymentFragment.FACTORY(
                paymentMethodData.itemId,
                paymentMethodData.paymentId,
                paymentMethodData.paymentMethod, paymentMethodData.paymentType, paymentMethodData.paymentData, ""
            )
                .show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        // The item is shown once it is there (an item given by id is loaded first).
        viewModel.itemLive.observe(this) {
            // The views are filled from getDonationItem() and not from the emitted value. The !!
            // on the store name and on the description throw if the item lacks either one.
            var logo: ImageView
            var donationTitle: TextView
            var description: TextView
            with(viewModel) {
                logo = findViewById(R.id.donationLogo)
                DisplayUtils.loadImage(
                    this@DonationActivity,
                    getDonationItem().information.logoPicture.currentUrl,
                    logo
                )
            }
            with(viewModel) {
                donationTitle = findViewById(R.id.donationTitle)
                donationTitle.text = getDonationItem().store.storeNameAndBranch!!
            }

            with(viewModel) {
                description = findViewById(R.id.localDescription)
                description.text = getDonationItem().information.description!!
            }
        }
        // A failed load by id ends the screen the same way as missing extras do.
        viewModel.loadFailed.observe(this) {
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            finishAfterTransition()
        }

        val bottomNav = findViewById<LinearLayout>(R.id.bottomNav)
        // The bar's height is zero before layout, so the slide distance can only be measured
        // inside this listener.
        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Wait until the first layout pass has occurred
                bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Start one and a half view heights below the final position
                val yDisplacement = bottomNav.height

                // Set bottom bar animation
                val animation = TranslateAnimation(
                    0f, 0f, (1.5 * yDisplacement).toFloat(), 0.0f
                ).apply {
                    // For a bar 80 px tall, the animation starts 120 px below and slides to 0 in
                    // 500 ms. With the 500 ms post below, it finishes about one second after the
                    // first layout.
                    duration = 500L
                    // The bar layout becomes visible as the slide starts, and the shadow only once
                    // the bar has landed.
                    setAnimationListener(
                        SimpleAnimationListener(
                            onStart = {
                                findViewById<LinearLayout>(R.id.bottomNavLayout).visibility =
                                    View.VISIBLE
                            },
                            onEnd = {
                                findViewById<ImageView>(R.id.bottomNavShadow).visibility =
                                    View.VISIBLE
                            }
                        )
                    )
                }

                // Animate the bottom bar after a short delay
                Handler().postDelayed(
                    {
                        bottomNav.startAnimation(animation)
                    },
                    500L
                )
            }
        })

        // Any emission closes the screen. The subscription is handed to addDisposable, not kept
        // here.
        addDisposable(paymentCompletion().subscribe { finish() })

        Analytics.track(AnalyticsEvent.SCREEN_DONATION)

    }

    /**
     * As task root, back opens MainActivity on the discover destination with no filter or token,
     * then clears the task with finishAffinity. Otherwise it does a normal back with a
     * left-to-right slide. finish() runs on both paths.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            val mainIntent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", Navigation.Destination.DISCOVER)
                .putExtra("ACTION", Navigation.Action.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(mainIntent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
            finishAffinity()
        } else {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A redirect with this scheme is stored with setIntent before resumeRedirectResult, so
        // getIntent already returns it when the fragment resumes.
        if (intent?.data != null && intent.data?.scheme == "com.app.tgtg.donation.braintree") {
            Analytics.track(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            val embeddedFragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            setIntent(intent)

            embeddedFragment?.resumeRedirectResult()
            return
        }

        // Any other non-null intent goes to the payment fragment's redirect component. Both
        // branches track the same analytics event.
        if (intent != null) {
            Analytics.track(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            val fragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            fragment?.redirectComponent?.handleIntent(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 is forwarded, and only if the payment fragment is attached. Every
        // other code is left to super.
        when (requestCode) {
            1245 -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
                fragment?.handleActivityResult(resultCode, data)
            }
        }
    }

    /**
     * Google Pay success and failure both end in handlePaymentMethodNonce. The named error
     * argument marks the failure case.
     */
    override fun onGooglePayFailure(error: Exception) {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handlePaymentMethodNonce(error = error)
    }

    /**
     * 3-D Secure results go to handleThreeDSecure, with a result on success and a named error on
     * failure.
     */
    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleThreeDSecure(threeDSecureResult)
    }

    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handlePaymentMethodNonce(paymentMethodNonce)
    }

    /**
     * Venmo follows the same split through handleVenmo.
     */
    override fun onVenmoFailure(error: Exception) {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleVenmo(error = error)
    }

    override fun onThreeDSecureFailure(error: Exception) {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleThreeDSecure(error = error)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleVenmo(venmoAccountNonce)
    }



    /**
     * The three checkout methods differ only in the factory variant they use. Each opens a new
     * sheet under "CHECKOUT" with the same return scheme.
     */
    override fun showCheckoutDialog(item: Item?, itemType: String?) {
        EmbeddedCheckoutFragment.FACTORY.newInstanceUserAborted(item, itemType, "adyencheckout://com.app.tgtg.donation").show(
            supportFragmentManager, "CHECKOUT"
        )
    }

    override fun showCheckout(item: Item?, itemType: String?) {
        EmbeddedCheckoutFragment.FACTORY.newInstanceNoProviderInstalled(item, itemType, "adyencheckout://com.app.tgtg.donation")
            .show(
                supportFragmentManager, "CHECKOUT"
            )
    }

    /**
     * combinePayment is passed straight through to the sheet.
     */
    override fun showCheckoutWithFlag(item: Item?, itemType: String?, combinePayment: Boolean) {
        EmbeddedCheckoutFragment.FACTORY.newInstanceWithCancel(item, itemType, "adyencheckout://com.app.tgtg.donation", combinePayment).show(
            supportFragmentManager, "CHECKOUT"
        )
    }

    /**
     * Does nothing if no payment fragment is attached.
     */
    override fun dismissEmbeddedPayment() {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.dismiss()
    }


    /**
     * The reason is ignored. The payment sheet is dismissed 500 ms later through a Handler on the
     * current thread's looper.
     */
    override fun onCancel(reason: String?) {
        Handler().postDelayed(
            {
                dismissEmbeddedPayment()
            }, 500L
        )
    }


}
