/*
 * Holds the state of one order screen and runs its server calls in coroutines, publishing results
 * through LiveData. Most actions read the current order from orderLiveData and call the matching
 * repository method with its orderId. On success they replace orderLiveData with the returned
 * order; on error they wrap the error in an Event and post it to errorLiveData. Something, such as
 * fetchOrder, must fill orderLiveData first, because while it is null redeem, cancel, refresh and
 * not-collected return without doing anything. Upsell items flow through itemsSource, which
 * orderMediator forwards, and clearing the model may release the order before the repository
 * reference is dropped.
 */
package app.orderview

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import errors.ErrorCodeException
import event.Event
import experiments.ExperimentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.viewModelScopeOf
import settings.UserSettings
import extensions.isNotNullOrEmpty
import util.launchCoroutine
import java.math.BigDecimal

/**
 * The repository is nullable and becomes null in onCleared, and every call reaches it through a
 * safe call, so after clearing each action finishes without any request.
 */
class OrderViewModel(var repository: OrderRepository?) : ViewModel() {

    val itemsSource = MutableLiveData<List<Item>>()
    /**
     * Re-emits each itemsSource value, but only while the mediator itself has an active observer,
     * as MediatorLiveData works.
     */
    val orderMediator = MediatorLiveData<Any?>().apply {
        addSource(itemsSource) { value = it }
    }

    // Same instance as itemsSource, so upsell results also reach orderMediator
    private var upsellItems = itemsSource

    /**
     * Both LiveData objects are created on first access, so reading either one is enough to create
     * it.
     */
    val orderLiveData by lazy { MutableLiveData<Order?>() }
    val errorLiveData by lazy { MutableLiveData<Event<Throwable?>>() }

