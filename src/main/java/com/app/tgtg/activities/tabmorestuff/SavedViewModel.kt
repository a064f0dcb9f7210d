/*
 * Loads the user's CO2e or money-saved figure through one helper. The helper does nothing without
 * a user id; otherwise it sets loading, runs the call and wraps any failure in a one-shot Event
 * for error.
 */
package com.app.tgtg.activities.tabmorestuff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import event.Event
import kotlinx.coroutines.launch
import repository.api

/** The CO2e and money saved screens: [loading] while the user's figure is asked for, [error] when that failed. */
class SavedViewModel(private val session: UserSession) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val co2e = MutableLiveData<Co2eSavedResponse>()
    val money = MutableLiveData<MoneySavedResponse>()
    val error = MutableLiveData<Event<Throwable>>()

    fun loadCo2e() = load { co2e.value = api().getDranoNia(it) }

    fun loadMoney() = load { money.value = api().getMoneySaved(it) }

    private fun load(call: suspend (String) -> Unit) {
        // Without a user id, loading is never set and no error is posted.
        val userId = session.userId ?: return
        loading.value = true
        viewModelScope.launch {
            // runCatching keeps a failure inside the coroutine, so loading is cleared after
            // success and failure alike.
            runCatching { call(userId) }.onFailure { error.value = Event(it) }
            loading.value = false
        }
    }
}
