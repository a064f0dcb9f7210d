package com.app.tgtg.activities.main.fragments.morestuff

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import com.app.tgtg.model.remote.user.response.Impact
import event.Event
import kotlinx.coroutines.launch
import repository.api
import settings.UserSettings

/** The More tab: the user's impact and the settings its menu reads. */
class FragmentMoreViewModel(@JvmField val repository: UserSession) : ViewModel() {
    val settingsRepository = SettingsRepository(repository)
    val impactData = MutableLiveData<Impact>()
    /** A failed request for the impact, to be told once. */
    val error = MutableLiveData<Event<Throwable>>()

    fun trackScreen(event: AnalyticsEvent) = Analytics.trackScreen(event)

    fun isBusinessUser() = repository.getUserSettings().businessUser

    /** Asks the server for the user's impact; it is kept for the next start and shown, or the failure is kept in [error]. */
    fun getImpact() {
        val userId = repository.userId ?: return
        viewModelScope.launch {
            runCatching { api().getImpact(userId) }.onSuccess {
                UserSettings.setImpact(it)
                impactData.value = it
            }.onFailure { error.value = Event(it) }
        }
    }

    /** The user's settings from the server. */
    class SettingsRepository(private val session: UserSession) {
        fun getSettings() = session.getUserSettings()
    }
}
