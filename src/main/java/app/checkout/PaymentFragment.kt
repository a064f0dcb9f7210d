/*
 * Runs one payment for the checkout's order inside a bottom sheet. The view model's paymentState
 * picks a route in render: a server payload, an Adyen payload, a stored card, Google Pay through
 * Adyen or Braintree, or the card form. Most routes, and on success the redirect, wallet,
 * Braintree and CVC callbacks, end in submitAuthorizationPayload, which pays or authorizes through
 * the view model. PaymentSheetShowListener posts the first state when the dialog is shown, while a
 * sheet built by newInstance resumes with checkPayment instead. A paymentResult event opens
 * PurchaseSuccessActivity or fails, and a pendingAction event records a PendingPayment and waits
 * on the third party. Exits that stop the payment go through reopenCheckout, which dismisses this
 * sheet and asks the host Listener to show the checkout again.
 */
package app.checkout

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.checkout2.CvcBottomSheet
import app.checkout2.LoadingPopup
import app.checkout2.WaitForThirdPartyDialog
import app.databinding.ItemDetailsBinding
import app.observers.ObserverDispatcher
import base.BaseActivity
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.GooglePayClient
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import extensions.onClick
import kotlin.jvm.internal.Ref
import livedata.observeEvent
import paymentstate.AdyenMethodState
import paymentstate.AdyenPayloadStates
import paymentstate.AdyenWalletState
import paymentstate.BraintreeState
import paymentstate.FakeDoorVoucherState
import paymentstate.PaymentState
import paymentstate.ServerPaymentState
import paymentstate.StoredCardState
import settings.PendingPayment
import settings.UserSettings
import app.observers.SharedObserver

/**
 * The payment sheet: pays the checkout's order with the method chosen there ("selectedPaymentMethod"),
 * or, with "resumePaymentFlow", asks how a payment that waited on a third party ended. Paid, it opens the
 * purchase success screen; otherwise the host ([Listener]) reopens the checkout.
 */
class PaymentFragment : HiltBottomSheetDialogWrapper() {
    /**
     * Cleared in onDestroyView. The binding!! reads in onViewCreated and render assume the view
     * still exists, while setPaymentEnabled tolerates null.
     */
    @JvmField var binding: ItemDetailsBinding? = null
    /**
     * Created on the first showProgress and reused afterwards, so repeated progress calls show the
     * same popup; onDestroyView dismisses it.
     */
    @JvmField var loadingPopup: LoadingPopup? = null
    /**
     * Read from the arguments in onViewCreated. PaymentSheetShowListener requires it to be
     * non-null when the dialog is shown.
     */
    @JvmField var paymentMethods: PaymentMethods? = null
    val viewModel: PaymentViewModel by viewModels()
    /**
     * The same view model under a second property name, which PaymentSheetShowListener reads from
     * Java as getPaymentViewModel().
     */
    val paymentViewModel get() = viewModel
    /**
     * Scoped to the activity, so orderId, item, quantity and the saved "enter_from" value are
     * shared with the checkout and outlive this sheet; closeDialog writes the order id back here
     * before the checkout reopens.
     */
    private val checkout: EmbeddedCheckoutViewModel by activityViewModels()
    val redirectComponent = RedirectComponent()

    /** The host activity reopens the checkout sheet after the payment stopped. */
    interface Listener {
        /** The user stopped the payment. */
        fun showCheckoutDialog(item: Item?, itemType: String?)

        /** The method's provider is not available on this device. */
        fun showCheckout(item: Item?, itemType: String?)

        /** The order is to be cancelled; [combinePayment] also tells the user so. */
        fun showCheckoutWithFlag(item: Item?, itemType: String?, combinePayment: Boolean)
    }

