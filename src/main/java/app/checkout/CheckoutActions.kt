package app.checkout

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.checkout2.VoucherPopupFragment
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.AnimatorCallbacks

/** The checkout sheet's clicks: 0 the allergens step's confirm, 1 the second donation option. */
class CheckoutClickListener(private val fragment: EmbeddedCheckoutFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) fragment.animateToStep(1) else fragment.setDonationSelection(2)
    }
}

/** The first donation option. */
class DonationClickListener(private val fragment: EmbeddedCheckoutFragment, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.setDonationSelection(1)
}

/** One more of the item. */
class IncreaseQuantityListener(private val fragment: EmbeddedCheckoutFragment, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.setCurrentStep(fragment.viewModel.quantity + 1)
}

/** After a cancelled payment, tells that the order has been cancelled when [show]. */
class ShowDialogRunnable(private val fragment: EmbeddedCheckoutFragment, private val show: Boolean) : Runnable {
    override fun run() {
        if (show) fragment.showOrderCanceledPopup()
    }
}

/** The checkout's loading state. */
class LoadingObserver(private val fragment: EmbeddedCheckoutFragment, kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.showLoadingPopup() else fragment.loadingPopup?.hideLoading()
    }
}

/** Shows the Google Pay button when Google Pay can pay, else the buy button with [payCopy]. */
class PayButtonCallback(private val fragment: EmbeddedCheckoutFragment, private val payCopy: String, kind: Int) {
    fun accept(googlePayAvailable: Boolean) {
        val binding = fragment.binding ?: return
        binding.btnGooglePayBlack?.root?.visibility = if (googlePayAvailable) View.VISIBLE else View.GONE
        if (googlePayAvailable) binding.btnBuy.visibility = View.GONE else fragment.setPrimaryButtonText(payCopy)
        fragment.setReserveSectionVisible(googlePayAvailable)
    }
}

/** Google Pay's answer for the checkout: available, its method becomes the selected one. */
class PaymentAvailabilityCallback(
    private val fragment: EmbeddedCheckoutFragment,
    private val googlePayMethod: PaymentMethods?,
    private val payButton: PayButtonCallback
) : ComponentAvailableCallback<GooglePayConfiguration> {
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod, config: GooglePayConfiguration) {
        if (isAvailable) fragment.viewModel.selectedPaymentMethod = googlePayMethod
        payButton.accept(isAvailable)
    }
}

/**
 * A payment option chosen: it pays, except a fake-door method, which asks in the voucher popup
 * whether to pay with a voucher instead.
 */
class PaymentMethodSelectListener(private val fragment: EmbeddedCheckoutFragment) : (PaymentMethods) -> Unit {
    override fun invoke(method: PaymentMethods) {
        if (method.paymentType != PaymentType.FAKE_DOOR) {
            fragment.viewModel.selectPaymentMethod(method)
            fragment.startPayment(method)
            return
        }
        val voucher = fragment.viewModel.getPaymentMethods()
            .firstOrNull { it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR }
        fragment.viewModel.selectedPaymentMethod = voucher
        fragment.loadingDialog = VoucherPopupFragment().apply {
            arguments = bundleOf("paymentMethodName" to method.displayValue,
                "paymentMethodIcon" to method.icons?.smallIcons?.firstOrNull()?.url, "enableVouchers" to (voucher != null))
            show(fragment.childFragmentManager, "voucher")
        }
    }
}

/** Removes a saved card from the payment options. */
class PaymentMethodRemoveListener(private val fragment: EmbeddedCheckoutFragment) : (PaymentMethods, Int) -> Unit {
    override fun invoke(method: PaymentMethods, position: Int) {
        fragment.viewModel.removePaymentMethod(method, position)
    }
}

/** The old step faded out: fades the next one in, then makes it the current step. */
class AnimationEndListener(
    private val from: View,
    private val to: View,
    private val fragment: EmbeddedCheckoutFragment,
    private val step: Int
) : () -> Unit {
    override fun invoke() {
        from.visibility = View.GONE
        to.alpha = 0f
        to.visibility = View.VISIBLE
        val callbacks = AnimatorCallbacks(null, 15)
        callbacks.onEnd = StepUpdateListener(fragment, step)
        to.animate().alpha(1f).setDuration(200).setListener(callbacks).start()
    }
}

/** A step change half-expands the sheet to re-measure it; it opens again fully. */
class SheetStateCallback(private val fragment: EmbeddedCheckoutFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) fragment.bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

/** More than three payment icons: the first three stay, a count stands for the others. */
class PaymentMethodsLayoutListener(private val row: View, private val fragment: EmbeddedCheckoutFragment, icons: HashSet<*>) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        row.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val icons = row as ViewGroup
        val hidden = icons.childCount - 3
        if (hidden <= 0) return
        icons.removeViews(3, hidden)
        icons.addView(TextView(fragment.requireContext()).apply { text = "+$hidden" })
    }
}

/** The payment methods could not be loaded: the checkout closes. */
class ErrorPopupListener(private val fragment: EmbeddedCheckoutFragment) : () -> Unit {
    override fun invoke() = fragment.dismissAllowingStateLoss()
}
