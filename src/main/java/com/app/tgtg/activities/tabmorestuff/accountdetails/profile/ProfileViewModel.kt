package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.launch
import repository.api

/** The signed-in user as the profile shows them, fetched again on [refreshUser]. */
class ProfileViewModel(@JvmField val repository: UserSession) : ViewModel() {
    val userLiveData = MutableLiveData(repository.getUser())

    fun refreshUser() {
        viewModelScope.launch {
            runCatching { api().getUserSettingsUser() }.onSuccess {
                repository.setUser(it)
                userLiveData.value = it
            }
        }
    }
}