    fun redeemOrder() {
        orderLiveData.value?.apply {
            // An empty id stops the redeem before any request and posts a bare Throwable as the
            // error.
            if (orderId.isEmpty()) {
                errorLiveData.setValue(Event(Throwable()))
                return
            }
            // Inside apply, orderId refers to the order held when redeemOrder was called, not to
            // whatever orderLiveData holds once the request returns.
            viewModelScopeOf(this@OrderViewModel).launch {
                repository?.redeemOrder(orderId)?.let { orderResult ->
                    when (orderResult.status) {
                        Status.SUCCESS -> {
                            orderLiveData.setValue(orderResult.data)
                            // Both analytics events are logged on every successful redeem, before
                            // the consent check that applies only to Braze.
                            Analytics.logEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED)
                            Analytics.logEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED)

                            orderResult.data?.let {
                                if (UserSettings.consentSettings().hasBrazeConsent) {
                                    // Properties are attached only when both storeName and itemId
                                    // are present; otherwise the purchase is logged without them.
                                    // The price goes through toString, so 4.99 becomes
                                    // BigDecimal("4.99") rather than the long binary expansion of
                                    // the double, and a missing price logs an amount of 0.
                                    val eventProperty =
                                        if (it.storeName != null && it.itemId != null) {
                                            BrazeProperties()
                                                .addProperty("Store_Name", it.storeName)
                                                .addProperty("Item_Id", it.itemId)
                                        } else null

                                    // We will not send events if we have no consent
                                    Braze.getInstance(Analytics.appContext).logPurchase(
                                        "Magic Bag",
                                        it.priceIncludingTaxes?.currency ?: "",
                                        BigDecimal((it.priceIncludingTaxes?.value ?: 0.0).toString()),
                                        eventProperty
                                    )
                                }
                            }
                        }
                        // An ERROR result with a null error posts nothing, so observers see no
                        // change.
                        Status.ERROR -> orderResult.error?.let {
                            errorLiveData.setValue(
                                Event(
                                    it
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same success and error handling as redeemOrder, but logs no analytics.
     */
    fun setOrderNotCollected() {
        orderLiveData.value?.apply {
            viewModelScopeOf(this@OrderViewModel).launch {
                repository?.setOrderNotCollected(orderId)?.let { orderResult ->
                    when (orderResult.status) {
                        Status.SUCCESS -> {
                            orderLiveData.setValue(orderResult.data)
                        }
                        Status.ERROR -> orderResult.error?.let {
                            errorLiveData.setValue(
                                Event(
                                    it
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only success changes anything, and a failed refresh is dropped without reaching
     * errorLiveData. TimeSkewUpdater calls this after updating the time skew.
     */
    fun refreshOrder() {
        orderLiveData.value?.apply {
            viewModelScopeOf(this@OrderViewModel).launch {
                repository?.refreshOrder(orderId)?.let { orderResult ->
                    if (orderResult.status == Status.SUCCESS) {
                        orderLiveData.setValue(orderResult.data)
                    }
                }
            }
        }
    }

    /**
     * Takes the id as a parameter, so unlike the other actions it works while orderLiveData is
     * still empty; cancelOrder calls it after every outcome to reload the order.
     */
    fun fetchOrder(orderId: String) {
        viewModelScopeOf(this).launch {
            repository?.fetchOrder(orderId)?.let { orderResult ->
                when (orderResult.status) {
                    Status.SUCCESS -> orderLiveData.setValue(orderResult.data)
                    Status.ERROR -> orderResult.error?.let {
                        errorLiveData.setValue(Event(it))
                    }
                }
            }
        }
    }

    fun loadUpsellItems(listItemRequest: ListItemRequest) {
        viewModelScopeOf(this).launch {
            repository?.loadUpsellItems(listItemRequest)?.let { orderResult ->
                when (orderResult.status) {
                    Status.SUCCESS -> {
                        if (isNotNullOrEmpty(orderResult.data?.items)) {
                            // Variant "A" shows no upsell and "B" shows the loaded items, while
                            // any other value, null included, leaves the current list unchanged.
                            when (ExperimentManager.provider.getVariant("Upsell_On_Order_View")) {
                                "A" -> upsellItems.setValue(listOf())
                                "B" -> upsellItems.setValue(orderResult.data?.items)
                            }
                        } else
                            upsellItems.setValue(listOf())
                    }
                    // A failed load clears the list, so items from an earlier load are not left on
                    // screen.
                    Status.ERROR -> orderResult.error?.let {
                        upsellItems.setValue(listOf())
                    }
                }
            }
        }
    }

    fun cancelOrder() {
        orderLiveData.value?.apply {
            viewModelScopeOf(this@OrderViewModel).launch {
                repository?.cancelOrder(orderId)?.let { cancelState ->
                    when (cancelState) {
                        CancelOrderState.SUCCESS -> {
                            // fetchOrder starts its own coroutine, so the order is reloaded at the
                            // same time as the events below are logged.
                            fetchOrder(orderId)
                            // The property is true only when orderType is exactly "MANUFACTURER".
                            Analytics.logEventWithProperty(AnalyticsEvent.OTHER_PURCHASE_CANCELLED, "Manufacturers_Item", "MANUFACTURER" == orderType)
                            Analytics.logEventWithProperties(AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED, hashMapOf("Store_Name" to orderLiveData.value?.storeNameAndBranch))
                        }
                        // Each known failure refetches the order and posts an ErrorCodeException
                        // carrying its own code string, so the screen can tell the cases apart.
                        CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                            fetchOrder(orderId)
                            errorLiveData.setValue(
                                Event<Throwable?>(
                                    ErrorCodeException(
                                        "CANCEL_FAILED_DEADLINE_EXCEEDED", null, null
                                    )
                                )
                            )
                        }
                        CancelOrderState.ALREADY_CANCELLED -> {
                            fetchOrder(orderId)
                            errorLiveData.setValue(
                                Event<Throwable?>(
                                    ErrorCodeException(
                                        "CANCEL_FAILED_ALREADY_CANCELLED", null, null
                                    )
                                )
                            )
                        }
                        else -> {
                            // Any other cancel state posts a generic Throwable and then reloads
                            // the order.
                            errorLiveData.setValue(Event(Throwable()))
                            fetchOrder(orderId)
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only orders whose state is neither ACTIVE nor UNREDEEMED are released when the model is
        // cleared.
        orderLiveData.value?.let { order ->
            if (order.state != OrderState.ACTIVE && order.state != OrderState.UNREDEEMED) {
                // viewModelScope is cancelled by now; this scope runs the call at once, before the repository goes.
                launchCoroutine(CoroutineScope(Dispatchers.Main.immediate)) {
                    repository?.service?.orderApi()?.releaseOrder(order.orderId)
                }
            }
        }
        // Dropped last, because the release call launched above still has to reach the repository.
        repository = null
    }

    /**
     * Gives every model it creates the same non-null repository.
     */
    class Factory(private val repository: OrderRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return OrderViewModel(
                repository
            ) as T
        }
    }
}
