package com.app.tgtg.activities.login.optin

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.main.MainActivity
import navigation.NavigateEvent
import navigation.NavigationEvent
import settings.UserSettings

class OptInViewModel : ViewModel() {
    val pushPrompt = MutableLiveData<Boolean>()
    val navigation = MutableLiveData<NavigationEvent>()

    /** Keeps the choice as the marketing consent; then the push popup (true), the re-opt-in closes (false) or the app opens (with the notification prompt). */
    fun answer(optIn: Boolean, reOptIn: Boolean, showPush: Boolean) {
        UserSettings.setBrazeConsent(optIn)
        when {
            optIn && showPush -> pushPrompt.value = true
            reOptIn -> pushPrompt.value = false
            else -> next()
        }
    }

    fun next() {
        navigation.value = NavigateEvent(MainActivity::class.java, bundleOf("notificationPrompt" to true))
    }
}
