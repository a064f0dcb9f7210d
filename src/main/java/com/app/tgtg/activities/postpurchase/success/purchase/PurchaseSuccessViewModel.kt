/*
 * Reads orderId from the saved state and, if there is one, fetches the order once when created. It
 * sets loading around the fetch and posts whether the status was SUCCESS to orderSaved. share
 * posts a plain-text send intent.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orderview.OrderRepository
import app.orderview.Status
import kotlinx.coroutines.launch

/** Keeps the purchased order ("orderId") on the device and shares the purchase. */
class PurchaseSuccessViewModel(savedState: SavedStateHandle, orders: OrderRepository) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    /** true once the order is saved. */
    val orderSaved = MutableLiveData<Boolean>()
    val shareIntent = MutableLiveData<Intent>()

    init {
        // Without an orderId nothing loads, and neither loading nor orderSaved is ever set.
        savedState.get<String>("orderId")?.let { orderId ->
            viewModelScope.launch {
                loading.value = true
                val saved = orders.fetchOrder(orderId).status == Status.SUCCESS
                // loading is cleared before orderSaved is set, so observers see loading stop
                // first.
                loading.value = false
                orderSaved.value = saved
            }
        }
    }

    fun share(text: String) {
        shareIntent.value = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    }
}
