package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.HiddenStore
import com.google.gson.Gson
import kotlinx.coroutines.launch
import navigation.NavigateEvent
import navigation.NavigationEvent
import repository.api
import retrofit2.await
import settings.Preferences

/** The stores the user unlocked with a code (kept on the device): unlocking one opens it, and one can be removed. */
class HiddenStoresViewModel : ViewModel() {
    val stores = MutableLiveData(
        Gson().fromJson(Preferences.usersettings.getString("hiddenStores", null) ?: "[]", Array<HiddenStore>::class.java).toList()
    )
    val navigation = MutableLiveData<NavigationEvent>()
    val failed = MutableLiveData<Boolean>()

    fun unlock(code: String) {
        viewModelScope.launch {
            runCatching { api().unlockHiddenStore(UnlockHiddenStoreRequest(code)).await() }
                .onSuccess { response ->
                    keep(response.hiddenStores)
                    response.store?.let { navigation.value = NavigateEvent(ItemViewActivity::class.java, bundleOf("store_id" to it.storeId), forResult = true) }
                }.onFailure { failed.value = true }
        }
    }

    fun remove(store: HiddenStore) {
        viewModelScope.launch {
            runCatching { api().removeHiddenStore(RemoveHiddenStoreRequest(store.storeId)) }
                .onSuccess { keep(it.hiddenStores) }.onFailure { failed.value = true }
        }
    }

    private fun keep(hidden: List<HiddenStore>) {
        Preferences.usersettings.edit().putString("hiddenStores", Gson().toJson(hidden)).apply()
        stores.value = hidden
    }
}
