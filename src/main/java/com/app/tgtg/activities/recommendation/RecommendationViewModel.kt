package com.app.tgtg.activities.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import com.app.tgtg.model.remote.UserItemPreferences
import kotlinx.coroutines.launch
import repository.api

/** The user's recommendation preferences: loaded, edited in [filter] and saved. */
class RecommendationViewModel(private val session: UserSession) : ViewModel() {
    var filter = UserItemPreferences()
    /** The preferences as stored on the server. */
    val preferences = MutableLiveData<UserItemPreferences>()
    /** True once saved, false when loading or saving failed. */
    val saved = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            try {
                preferences.value = api().getItemPreferences(session.userId!!)
            } catch (e: Exception) {
                saved.value = false
            }
        }
    }

    fun save() = viewModelScope.launch {
        try {
            preferences.value = api().updateItemPreferences(session.userId!!, filter)
            saved.value = true
        } catch (e: Exception) {
            saved.value = false
        }
    }
}