    /** Hands a third party's redirect back to the payment. */
    inner class RedirectComponent {
        /**
         * Uses only the redirectResult query parameter of the returning intent's data URI. With no
         * data, or no such parameter, the authorization is built with a null redirect result.
         */
        fun handleIntent(intent: Intent) = submitAuthorizationPayload(
            viewModel.authorizationFor("adyenRedirect", redirectResult = intent.data?.getQueryParameter("redirectResult")))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The show listener posts the first payment state. It checks the paidHasBeenCalled flag in
        // the view model's saved state, so a later show starts nothing.
        setOnShowListener(PaymentSheetShowListener(this@PaymentFragment))
        setOnKeyListener(BottomSheetKeyListener(this@PaymentFragment))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ItemDetailsBinding.inflate(inflater, container, false)
        // Kept in the field so later methods can reach the views until onDestroyView clears it.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the popup doesn't stay on screen after the sheet's view is gone.
        loadingPopup?.dismiss()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A sheet started from the checkout carries "selectedPaymentMethod", while a sheet from
        // newInstance stores the method under "paymentMethod", so the fallback covers both.
        paymentMethods = args.getParcelable("selectedPaymentMethod") ?: args.getParcelable("paymentMethod")
        // Only a non-null method overwrites the view model's, so a sheet whose arguments carry
        // none keeps what the view model already holds.
        paymentMethods?.let { viewModel.paymentMethods = it }
        // Falls back to the payment type's enum name when there is no display value; for example,
        // no displayValue and type CREDITCARD shows "CREDITCARD".
        binding!!.tvTitle.text = paymentMethods?.displayValue ?: paymentMethods?.paymentType?.name
        // The secondary button leaves without telling the user the order was cancelled
        // (orderCanceled false).
        binding!!.secondaryButton.onClick { closeDialog(false) }
        setPaymentEnabled(false)
        // Observed with the view lifecycle, so render runs again for each new state, including the
        // one posted by PaymentSheetShowListener.
        viewModel.paymentState.observe(viewLifecycleOwner) { render(it) }
        viewModel.paymentResult.observeEvent(viewLifecycleOwner) { onPaymentResult(it) }
        viewModel.pendingAction.observeEvent(viewLifecycleOwner) { waitForThirdParty(it) }
        viewModel.cardToken.observe(viewLifecycleOwner, SharedObserver(this, 2))
        // Runs only on first creation. After recreation savedInstanceState is non-null, and the
        // check isn't repeated.
        if (args.getBoolean("resumePaymentFlow") && savedInstanceState == null) {
            showProgress()
            viewModel.checkPayment()
        }
    }

    /**
     * Maps each state to its route, and a state matching none of the branches changes nothing
     * here. A missing providerType becomes "" in the authorization.
     */
    private fun render(state: PaymentState) {
        val method = viewModel.paymentMethods
        when (state) {
            is ServerPaymentState -> submitAuthorizationPayload(viewModel.authorizationFor(method.providerType ?: "", method.cardIdentifier))
            is AdyenPayloadStates -> submitAuthorizationPayload(viewModel.authorizationFor(method.providerType ?: "", state.payload))
            is StoredCardState -> viewModel.cardToken.value = method.cardIdentifier
            is AdyenWalletState -> GooglePayComponent.PROVIDER.isAvailable(requireActivity().application, state.paymentMethod,
                GooglePayConfiguration.Builder(requireContext()).setAmount(checkoutAmount()).build(), ComponentAvailableCallback { available, _, _ ->
                    if (available) submitAuthorizationPayload(viewModel.authorizationFor("adyenWalletPayload", method.adyenPayload))
                    else reopenCheckout { showCheckout(it, itemType()) }
                })
            is AdyenMethodState -> {
                // The progress popup is hidden so the card form can be filled in. The component's
                // validity then arrives through componentState.
                loadingPopup?.hideLoading()
                binding!!.paymentContainer.addView(CardView(requireContext()))
                viewModel.componentState.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
            }
            is BraintreeState -> requestBraintreeGooglePay()
            is FakeDoorVoucherState -> showPaymentOptions()
        }
    }

    private fun requestBraintreeGooglePay() {
        // This is the price including taxes for the checkout's current quantity. Without a price
        // calculation, price is null and total holds the text "null".
        val price = checkout.getPriceCalculation(checkout.quantity)?.priceIncludingTaxes
        val total = Ref.ObjectRef<String>().apply { element = price?.value.toString() }
        // The activity receives Google Pay results only if it implements GooglePayListener;
        // otherwise the listener is null.
        val client = GooglePayClient(BraintreeClient(requireContext())).apply { setListener(activity as? GooglePayListener) }
        // The first argument is true only when the price has a currency.
        GooglePayRequestCallback(total, price, this, client).onGooglePayResult(price?.currency != null, null)
    }

    /**
     * Builds the Adyen amount in minor units. For example, a price with currency "EUR" and
     * minorUnits 450 gives currency "EUR" and value 450; with no price, the result is currency ""
     * and value 0.
     */
    private fun checkoutAmount() = Amount().apply {
        val price = checkout.getPriceCalculation(checkout.quantity)?.priceIncludingTaxes
        currency = price?.currency ?: ""
        value = price?.minorUnits ?: 0
    }

