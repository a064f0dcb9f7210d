/*
 * A bottom sheet that takes the user through buying or donating to one item across three panels
 * kept in steps: the notices panel, the quantity and price panel, and the payment options list.
 * onViewCreated reads the item and return URL from the arguments, builds the notice rows, picks
 * the first panel from flags set by the companion's factories, and observes the activity-scoped
 * view model. It then either reuses payment methods already loaded or asks the view model to load
 * them. setupCheckoutContent fills in prices and picks the buy button's label and selected method
 * from the first payment method. Every panel change goes through animateToStep, and paying closes
 * this sheet and opens the payment fragment.
 */
package app.checkout

import actions.AbortOrderAction
import actions.DelayedScreenAction
import actions.NoPaymentProviderAction
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.createViewModelLazy
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import analytics.Analytics
import analytics.AnalyticsEvent
import app.checkout2.AllergensView
import app.checkout2.CheckoutDialog
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.ErrorDialogFragment
import app.checkout2.LoadingPopup
import app.checkout2.VoucherPopupFragment
import app.databinding.CheckoutBinding
import app.googlepay.GooglePayConfigurationBuilder
import app.order.db.UserSession
import app.payments.PaymentAdapter
import pricing.formatPrice as asString
import extensions.onClick as click
import extensions.isNotNullOrEmpty
import extensions.setVisible as setVisibleIf
import utils.PickupFormatter
import utils.SimpleAnimatorListener
import util.dp
import app.util.getItemCategoryCopy
import app.util.isEmptyText
import app.checkout.PaymentFragment as PaymentMethodDialogFragment
import util.isWifiNetworkEnabled
import navigation.openWebView
import livedata.observeEvent
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min
import app.observers.SharedObserver
import listeners.SharedClickListener

/**
 * Also acts as the listener for the voucher popup and the checkout dialog, so their results come
 * back through the override methods further down.
 */
