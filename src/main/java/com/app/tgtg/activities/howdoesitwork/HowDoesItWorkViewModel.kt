/*
 * Holds the onboarding's single step: next() posts a NavigateEvent to EmailAccessActivity on
 * navigation, which HowDoesItWorkActivity observes.
 */
package com.app.tgtg.activities.howdoesitwork

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.login.email.EmailAccessActivity
import navigation.NavigateEvent
import navigation.NavigationEvent

class HowDoesItWorkViewModel : ViewModel() {
    val navigation = MutableLiveData<NavigationEvent>()

    fun next() {
        navigation.value = NavigateEvent(EmailAccessActivity::class.java)
    }
}
