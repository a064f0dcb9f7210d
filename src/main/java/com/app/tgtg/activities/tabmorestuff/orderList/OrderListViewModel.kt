/*
 * Loads the user's orders from OrderRepository and publishes them, a loading flag and error events
 * as LiveData. loadOrders sets isLoading to true and waits for listOrders in viewModelScope. On
 * SUCCESS it stores the data in both orders and ordersLiveData; on any other status it posts the
 * error wrapped in an Event. In both cases isLoading is then set back to false.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orderview.OrderRepository
import app.orderview.Status
import com.app.tgtg.model.remote.Order
import event.Event
import kotlinx.coroutines.launch

/** The user's orders, loaded from the server. */
class OrderListViewModel(private val repository: OrderRepository) : ViewModel() {
    /** The last orders loaded; null until the first load succeeds. */
    @JvmField var orders: List<Order>? = null
    val ordersLiveData = MutableLiveData<List<Order>>()
    val isLoading = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Event<Throwable?>>()

    fun loadOrders() {
        // LiveData.value must be set on the main thread, so loadOrders must be called there.
        // Setting it before launch lets observers see the loading state at once.
        isLoading.value = true
        viewModelScope.launch {
            val result = repository.listOrders()
            if (result.status == Status.SUCCESS) {
                orders = result.data
                ordersLiveData.value = result.data
            } else {
                errorLiveData.value = Event(result.error)
            }
            isLoading.value = false
        }
    }
}