class EmbeddedCheckoutFragment : HiltBottomSheetDialogFragment(), VoucherPopupFragment.Listener,
    CheckoutDialog.Listener {
    /**
     * Read from the arguments in onViewCreated, which dismisses the sheet when it is null.
     * showPriceBreakdown and startPayment both check it again before using it.
     */
    var item: Item? = null
    /**
     * animateToStep sets it to half-expanded on every panel change, and SheetStateCallback answers
     * that by expanding it fully again.
     */
    @JvmField
    var bottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Set in onCreateView and cleared in onDestroyView. Methods that use binding!! need the view
     * to exist; the ones that use binding?. do nothing once it is gone.
     */
    @JvmField
    var binding: CheckoutBinding? = null
    /**
     * Taken from the activity's ViewModelStore and creation extras, so this view model is shared
     * with the activity and outlives this sheet's dismissal. That is why onViewCreated can find
     * payment methods that an earlier sheet already loaded.
     */
    private val viewModelLazy = createViewModelLazy(EmbeddedCheckoutViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory })
    var paymentAdapter: PaymentAdapter? = null
    val viewModel: EmbeddedCheckoutViewModel
        get() = viewModelLazy.value
    /**
     * Filled in onViewCreated in a fixed order: notices at index 0, quantity and price at 1,
     * payment options at 2. animateToStep indexes it with both currentStep and the target, so both
     * must stay in 0..2.
     */
    val steps = ArrayList<View>(4)
    /**
     * Holds the voucher popup that PaymentMethodSelectListener opens for a fake-door method;
     * onVoucherPopupClosed dismisses it.
     */
    var loadingDialog: VoucherPopupFragment? = null
    /**
     * Kept as a field so the same observer instance is registered on requestError each time a view
     * is created.
     */
    private val requestErrorObserver = SharedObserver(this, 1)
    /**
     * resetPaymentFlow dismisses it and sets it to null.
     */
    var errorDialog: CheckoutDialog? = null
    @JvmField
    var loadingPopup: LoadingPopup? = null
    @JvmField
    var checkoutDialog: CheckoutDialog? = null
    /**
     * AbortOrderAction sets this to true just before it asks the view model to abort the order.
     */
    @JvmField
    var cancelRequested = false
    @JvmField
    var paymentStartTime: Long = 0

    /**
     * This is the screen step index into steps. viewModel.quantity is a different value: the
     * selected quantity, or the donation option.
     */
    @JvmField
    var currentStep = 0
    /**
     * Only resetPaymentFlow writes it, from its argument, which defaults to false.
     */
    var paymentPending = false
    /**
     * Stamped only in onVoucherResult, then passed to the payment fragment by startPayment. When
     * startPayment is reached another way, for example through PaymentMethodSelectListener or
     * onAddressResult, it still holds the previous stamp, or 0 if there was none.
     */
    var orderCreatedAt: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both listeners are attached to the dialog itself, so each dialog that super creates gets
        // them once.
        dialog.setOnShowListener(BottomSheetShowListener(this))
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without being attached to the container, as onCreateView requires; the binding
        // wraps this same view.
        val view = inflater.inflate(R.layout.embedded_checkout, container, false)
        binding = CheckoutBinding.bind(view)
        return view
    }

    /** Closed with Back (dismissReason 1): the order made for the sheet and not paid gives its stock back. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (viewModel.dismissReason == 1) {
            // The reason is reset before the abort, so a later dismiss of the same view model does
            // not abort a second time.
            viewModel.dismissReason = 0
            viewModel.abortOrder()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, delayed actions and observers that arrive late find binding null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // enter_from is read before the null check below, so isDonation is set even when the sheet
        // then dismisses itself.
        item = requireArguments().getParcelable("item")
        val returnUrl = requireArguments().getString("return_url")
        viewModel.isDonation = requireArguments().getString("enter_from") == "donation"

        // Both arguments are required. return_url is later read with !! in startPayment, which
        // depends on this check.
        if (item == null || returnUrl == null) {
            dismiss()
            return
        }
        // Puts the item into the view model's state, so the view model and this fragment see the
        // same item.
        viewModel.state["item"] = item
        // The notices panel's confirm button: CheckoutClickListener kind 0 calls animateToStep(1).
        binding!!.btnAllergensPositive.setOnClickListener(CheckoutClickListener(this, 0))
        // The first notice row is always added. A manufacturer checkout gets its own icon, title
        // and text, plus a link: the item's food info URL if there is one, otherwise the
        // manufacturer website. Other checkouts pass no link. The integer argument is 0 here, 1
        // for the date row and 2 for each packaging row.
        binding!!.llAllergensList.addView(AllergensView(requireActivity(),
            if (!viewModel.isManufacturerCheckout) R.drawable.ic_magic_bag else R.drawable.ic_bag_icon,
            getString(
                if (!viewModel.isManufacturerCheckout) R.string.allergens_popup_title
                else R.string.mnu_allergens_popup_title_manufacture
            ),
            getString(
                if (!viewModel.isManufacturerCheckout) R.string.allergens_popup_text_v2
                else R.string.mnu_allergens_popup_text,
            ),
            0,
            when {
                !viewModel.isManufacturerCheckout -> null
                else -> item?.information?.manufacturerInformation?.foodInfoUrl ?: viewModel.getManufacturerWebsite()
            }
        ))
        // The date row appears only when pickup does not start today. For example, a pickup
        // starting tomorrow adds a row showing that date and the local start time.
        if (!PickupFormatter.isToday(item!!.pickupInterval.intervalStart)) {
            binding!!.llAllergensList.addView(AllergensView(requireActivity(),
                com.app.tgtg.R.drawable.ic_collection_timer,
                getString(com.app.tgtg.R.string.item_view_directions_certain_date_alert_header),
                getString(
                    com.app.tgtg.R.string.item_view_directions_certain_date_alert_description,
                    PickupFormatter.formatDate(requireContext(), item!!.pickupInterval.intervalStart),
                    PickupFormatter.formatTime(PickupFormatter.toLocalTime(item!!.pickupInterval.intervalStart))
                ),
                1
            ))
        }
        // Adds at most one packaging row. The two fee cases share an icon and an analytics event
        // but use different strings. Any other packaging option adds no row.
        when (item!!.information.packagingOption) {
            PackagingOptions.MUST_BRING_PACKAGING -> {
                binding!!.llAllergensList.addView(AllergensView(
                    requireActivity(),
                    com.app.tgtg.R.drawable.ic_recycler,
                    getString(com.app.tgtg.R.string.item_view_directions_packaging_alert_header),
                    getString(com.app.tgtg.R.string.item_view_directions_packaging_alert_description),
                    2
                ))
                Analytics.trackParam(
                    AnalyticsEvent.SCREEN_PACKAGING_PROMPT,
                    "Manufacturers_Item", viewModel.isManufacturerCheckout
                )
            }
            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                binding!!.llAllergensList.addView(AllergensView(
                    requireActivity(),
                    com.app.tgtg.R.drawable.ic_packaging_fee_info,
                    getString(com.app.tgtg.R.string.item_view_packaging_additional_charge_alert_title),
                    getString(com.app.tgtg.R.string.item_view_packaging_additional_charge_alert_description),
                    2
                ))
                Analytics.trackParam(
                    AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT,
                    "Manufacturers_Item", viewModel.isManufacturerCheckout
                )
            }
            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                binding!!.llAllergensList.addView(AllergensView(
                    requireActivity(),
                    com.app.tgtg.R.drawable.ic_packaging_fee_info,
                    getString(com.app.tgtg.R.string.item_view_packaging_additional_mandated_charge_alert_title),
                    getString(com.app.tgtg.R.string.item_view_packaging_additional_mandated_charge_alert_description),
                    2
                ))
                Analytics.trackParam(
                    AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT,
                    "Manufacturers_Item", viewModel.isManufacturerCheckout
                )
            }
            else -> {}
        }

        // The order of these three adds fixes the step indexes used by animateToStep.
        steps.add(binding!!.llAllergens)
        steps.add(binding!!.llCheckout)
        steps.add(binding!!.llPaymentOptions)

        // The flags are checked in order: should_cancel, then no_provider_installed, then
        // user_aborted. Each of the three shows panel 1 directly, with no fade, and sets
        // currentStep to 1 so the next animateToStep fades out the right view. Their follow-up
        // actions are posted to the main looper, so they run after onViewCreated has returned.
        val shouldCancel = requireArguments().getBoolean("should_cancel", false)
        if (shouldCancel) {
            // After 100 ms AbortOrderAction shows the loading popup and calls
            // viewModel.abortOrder(). The result comes back through the abortOrderResult observer
            // registered below.
            Handler(Looper.getMainLooper()).postDelayed(AbortOrderAction(this, 1), 100)

            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            currentStep = 1

            val shouldShowDialog = requireArguments().getBoolean("show_dialog", false)

            // Runs 400 ms after the abort starts and shows the order-cancelled popup only when
            // show_dialog was true.
            Handler(Looper.getMainLooper()).postDelayed(ShowDialogRunnable(this, shouldShowDialog), 500)
        } else {

            val noProviderInstalled = requireArguments().getBoolean("no_provider_installed", false)
            if (noProviderInstalled) {
                binding!!.llAllergens.visibility = View.GONE
                binding!!.llCheckout.visibility = View.VISIBLE
                currentStep = 1

                // After 100 ms NoPaymentProviderAction shows the missing-provider error popup.
                Handler(Looper.getMainLooper()).postDelayed(NoPaymentProviderAction(this, 2), 100)
            } else {

                val userAborted = requireArguments().getBoolean("user_aborted", false)
                if (userAborted) {
                    binding!!.llAllergens.visibility = View.GONE
                    binding!!.llCheckout.visibility = View.VISIBLE
                    currentStep = 1

                    // Kind 3 of DelayedScreenAction shows the payment-aborted error popup after
                    // 500 ms.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedScreenAction(this, 3), 500)
                } else {
                    // With no flag set, the sheet starts on the notices panel. A donation still
                    // moves to panel 1 further down.
                    currentStep = 0
                }
            }

        }

        // The buy button and the Google Pay button both go through onReserveClicked. For a
        // manufacturer checkout, setupCheckoutContent later gives the buy button a different click
        // handler.
        binding!!.btnBuy.click { onReserveClicked() }
        binding!!.btnGooglePayBlack?.root?.click { onReserveClicked() }
        // Unlike onReserveClicked, this always passes false to prepareCheckout. It also disables
        // its own button until animateToStep(1) makes it clickable again.
        binding!!.btnPaymentOther.click {
            showLoadingPopup()
            setReserveClickable(false)
            Analytics.trackParam(
                AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD, "Manufacturers_Item", viewModel.isManufacturerCheckout
            )
            viewModel.prepareCheckout(false)
        }

        // The integer kinds tell apart the observer classes that handle more than one stream.
        // Everything is observed with viewLifecycleOwner, so each new view registers again and a
        // destroyed view gets no updates.
        val removalObserver = PaymentStateObserver(this, 0)
        val loadingObserver = LoadingObserver(this, 0)
        val createOrderObserver = PaymentStateObserver(this, 1)
        val abortOrderObserver = LiveDataObserver(this, 0)
        val paymentMethodsFailedObserver = PaymentMethodsObserver(this, 0)
        val paymentMethodsResultObserver = ChangeObserver(this, 0)
        val checkoutReadyObserver = PaymentMethodsObserver(this, 1)

        with (viewModel) {
            paymentMethodsFailed.observeEvent(viewLifecycleOwner, paymentMethodsFailedObserver)
            requestError.observeEvent(viewLifecycleOwner, requestErrorObserver)
            getPaymentMethodRemoval().observeEvent(viewLifecycleOwner, removalObserver)
            spinner.observeEvent(viewLifecycleOwner, loadingObserver)
            createOrderResult.observeEvent(viewLifecycleOwner, createOrderObserver)
            abortOrderResult.observeEvent(viewLifecycleOwner, abortOrderObserver)
            paymentMethodsResult.observeEvent(viewLifecycleOwner, paymentMethodsResultObserver)
            checkoutReady.observeEvent(viewLifecycleOwner, checkoutReadyObserver)
        }

        val storeName = viewModel.getStoreName()
        // The store name row is hidden for manufacturer checkouts and when the name is empty.
        if (isEmptyText(storeName) || viewModel.isManufacturerCheckout) {
            binding!!.tvStoreName.visibility = View.GONE
        } else {
            binding!!.tvStoreName.text = storeName
        }

        viewModel.item?.let { item ->
            getItemCategoryCopy(context, item).run {
                if (isEmptyText(this)) {
                    binding!!.tvItemName.visibility = View.GONE
                } else {
                    binding!!.tvItemName.text = this
                }
            }
        }

        // A donation hides the pickup row, and a manufacturer checkout shows the estimated
        // delivery text instead. Otherwise the formatted pickup interval is shown, but only when
        // the interval is not null; itemState may still be null when passed in.
        viewModel.item?.itemState.let { itemState ->
            viewModel.item?.pickupInterval.let { pickupInterval ->
                if (viewModel.isDonation) binding!!.pickup.visibility = View.GONE
                else if (viewModel.isManufacturerCheckout) binding!!.tvPickupTime.text = String.format(
                    getString(com.app.tgtg.R.string.mnu_checkout_embedded_delivery_time),
                    item?.information?.manufacturerInformation?.estimatedDelivery
                )
                else if (pickupInterval != null) binding!!.tvPickupTime.text =
                    PickupFormatter.formatPickupInterval(requireContext(), pickupInterval, itemState, false)
            }
        }

        // The terms string receives the anchor's opening and closing tags as format arguments. The
        // manufacturer variant also receives the manufacturer website and a second closing tag.
        val termsUrl = UserSession.instance.appSettings.termsUrl

        val termsAndPrivacyPolicyMessage =
            if (viewModel.isManufacturerCheckout) {
                String.format(resources.getString(R.string.mnu_checkout_overview_terms),
                    "<a href='$termsUrl'>",
                    "</a>",
                    viewModel.getManufacturerWebsite(),
                    "</a>")
            } else {
                String.format(resources.getString(R.string.checkout_view_terms_and_privacy_policy),
                    "<a href='$termsUrl'>",
                    "</a>")
            }

        // Html.fromHtml turns the anchors into URLSpans. From API N on, the overload that takes a
        // mode flag is used.
        val termsAndPrivacyPolicyTexts =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                termsAndPrivacyPolicyMessage, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(termsAndPrivacyPolicyMessage)
        val termsAndPrivacyPolicySpannable = SpannableString(termsAndPrivacyPolicyTexts)

        binding?.tvTerms?.setLinkTextColor(
            ContextCompat.getColorStateList(requireContext(), R.color.gray)
        )

        // Only the manufacturer layout gets black text and 16dp side margins. The cast assumes
        // tvTerms sits inside a LinearLayout.
        if (binding != null && viewModel.isManufacturerCheckout) {
            binding?.tvTerms?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
            binding?.tvTerms?.let {
                val params = it.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 16.dp
                params.marginEnd = 16.dp
                it.layoutParams = params
            }
        }

        // Each URLSpan is replaced by a TermsLinkSpan over the same start and end, so a click goes
        // through the connectivity check and the in-app web view rather than the default link
        // handling.
        val urlPlaceHolders = termsAndPrivacyPolicySpannable.getSpans(0,
            termsAndPrivacyPolicySpannable.length,
            URLSpan::class.java)

        urlPlaceHolders.forEach {
            val spanned = TermsLinkSpan(it.url)

            val start = termsAndPrivacyPolicySpannable.getSpanStart(it)
            val end = termsAndPrivacyPolicySpannable.getSpanEnd(it)
            termsAndPrivacyPolicySpannable.removeSpan(it)
            termsAndPrivacyPolicySpannable.setSpan(spanned, start, end, 0)
        }

        // Without LinkMovementMethod, the spans would show but clicks would not reach them.
        binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvTerms.text = termsAndPrivacyPolicySpannable

        /** card fee row */
        val cardFeeInPercentage = UserSession.instance.appSettings.bankTransactionFee?.let {
            "$it%"
        }

        // The fee warning row shows only when the app settings have a bank transaction fee. Here
        // the formatted percentage matters only for this null check.
        binding!!.llFeeWarning.setVisibleIf(cardFeeInPercentage != null)

        // The buy button stays disabled until setupCheckoutContent or animateToStep(1) turns it
        // back on.
        setPrimaryButtonEnabled(false)
        // When the methods were already loaded and the list is not empty, the content is built at
        // once. Otherwise the loading popup shows and the load result arrives through the
        // observers above.
        if (viewModel.loadPaymentMethodsFromServer) {
            setSecondaryButtonEnabled(false)
            setCheckoutButtonEnabled(false)
            if (viewModel.paymentAPIHasLoaded && viewModel.getPaymentMethods().isNotEmpty()) {
                loadingPopup?.hideLoading()
                setupCheckoutContent()
            } else {
                showLoadingPopup()
                viewModel.loadPaymentMethods()
            }
        }

        // A donation overrides whatever starting panel the flags chose and always opens panel 1.
        // The price area shows only once the payment API has loaded; until then the loader shows.
        if (viewModel.isDonation) {
            currentStep = 1

            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE

            if (viewModel.paymentAPIHasLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }

            Analytics.trackParam(
                AnalyticsEvent.SCREEN_CHECKOUT, "Manufacturers_Item", viewModel.isManufacturerCheckout
            )

            // Option one starts checked, which matches the quantity of 1 that setupCheckoutContent
            // uses for donations. The third option is handled by SharedClickListener kind 1.
            binding!!.donationOne.isChecked = true
            binding!!.donationTwo.isChecked = false
            binding!!.donationThree.isChecked = false

            binding!!.donationOne.setOnClickListener(DonationClickListener(this, 0))
            binding!!.donationTwo.setOnClickListener(CheckoutClickListener(this, 1))
            binding!!.donationThree.setOnClickListener(SharedClickListener(this, 1))
            binding!!.tvTerms.visibility = View.GONE
            // For a donation, the donation selector replaces the quantity selector and the terms
            // text is hidden.
            binding!!.tvSelectQuantity.text = resources.getString(R.string.checkout_view_label_donation_amount)
            binding!!.donationQuantitySelector.visibility = View.VISIBLE
            binding!!.quantitySelector.visibility = View.GONE
        }

        // Source comes from entrySource, which reads the view model's state and not this
        // fragment's arguments.
        val purchaseEvent = hashMapOf(
            "Is_Donation" to viewModel.isDonation,
            "Manufacturers_Item" to viewModel.isManufacturerCheckout,
            "Source" to entrySource
        )

        // Purchase started event (at the beginning of checkout process)
        Analytics.track(AnalyticsEvent.CORE_PURCHASE_STARTED, purchaseEvent)
        Analytics.track(
            AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED,
            hashMapOf(
                "Store_Name" to viewModel.getStoreName(),
                "Manufacturers_Item" to viewModel.isManufacturerCheckout,
            )
        )
    }

    /**
     * Expects at least one payment method, since it reads index 0 without checking. Saved means
     * the first method's provider is VOUCHER or its provider type is adyenSavedPaymentMethod, both
     * compared case-sensitively. Payment_Method and Payment_Provider are filled in only for the
     * Adyen saved case. prepareCheckout is told whether a method is already selected.
     */
    fun onReserveClicked() {
        setPrimaryButtonEnabled(false)
        setReserveClickable(false)
        showLoadingPopup()

        val isSavedPaymentMethod = viewModel.getPaymentMethods()[0].paymentProvider.equals("VOUCHER", false)
            || viewModel.getPaymentMethods()[0].providerType.equals("adyenSavedPaymentMethod", false)
        val isAdyenSavedPaymentMethod =
            viewModel.getPaymentMethods()[0].providerType.equals("adyenSavedPaymentMethod", false)

        val params = hashMapOf<String, Any?>("Is_Saved_Payment_Method " to isSavedPaymentMethod)
        params["Payment_Method"] =
            if (isAdyenSavedPaymentMethod) viewModel.getPaymentMethods()[0].paymentType?.name else null
        params["Payment_Provider"] =
            if (isAdyenSavedPaymentMethod) viewModel.getPaymentMethods()[0].paymentProvider else null
        params["Is_Default_Payment_Method"] = viewModel.selectedPaymentMethod != null
        params["Manufacturers_Item"] = viewModel.isManufacturerCheckout
        Analytics.track(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, params)

        viewModel.prepareCheckout(viewModel.selectedPaymentMethod != null)
    }

    /**
     * Gives "See_More" when the state's enter_from is exactly that. Otherwise it gives the state's
     * fillerType, or an empty string when that is missing.
     */
    val entrySource: String
        get() {
            val enterFrom = viewModel.state.get<String>("enter_from")
            return if (enterFrom == "See_More") "See_More"
            else viewModel.state.get<String>("fillerType") ?: ""
        }

    /**
     * Without an item id, the sheet goes back to panel 1 with a generic toast and nothing is paid.
     */
    fun startPayment(paymentMethod: PaymentMethods) {
        if (item?.information?.itemId == null) {
            loadingPopup?.hideLoading()
            resetPaymentFlow()
            animateToStep(1)

            Toast.makeText(
                requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT
            ).show()
            return
        }

        // return_url and itemId use !!. The first is guaranteed by the check in onViewCreated and
        // the second by the check above.
        val bundle = Bundle().also { bundle ->
            bundle.putParcelable("selectedPaymentMethod", paymentMethod)
            bundle.putBoolean("isDonation", viewModel.isDonation)
            bundle.putString("returnUrl", requireArguments().getString("return_url")!!)
            bundle.putLong("orderCreatedAt", orderCreatedAt)
            bundle.putString("itemId", item!!.information.itemId!!)
            bundle.putString("brainTreeToken", viewModel.brainTreeToken)
        }

        val paymentMethodDialogFragment = PaymentMethodDialogFragment()
        paymentMethodDialogFragment.arguments = bundle
        // The payment fragment is shown on the activity's fragment manager rather than
        // childFragmentManager, so it is not removed along with this sheet.
        dismissAllowingStateLoss()
        paymentMethodDialogFragment.let { fragment ->
            fragment.show((requireActivity() as AppCompatActivity).supportFragmentManager,
                "EmbeddedPaymentFragment")
        }
    }

    /**
     * Builds the price and button state once payment methods exist, and runs again from
     * onOrderUpdated. It reads getPaymentMethods()[0] in several branches, so the list must not be
     * empty. The first method decides the flow: manufacturer checkout, an active saved Adyen card,
     * anything that is not a voucher or is a fake door, or, last, a real voucher.
     */
    fun setupCheckoutContent() {
        showPriceBreakdown(viewModel.getPriceCalculation(1))

        // The payment methods row shows only when more than one method is offered. The
        // manufacturer and quick checkout branches then hide it again.
        setPriceLoaderVisible(viewModel.getPaymentMethods().size > 1)
        // Sold out means zero items left. The error dialog shows and the sheet moves to panel 1.
        // Otherwise setCurrentStep clamps the stored quantity into range.
        if (viewModel.getItemsLeft() == 0) {
            val soldOutArgs = Bundle()
            soldOutArgs.putInt("title", R.string.reservation_error_title_sold_out)
            soldOutArgs.putInt("message", R.string.reservation_error_description_sold_out)
            ErrorDialogFragment().apply {
                arguments = soldOutArgs
            }.show(childFragmentManager, "error_view")
            animateToStep(1)
        } else setCurrentStep(viewModel.quantity)

        if (viewModel.isDonation) {
            val donationPriceOption1 = viewModel.getDonationPriceCopy(1)
            val donationPriceOption2 = viewModel.getDonationPriceCopy(2)
            val donationPriceOption3 = viewModel.getDonationPriceCopy(3)

            // Each donation toggle shows the same copy whether checked or not, from
            // getDonationPriceCopy of 1, 2 or 3.
            binding?.donationOne?.apply {
                text = donationPriceOption1
                textOn = donationPriceOption1
                textOff = donationPriceOption1
                visibility = View.VISIBLE
            }
            binding?.donationTwo?.apply {
                text = donationPriceOption2
                textOn = donationPriceOption2
                textOff = donationPriceOption2
                visibility = View.VISIBLE
            }
            binding?.donationThree?.apply {
                text = donationPriceOption3
                textOn = donationPriceOption3
                textOff = donationPriceOption3
                visibility = View.VISIBLE
            }

            // Donations start at quantity 1, which matches option one being checked in
            // onViewCreated.
            setCurrentStep(1)
            setPrimaryButtonEnabled(true)
        } else {
            binding?.oldLayout?.visibility = View.VISIBLE
            binding?.ivDecreaseQuantity?.setOnClickListener(TaggedClickListener(this, 0))
            // The increase button asks for one more than the stored quantity. setCurrentStep then
            // clamps it to the number of items left.
            binding?.ivIncreaseQuantity?.setOnClickListener(IncreaseQuantityListener(this, 0))
            setPrimaryButtonEnabled(true)
        }

        val pricePayCopy = getString(
            if (viewModel.isDonation) {
                R.string.checkout_view_donate_button_with_card_nr
            } else {
                R.string.checkout_view_buy_button_pay_with_card_nr
            }
        )

        val payCopy = getString(
            if (viewModel.isDonation) {
                R.string.checkout_view_donate_button
            } else {
                R.string.checkout_view_buy_button
            }
        )

        /** Auto selection method */
        if (viewModel.isManufacturerCheckout) {
            /** Manufacturer flow */
            setReserveSectionVisible(false)
            setPriceLoaderVisible(false)
            setPrimaryButtonText(getString(R.string.checkout_continue))
            // This replaces the onReserveClicked handler set in onViewCreated, so a manufacturer
            // checkout goes straight to prepareCheckout(false) with no reserve analytics.
            binding?.btnBuy?.click {
                viewModel.prepareCheckout(false)
            }

        } else if (viewModel.getPaymentMethods()[0].providerType.equals("adyenSavedPaymentMethod", false)
            && viewModel.getPaymentMethods()[0].cardStatus == CardStatus.ACTIVE
        ) {
            /** quick checkout flow */
            setReserveSectionVisible(true)
            setPriceLoaderVisible(false)

            viewModel.selectedPaymentMethod = viewModel.getPaymentMethods()[0]

            setPrimaryButtonText(
                String.format(
                    pricePayCopy,
                    viewModel.getPaymentMethods()[0].displayValue
                )
            )
        } else if (!viewModel.getPaymentMethods()[0].paymentProvider.equals("VOUCHER", false)
            || viewModel.getPaymentMethods()[0].paymentType === PaymentType.FAKE_DOOR
        ) {
            /** Initial checkout flow */

            val setGooglePayButton = PayButtonCallback(this, payCopy, 0)

            // Takes the first Google Pay method whose provider is ADYEN. Its adyenPayload must not
            // be null, because it is parsed with !!.
            val googlePayMethod = viewModel.getPaymentMethods()
                .firstOrNull { it.paymentType == PaymentType.GOOGLEPAY && it.paymentProvider == "ADYEN" }
            val method = googlePayMethod
                ?.let { PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!)) }

            // The Google Pay check needs both a parsed method and an API level above 22. Otherwise
            // the plain buy button with payCopy is shown.
            if (method != null && Build.VERSION.SDK_INT > 22) {
                // The amount follows the price for the current quantity. A missing currency or a
                // zero amount gives a generic toast and the plain buy button; for example, a total
                // of 0 minor units never reaches the availability check.
                val amount = Amount().apply {
                    currency = getCurrentPrice()?.currency ?: ""
                    value = getCurrentPrice()?.minorUnits ?: 0
                }

                if (amount.currency != "" && amount.value != 0) {
                    val googlePayConfig: GooglePayConfiguration =
                        GooglePayConfigurationBuilder(requireActivity(), this).build(amount, true)

                    // Availability is reported later through PaymentAvailabilityCallback. When
                    // Google Pay is available it becomes the selected method and its button
                    // replaces the buy button.
                    GooglePayComponent.PROVIDER.isAvailable(
                        requireActivity().application,
                        method,
                        googlePayConfig,
                        PaymentAvailabilityCallback(this, googlePayMethod, setGooglePayButton))
                } else {
                    Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    setGooglePayButton.accept(false)
                }
            } else {
                setGooglePayButton.accept(false)
            }
        } else {
            /** quick checkout flow */
            setReserveSectionVisible(true)
            setPriceLoaderVisible(false)

            viewModel.selectedPaymentMethod = viewModel.getPaymentMethods()[0]

            // A real voucher as the first method. Its label comes from recurringInfo when that
            // exists, which needs a non-null paymentType; otherwise from displayValue.
            setPrimaryButtonText(
                String.format(pricePayCopy,
                    viewModel.getPaymentMethods()[0].recurringInfo?.getDisplayValue(viewModel.getPaymentMethods()[0].paymentType!!) ?: viewModel.getPaymentMethods()[0].displayValue)
            )
        }

        // A new adapter is built on every call, so the list always reflects the view model's
        // current wrappers.
        paymentAdapter = PaymentAdapter(
            requireActivity(),
            viewModel.getPaymentMethodWrappers(),
            PaymentMethodSelectListener(this),
            PaymentMethodRemoveListener(this)
        )

        binding?.optionList?.adapter = paymentAdapter
        viewModel.trackPaymentOptionsShown(currentStep)
    }

    override fun onContinueWithVoucher() = onVoucherResult(true)

    override fun onContinueWithoutVoucher() = onVoucherResult(false)

    /**
     * With a voucher, the selected method (or the first one) is paid at once. Without one, the
     * sheet moves to the payment options panel. Both paths stamp orderCreatedAt first.
     */
    override fun onVoucherResult(voucherAPESelected: Boolean) {
        if (voucherAPESelected) {
            val method = viewModel.selectedPaymentMethod ?: viewModel.getPaymentMethods()[0]
            orderCreatedAt = System.currentTimeMillis()
            viewModel.trackPayment(method)
            startPayment(method)
        } else {
            loadingPopup?.hideLoading()
            orderCreatedAt = System.currentTimeMillis()
            trackPaymentOptionsPresented()
        }
    }

    override fun onVoucherPopupShown() {}

    /**
     * Dismisses the popup that PaymentMethodSelectListener stored, and records the choice as
     * Back_NoVoucher.
     */
    override fun onVoucherPopupClosed() {
        loadingDialog?.dismissAllowingStateLoss()

        Analytics.track(
            AnalyticsEvent.ACTION_APE_INTEREST,
            hashMapOf(
                "Selected" to "Back_NoVoucher",
                "Manufacturers_Item" to viewModel.isManufacturerCheckout
            )
        )
    }

    override fun onFlowFinished() = onCheckoutDialogClosed()

    override fun onCheckoutDialogClosed() {
        resetPaymentFlow()
    }

    /**
     * Clears the dialog reference first. Failure resets to panel 1. Success pays with the selected
     * method, or opens the options panel when none is selected.
     */
    override fun onAddressResult(success: Boolean) {
        checkoutDialog = null
        val method = viewModel.selectedPaymentMethod
        if (!success) resetPaymentFlow() else if (method != null) startPayment(method) else showPaymentMethodPicker()
    }

    fun onOptionClicked(option: Int) = setDonationSelection(option)

    fun onStepClicked(step: Int) = animateToStep(step)

    fun showPaymentMethodPicker() = trackPaymentOptionsPresented()

    fun onOrderUpdated() = setupCheckoutContent()

    fun onOrderCancelled() = resetPaymentFlow()

    /**
     * The popup shows before the reset, and the reset moves the sheet back to panel 1.
     */
    fun showCancelError(messageRes: Int) {
        showErrorPopup(messageRes)
        resetPaymentFlow()
    }

    /** After a failed step the sheet stays on [step] with its buttons usable again. */
    fun setErrorStep(step: Int) {
        currentStep = step
        setPrimaryButtonEnabled(true)
        setReserveClickable(true)
    }

    /**
     * Dismisses any error dialog, clears the view model's payment, and returns to the quantity
     * panel.
     */
    fun resetPaymentFlow(isPaymentPending: Boolean = false) {
        paymentPending = isPaymentPending
        errorDialog?.dismissAllowingStateLoss()
        errorDialog = null
        viewModel.clearPayment()
        animateToStep(1)
    }

    /**
     * The local item is the price calculation and hides the field, which is why the field needs
     * this.item. Either being null leaves the view unchanged. The view model's item must not be
     * null, because showSalesTaxes is read with !!.
     */
    fun showPriceBreakdown(priceBreakdown: PriceCalculation?) {
        val item = priceBreakdown ?: return
        if (this.item == null) return

        binding!!.priceLoader.visibility = View.GONE
        binding!!.quantityAndPrice.visibility = View.VISIBLE

        val lines = ArrayList<PriceLine>()

        // Get item from the view model
        val vmItem = viewModel.item
        // With taxes shown, the rows are subtotal, tax if totalAppliedTaxes exists, then the
        // emphasized total. Example: taxes listed but totalAppliedTaxes null gives two rows,
        // subtotal and total. Without taxes, only the total row shows.
        if (vmItem?.information?.showSalesTaxes!! && item.salesTaxes.isNotNullOrEmpty()) {
            lines.add(PriceLine(
                resources.getString(R.string.checkout_view_label_subtotal_amount),
                item.priceExcludingTaxes.asString(1),
                emphasized = false))

            val salesTaxes = item.totalAppliedTaxes
            if (salesTaxes != null) {
                lines.add(PriceLine(
                    getString(R.string.checkout_sales_tax),
                    salesTaxes.asString(1),
                    emphasized = false))
            }
        }
        lines.add(PriceLine(resources.getString(R.string.checkout_view_label_total_amount),
            item.priceIncludingTaxes.asString(1),
            emphasized = true))

        binding!!.priceParts.adapter = PriceBreakdownAdapter(requireContext(), lines)

        // This text is what getQuantity parses back for non-donations.
        if (!viewModel.isDonation) binding!!.tvSelectedQuantity.text = item.quantity.toString()
    }

    fun getCurrentPrice(): Price? {
        // Uses the stored quantity, so the Google Pay amount follows what the user picked.
        return viewModel.getPriceCalculation(viewModel.quantity)?.priceIncludingTaxes
    }

    /**
     * A donation reads the toggles, and when neither of the first two is checked it returns 3.
     * Otherwise it parses the quantity text, which throws if that text is not a whole number.
     */
    fun getQuantity(): Int {
        if (viewModel.isDonation) {
            return when {
                binding!!.donationOne.isChecked -> 1
                binding!!.donationTwo.isChecked -> 2
                else -> 3
            }
        }

        return binding!!.tvSelectedQuantity.text.toString().toInt()
    }

    /**
     * Both views are looked up first, so currentStep and nextStep must be valid indexes into
     * steps. currentStep itself changes only after the fades, once AnimationEndListener passes
     * nextStep on to StepUpdateListener. A call made before then still fades from the old panel.
     */
    fun animateToStep(nextStep: Int) {
        val toView = steps[nextStep]
        val fromView = steps[currentStep]

        when (nextStep) {
            // On panel 1, the price and the buttons come back only once the payment API has
            // loaded; before that the loader shows and the buttons stay as they were.
            1 -> if (viewModel.paymentAPIHasLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
                setPrimaryButtonEnabled(true)
                setReserveClickable(true)
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }
            2 -> {
                binding!!.priceLoader.visibility = View.GONE
                binding!!.optionList.isEnabled = true
            }
        }

        // Half-expanding makes SheetStateCallback expand the sheet fully again, so it is measured
        // again for the new panel's height.
        bottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        loadingPopup?.hideLoading()

        val animator = fromView.animate()
            .setDuration(200)
            .alpha(0f)
        // The fade-out runs for 200 ms. Its end listener hides the old view, then fades the new
        // one in over another 200 ms.
        val listener = SimpleAnimatorListener()
        listener.onEnd = AnimationEndListener(fromView, toView, this, nextStep)
        animator.setListener(listener).start()
    }

    /**
     * Despite its name, this sets the quantity: the parameter hides the field, and the currentStep
     * field is never changed here. The value is first capped at the items left, then raised to at
     * least 1. For example, asking for 5 with 3 left gives 3 and disables increase; asking for 0
     * gives 1 and disables decrease. With 0 left, the result is 1.
     */
    fun setCurrentStep(currentStep: Int) {
        var currentStep = currentStep
        currentStep = min(currentStep, viewModel.getItemsLeft())
        currentStep = max(currentStep, 1)

        val priceBreakdown: PriceCalculation? = viewModel.getPriceCalculation(currentStep)
        showPriceBreakdown(priceBreakdown)

        viewModel.quantity = currentStep

        // True while another item can still be added. That makes the increase button clickable and
        // green.
        val lastStep = currentStep < viewModel.getItemsLeft()
        setCheckoutButtonEnabled(lastStep)

        // The increase button is also tinted gray when the quantity reaches the view model's
        // maximum quantity, even if more items are left. Its clickable state is not changed here.
        if (currentStep == viewModel.getMaxQuantity()) {
            binding?.let {
                ImageViewCompat.setImageTintList(it.ivIncreaseQuantity,
                    ContextCompat.getColorStateList(requireContext(), com.app.tgtg.R.color.light_gray))
            }
        }

        setSecondaryButtonEnabled(currentStep > 1)
        binding?.tvMaxQuantity?.visibility = View.INVISIBLE
    }

    /**
     * Controls only the other-payment button.
     */
    fun setReserveSectionVisible(visible: Boolean) {
        binding?.btnPaymentOther?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Controls the payment methods row.
     */
    fun setPriceLoaderVisible(visible: Boolean) {
        binding?.llPaymentMethods?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sets both flags, so the button looks disabled and also ignores clicks.
     */
    fun setPrimaryButtonEnabled(isEnabled: Boolean) {
        binding?.btnBuy?.apply {
            isClickable = isEnabled
            this.isEnabled = isEnabled
        }
    }

    /**
     * Uses binding!!, so unlike the other button helpers it throws once the view is gone.
     */
    fun setReserveClickable(isClickable: Boolean) {
        binding!!.btnPaymentOther.apply {
            this.isClickable = isClickable
            this.isEnabled = isClickable
        }
    }

    /**
     * Changes only clickability and tint. The decrease button keeps its enabled state, so it is
     * never drawn as disabled by the system.
     */
    fun setSecondaryButtonEnabled(isEnabled: Boolean) {
        binding?.let {
            it.ivDecreaseQuantity.isClickable = isEnabled
            ImageViewCompat.setImageTintList(it.ivDecreaseQuantity,
                ContextCompat.getColorStateList(requireContext(),
                    if (isEnabled) R.color.brand_green_dark else R.color.light_gray))
        }
    }

    /**
     * Also makes the buy button visible again, which undoes the hiding done by PayButtonCallback.
     */
    fun setPrimaryButtonText(text: String?) {
        binding?.btnBuy?.visibility = View.VISIBLE
        binding?.btnBuy?.text = text
    }

    fun setCheckoutButtonEnabled(isEnabled: Boolean) {
        binding!!.ivIncreaseQuantity.isClickable = isEnabled
        ImageViewCompat.setImageTintList(binding!!.ivIncreaseQuantity,
            ContextCompat.getColorStateList(requireContext(),
                if (isEnabled) R.color.brand_green_dark else R.color.light_gray))
    }

    /** step 2 */
    fun trackPaymentOptionsPresented() {
        // Records the type name of each wrapper's method; a wrapper with no method adds a null.
        animateToStep(2)
        val paymentTypes = viewModel.getPaymentMethodWrappers().map { it.paymentMethods?.paymentType?.name }
        Analytics.track(
            AnalyticsEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
            hashMapOf(
                "Payment_Types" to paymentTypes,
                "Manufacturers_Item" to viewModel.isManufacturerCheckout
            )
        )
    }

    /**
     * For 1 to 3, exactly one toggle ends up checked; any other number unchecks all three. The
     * quantity then goes through setCurrentStep, which clamps it.
     */
    fun setDonationSelection(selectedOption: Int) {
        binding!!.donationOne.isChecked = selectedOption == 1
        binding!!.donationTwo.isChecked = selectedOption == 2
        binding!!.donationThree.isChecked = selectedOption == 3

        setCurrentStep(selectedOption)
    }

    /**
     * Returns early when the fragment is not added, because the delayed actions posted in
     * onViewCreated can fire after the sheet has gone.
     */
    fun showErrorPopup(messageRes: Int) {
        if (!isAdded) return

        ConfirmPopupBuilder(requireActivity()).apply {
            setTitle(messageRes)
            setButtonText(android.R.string.ok)
            dismissible = true
            anchorView = requireView()
        }.show()
    }

    /**
     * The dialog goes on childFragmentManager, so it is removed along with this sheet. The sheet
     * also returns to panel 1.
     */
    fun showErrorDialog(args: ErrorDialogFragment.Args) {
        ErrorDialogFragment().apply {
            arguments = args.bundle
        }.show(childFragmentManager, "error_view")
        animateToStep(1)
    }

    fun showOrderCanceledPopup() {
        if (!isAdded) return

        ConfirmPopupBuilder(requireActivity()).apply {
            setTitle(R.string.order_has_been_canceled_popup_title)
            setMessage(R.string.order_has_been_canceled_popup_description)
            setButtonText(R.string.order_has_been_canceled_popup_btn)
            dismissible = true
            anchorView = requireView()
        }.show()
    }

    /**
     * Skips showing when there is no context, or when the activity found behind it is finishing or
     * destroyed. The popup is created once, reused for later calls, and anchored to this
     * fragment's view.
     */
    fun showLoadingPopup() {
        if (context == null
            || (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity).isFinishing
            || (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity).isDestroyed) return

        if (loadingPopup == null) loadingPopup = LoadingPopup(requireContext())
        loadingPopup!!.show(requireView())
    }

    /**
     * Without Wi-Fi it shows a toast and opens nothing. Otherwise it matches the URL against the
     * privacy, terms and manufacturer terms settings; any other URL does nothing.
     */
    inner class TermsLinkSpan(url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            if (!requireContext().isWifiNetworkEnabled) {
                Toast.makeText(context, requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()

                return
            }

            if (url == UserSession.instance.appSettings.privacyUrl) {
                requireActivity().openWebView("privacy", url, R.string.webview_privacy_title)
            } else if (url == UserSession.instance.appSettings.termsUrl) {
                requireActivity().openWebView("termsAndConditions",
                    url,
                    R.string.webview_terms_and_condition_title)
            } else if (url == UserSession.instance.appSettings.manufacturerTermsUrl) {
                requireActivity().openWebView("privacy", url, R.string.webview_terms_and_condition_title)
            }
        }
    }

    inner class PriceLine(val label: String, val amount: String, val emphasized: Boolean)

    /**
     * Reuses convertView when one is given. The emphasized total row gets the larger black style,
     * and every other row gets the small gray style.
     */
    inner class PriceBreakdownAdapter(context: Context, var items: List<PriceLine>) :
        ArrayAdapter<PriceLine>(context, 0, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                val inflater = LayoutInflater.from(context)
                view = inflater.inflate(R.layout.checkout_price_part_view, parent, false)
            }

            val data = items[position]
            val textStyle = if (data.emphasized) R.style.body_medium_black else R.style.body_small_medium_gray
            view!!.findViewById<TextView>(R.id.tvLabel).apply {
                TextViewCompat.setTextAppearance(this, textStyle)
                this.text = data.label
            }

            view.findViewById<TextView>(R.id.tvAmount).apply {
                TextViewCompat.setTextAppearance(this, textStyle)
                this.text = data.amount
            }

            return view
        }
    }

    /**
     * Every factory marks the sheet as not cancelable and sets at most one of the flags that
     * onViewCreated checks in order. The fillerType factory sets none, so it opens on the notices
     * panel unless the sheet is for a donation.
     */
    companion object Factory {
        @JvmField
        val FACTORY: Factory = this

        fun newInstanceWithCancel(
            item: Item?,
            entrySource: String?,
            returnUrl: String?,
            showDialog: Boolean,
        ): EmbeddedCheckoutFragment {
            val instance = EmbeddedCheckoutFragment()
            instance.isCancelable = false

            val args = Bundle().also { args ->
                args.putParcelable("item", item)
                args.putString("enter_from", entrySource)
                args.putString("return_url", returnUrl)
                // Read by onViewCreated, which then aborts the order and, when showDialog is true,
                // shows the order-cancelled popup.
                args.putBoolean("should_cancel", true)
                args.putBoolean("show_dialog", showDialog)
            }

            instance.arguments = args

            return instance
        }

        fun newInstanceWithFillerType(
            item: Item?,
            entrySource: String?,
            returnUrl: String,
            fillerType: String?,
        ): EmbeddedCheckoutFragment {
            val instance = EmbeddedCheckoutFragment()
            instance.isCancelable = false

            val args = Bundle().also { args ->
                args.putParcelable("item", item)
                args.putString("enter_from", entrySource)
                args.putString("return_url", returnUrl)
                args.putString("fillerType", fillerType)
            }

            instance.arguments = args

            return instance
        }

        fun newInstanceNoProviderInstalled(
            item: Item?,
            entrySource: String?,
            returnUrl: String?,
        ): EmbeddedCheckoutFragment {
            val instance = EmbeddedCheckoutFragment()
            instance.isCancelable = false

            val args = Bundle().also { args ->
                args.putParcelable("item", item)
                args.putString("enter_from", entrySource)
                args.putString("return_url", returnUrl)
                // Makes onViewCreated open on panel 1 and show the missing-provider error.
                args.putBoolean("no_provider_installed", true)
            }

            instance.arguments = args

            return instance
        }

        fun newInstanceUserAborted(
            item: Item?,
            entrySource: String?,
            returnUrl: String?,
        ): EmbeddedCheckoutFragment {
            val instance = EmbeddedCheckoutFragment()
            instance.isCancelable = false

            val args = Bundle().also { args ->
                args.putParcelable("item", item)
                args.putString("enter_from", entrySource)
                args.putString("return_url", returnUrl)
                // Makes onViewCreated open on panel 1 and show the payment-aborted error.
                args.putBoolean("user_aborted", true)
            }

            instance.arguments = args

            return instance
        }
    }
}
