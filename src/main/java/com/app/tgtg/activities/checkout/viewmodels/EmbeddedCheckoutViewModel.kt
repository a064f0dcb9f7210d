package com.app.tgtg.activities.checkout.viewmodels

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import app.payments.PaymentMethodWrapper
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import event.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import pricing.formatPrice
import repository.api
import settings.Preferences

/**
 * The checkout of one item, shared in the activity's store by the checkout sheet, the parcel
 * address step and the payment sheet: payment methods and prices, quantity, the order and its address.
 * [state] is the activity's saved state: its extras ("enter_from", "fillerType") and the "item".
 */
class EmbeddedCheckoutViewModel(@JvmField val state: SavedStateHandle) : ViewModel() {
    @JvmField var isDonation = false
    /** The selected quantity (for a donation, the option: its number of meals). */
    var quantity = 1
    @JvmField var dismissReason = 0
    @JvmField var selectedPaymentMethod: PaymentMethods? = null
    /** The Google Pay method, once the order overview found Google Pay available. */
    @JvmField var paymentMethods: PaymentMethods? = null
    @JvmField var selectedAddress: UserAddress? = null
    val loadPaymentMethodsFromServer = true
    var paymentAPIHasLoaded = false
        private set
    var brainTreeToken: String? = null
        private set
    var orderId: String? = null
    private var orderedQuantity = 0
    /** The order whose delivery address is set; null until the address step succeeds. */
    var checkoutResult: String? = null
        private set
    private var methods: List<PaymentMethods> = emptyList()
    private var prices: List<PriceCalculation> = emptyList()

    /** true when the payment methods could not be loaded. */
    val paymentMethodsFailed = MutableLiveData<Event<Boolean>>()
    val paymentMethodsResult = MutableLiveData<Event<List<PaymentMethods>>>()
    /** Posted when methods and prices are in place for the checkout step. */
    val checkoutReady = MutableLiveData<Event<Boolean>>()
    /** A failed request of the checkout. */
    val requestError = MutableLiveData<Event<Throwable>>()
    val spinner = MutableLiveData<Event<Boolean>>()
    /** The order is created; true when a payment method was already chosen. */
    val createOrderResult = MutableLiveData<Event<Boolean>>()
    val abortOrderResult = MutableLiveData<Event<AbortState?>>()
    val checkoutEvent = MutableLiveData<Boolean>()
    private val removals = MutableLiveData<Event<Pair<Boolean, Int>>>()

    val item: Item? get() = state["item"]
    val isManufacturerCheckout get() = item?.store?.isManufacturer == true
    val userAddress get() = selectedAddress

    fun isManufacturerItem() = isManufacturerCheckout

    fun getStoreName() = item?.store?.storeNameAndBranch

    fun getManufacturerWebsite() = UserSession.instance.appSettings.manufacturerTermsUrl

    /** A saved payment method's removal: (success, its row in the payment options). */
    fun getPaymentMethodRemoval(): LiveData<Event<Pair<Boolean, Int>>> = removals

    fun getPaymentMethods() = methods

    fun getPaymentMethodList() = methods

    /** Saved methods, a separator row (type 1) when other methods follow, then the other methods. */
    fun getPaymentMethodWrappers(): List<PaymentMethodWrapper> {
        val (saved, other) = methods.partition { it.providerType?.endsWith("SavedPaymentMethod") == true }
        val separator = if (saved.isEmpty() || other.isEmpty()) emptyList() else listOf(PaymentMethodWrapper(null, 1))
        return saved.map { PaymentMethodWrapper(it, 0) } + separator + other.map { PaymentMethodWrapper(it, 0) }
    }

    fun getItemsLeft() = item?.itemsAvailable ?: 0

    fun getMaxQuantity() = if (isDonation) 3 else getItemsLeft()

    fun getPriceCalculation(quantity: Int) = prices.firstOrNull { it.quantity == quantity }

    fun getDonationPriceCopy(option: Int) = getPriceCalculation(option)?.priceIncludingTaxes.formatPrice(1)

    fun shouldShowManufacturerDialog() = isManufacturerCheckout && selectedAddress == null

    fun selectPaymentMethod(method: PaymentMethods) {
        selectedPaymentMethod = method
    }

    fun clearPayment() {
        selectedPaymentMethod = null
    }

    fun loadPaymentMethods() = viewModelScope.launch {
        try {
            val itemId = item!!.information.itemId!!
            val response = api().listItemPaymentMethods(itemId, PaymentMethodsRequest())
            prices = api().getPriceCalculations(itemId, GetPriceCalculationsRequest((1..maxOf(getMaxQuantity(), 1)).toList())).body().orEmpty()
            methods = response.paymentMethods.orEmpty()
            brainTreeToken = response.braintreeToken
            check(methods.isNotEmpty() && prices.isNotEmpty())
            paymentAPIHasLoaded = true
            paymentMethodsResult.value = Event(methods)
            checkoutReady.value = Event(true)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            spinner.value = Event(false)
            paymentMethodsFailed.value = Event(true)
        }
    }

    /** Creates the order for the selected quantity, or keeps the one made for it already. */
    fun prepareCheckout(methodChosen: Boolean) = request {
        if (orderId == null || orderedQuantity != quantity) {
            // The order made for another quantity gives its stock back.
            orderId?.let { api().abortOrder(it, CancelOrderRequest()) }
            orderId = api().createOrder(item!!.information.itemId!!, CreateOrderRequest(quantity)).order!!.orderId
            orderedQuantity = quantity
            checkoutResult = null
        }
        createOrderResult.value = Event(methodChosen)
    }

    fun abortOrder() = request {
        val state = orderId?.let { api().abortOrder(it, CancelOrderRequest()).state } ?: AbortState.SUCCESS
        if (state != AbortState.CANCEL_DEADLINE_EXCEEDED) orderId = null
        abortOrderResult.value = Event(state)
    }

    fun updateAddress(address: UserAddress) = request {
        api().setOrderAddress(orderId!!, address)
        Preferences.addresses.save(address)
        selectedAddress = address
        checkoutResult = orderId
        checkoutEvent.value = true
    }

    fun removePaymentMethod(method: PaymentMethods, position: Int) = viewModelScope.launch {
        spinner.value = Event(true)
        val removed = runCatching { api().deleteSavedCard(DeleteCardRequest(method.cardIdentifier)) }.isSuccess
        if (removed) methods = methods - method
        spinner.value = Event(false)
        removals.value = Event(removed to position)
    }

    fun trackPayment(method: PaymentMethods) = Analytics.track(AnalyticsEvent.ACTION_APE_INTEREST,
        mapOf("Selected" to method.paymentType?.name, "Manufacturers_Item" to isManufacturerCheckout))

    fun trackPaymentOptionsShown(step: Int) = Analytics.track(AnalyticsEvent.SCREEN_CHECKOUT, "Step", step)

    fun onStepChanged(step: Int) = trackPaymentOptionsShown(step)

    private fun request(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            requestError.value = Event(e)
        }
    }
}