    fun showProgress() {
        if (loadingPopup == null) loadingPopup = LoadingPopup(requireContext())
        // requireView throws if this is called while the sheet has no view.
        loadingPopup!!.show(requireView())
    }

    fun setPaymentEnabled(enabled: Boolean) {
        binding?.btnPay?.isEnabled = enabled
    }

    /** Pays the checkout's order, or, once a payment exists, completes its authorization. */
    fun submitAuthorizationPayload(payload: AuthorizationPayload) {
        // Example: with an orderId and no paymentId yet, pay(orderId, payload) starts the payment.
        // Once the view model holds a paymentId, or when the checkout has no orderId, the same
        // payload goes to authorize instead.
        showProgress()
        val orderId = checkout.orderId
        if (viewModel.paymentId != null || orderId == null) viewModel.authorize(payload) else viewModel.pay(orderId, payload)
    }

    /** Pays with a saved card this device may now pay with unasked. */
    fun payWithKnownCard(card: String) {
        // Recording the card lets PaymentSheetShowListener post KnownSavedCardState for it on a
        // later payment.
        UserSettings.addKnownCardIdentifier(card)
        submitAuthorizationPayload(viewModel.authorizationFor(viewModel.paymentMethods.providerType ?: "", card))
    }

    /** Asks the saved card's security code, then pays with it. */
    fun useSavedToken(card: StoredPaymentMethod) {
        loadingPopup?.hideLoading()
        // Cancel and back both count as an authorization failure and reopen the checkout dialog. A
        // submitted code is sent as the details for the method's cardIdentifier.
        CvcBottomSheet(requireContext(), viewModel.paymentMethods.displayValue ?: "", getString(R.string.checkout_view_buy_button),
            object : CvcBottomSheet.CvcListener {
                override fun onCancel() = handleAuthorizationFailure()
                override fun onBackPressed() = handleAuthorizationFailure()
                override fun onCvcSubmitted(cvc: String) =
                    submitAuthorizationPayload(viewModel.authorizationFor("adyenStoredCard", viewModel.paymentMethods.cardIdentifier, details = cvc))
            }).show()
    }

    /**
     * This and handleAuthorizationFailure reopen the checkout dialog without clearing the pending
     * payment or flagging the order as cancelled, unlike closeDialog.
     */
    fun showPaymentOptions() = reopenCheckout { showCheckoutDialog(it, itemType()) }

    fun handleAuthorizationFailure() = reopenCheckout { showCheckoutDialog(it, itemType()) }

    fun handlePaymentFailure() {
        // After the toast, closeDialog(true) reopens the checkout with the order flagged as
        // cancelled.
        Toast.makeText(requireContext(), R.string.checkout_payment_failed, Toast.LENGTH_SHORT).show()
        closeDialog(true)
    }

    /** The host stops the payment (the user stopped waiting on the third party): the order is cancelled. */
    override fun dismiss() = closeDialog(true)

    /** Leaves the payment; the checkout reopens to cancel the order (a resumed payment's, as the server named it), and with [orderCanceled] says so. */
    fun closeDialog(orderCanceled: Boolean) {
        // The pending payment recorded by waitForThirdParty is dropped, since this payment is
        // being left.
        UserSettings.setPendingPayment(null)
        // Keeps the checkout's own order id. Only when the checkout has none does the view model's
        // id (a resumed payment's) fill it, so the reopened checkout knows which order to cancel.
        checkout.orderId = checkout.orderId ?: viewModel.orderId
        reopenCheckout { showCheckoutWithFlag(it, itemType(), orderCanceled) }
    }

