package com.app.tgtg.activities.main.fragments.morestuff

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import com.app.tgtg.model.remote.user.response.Impact
import kotlinx.coroutines.launch
import repository.api
import settings.UserSettings

/** The More tab: the user's impact and the settings its menu reads. */
class FragmentMoreViewModel(@JvmField val repository: UserSession) : ViewModel() {
	val settingsRepository = SettingsRepository(repository)
	val impactData = MutableLiveData<Impact>()

	fun trackScreen(event: AnalyticsEvent) = Analytics.trackScreen(event)

	fun isBusinessUser() = repository.getUserSettings().businessUser

	/** Asks the server for the user's impact; it is kept for the next start and shown. */
	fun getImpact() {
		val userId = repository.userId ?: return
		viewModelScope.launch {
			runCatching { api().getImpact(userId) }.onSuccess {
				UserSettings.setImpact(it)
				impactData.value = it
			}
		}
	}

	/** The user's settings from the server. */
	class SettingsRepository(private val session: UserSession) {
		fun getSettings() = session.getUserSettings()
	}
}