    /**
     * Unlike RedirectComponent, this passes the whole data URI of the activity's intent as text,
     * not one query parameter.
     */
    fun resumeRedirectResult() = submitAuthorizationPayload(viewModel.authorizationFor("braintreeRedirect",
        redirectResult = requireActivity().intent.data?.toString()))

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Any result code other than RESULT_OK, a cancel included, reopens the checkout dialog.
        // RESULT_OK with a null intent gives a null payload.
        if (resultCode == Activity.RESULT_OK) submitAuthorizationPayload(viewModel.authorizationFor("adyenWalletPayload", data?.dataString))
        else handleAuthorizationFailure()
    }

    /**
     * A nonce sends its string as the Braintree payload. Without a nonce, the payment fails with a
     * toast and the checkout reopens with the order cancelled.
     */
    fun handlePaymentMethodNonce(nonce: PaymentMethodNonce? = null, error: Exception? = null) =
        if (nonce != null) submitAuthorizationPayload(viewModel.authorizationFor("braintreeAuthorizationPayload", nonce.string)) else handlePaymentFailure()

    /**
     * Only the presence of a result matters; the authorization carries no data taken from it.
     */
    fun handleThreeDSecure(result: ThreeDSecureResult? = null, error: Exception? = null) =
        if (result != null) submitAuthorizationPayload(viewModel.authorizationFor("braintreeThreeDSecure")) else handlePaymentFailure()

    fun handleVenmo(nonce: VenmoAccountNonce? = null, error: Exception? = null) =
        if (nonce != null) submitAuthorizationPayload(viewModel.authorizationFor("braintreeVenmo")) else handlePaymentFailure()

    private fun waitForThirdParty(page: String) {
        loadingPopup?.hideLoading()
        // Stores the item, payment id, method, type name, page and host activity's class name in
        // UserSettings. closeDialog and a successful result clear it again.
        UserSettings.setPendingPayment(PendingPayment(requireArguments().getString("itemId"), viewModel.paymentId,
            viewModel.paymentMethods, viewModel.paymentMethods.paymentType?.name, page, requireActivity().javaClass.name))
        WaitForThirdPartyDialog().apply {
            // Prefers the view model's order id and falls back to the checkout's.
            arguments = bundleOf("orderId" to (viewModel.orderId ?: checkout.orderId))
            // Cancelling the wait reaches the activity only if it implements
            // ThirdPartyCancelListener.
            listener = activity as? WaitForThirdPartyDialog.ThirdPartyCancelListener
        }.show(parentFragmentManager, WAIT_TAG)
        // An empty page shows only the wait dialog; otherwise the page is opened with ACTION_VIEW.
        if (page.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
    }

    private fun onPaymentResult(paid: Boolean) {
        loadingPopup?.hideLoading()
        (parentFragmentManager.findFragmentByTag(WAIT_TAG) as? WaitForThirdPartyDialog)?.dismissAllowingStateLoss()
        // A failed payment shows the failure toast and reopens the checkout with the order
        // cancelled.
        if (!paid) return handlePaymentFailure()
        UserSettings.setPendingPayment(null)
        // On success, the success screen receives the order id (the view model's first), the
        // checkout's item and the donation flag.
        startActivity(Intent(requireContext(), PurchaseSuccessActivity::class.java)
            .putExtra("orderId", viewModel.orderId ?: checkout.orderId).putExtra("item", checkout.item)
            .putExtra("isDonation", requireArguments().getBoolean("isDonation")))
        (activity as? BaseActivity)?.paymentCompletion()?.onNext(Unit)
        dismissAllowingStateLoss()
    }

    /**
     * Donations report "donation". Otherwise this returns the value saved under "enter_from" in
     * the checkout's state, which may be null.
     */
    private fun itemType() = if (requireArguments().getBoolean("isDonation")) "donation" else checkout.state.get<String>("enter_from")

    /**
     * Hides progress and dismisses this sheet first, then calls the host with the checkout's item.
     * A host activity that doesn't implement Listener gets no call.
     */
    private fun reopenCheckout(show: Listener.(Item?) -> Unit) {
        loadingPopup?.hideLoading()
        val host = activity as? Listener
        dismissAllowingStateLoss()
        host?.show(checkout.item)
    }

    class Factory {
        /**
         * Forwards to newInstance, so sheets made through FACTORY also resume a payment.
         */
        operator fun invoke(itemId: String?, paymentId: String?, paymentMethod: PaymentMethods?, paymentType: String?,
            paymentData: String?, itemDisplayName: String?) =
            newInstance(itemId, paymentId, paymentMethod, paymentType, paymentData, itemDisplayName)
    }

    companion object {
        /**
         * The same tag shows the wait dialog and later finds it in onPaymentResult.
         */
        private const val WAIT_TAG = "WaitForThirdParty"
        @JvmField val FACTORY = Factory()

        /** The sheet that resumes a payment which waited on a third party. */
        fun newInstance(itemId: String?, paymentId: String?, paymentMethod: PaymentMethods?, paymentType: String?,
            paymentData: String?, itemDisplayName: String?) = PaymentFragment().apply {
            // With resumePaymentFlow true, PaymentSheetShowListener posts no state and
            // onViewCreated calls checkPayment. The method goes under "paymentMethod", the key
            // onViewCreated falls back to.
            arguments = bundleOf("itemId" to itemId, "paymentId" to paymentId, "paymentMethod" to paymentMethod,
                "paymentType" to paymentType, "paymentData" to paymentData, "itemDisplayName" to itemDisplayName,
                "resumePaymentFlow" to true)
        }
    }
}
