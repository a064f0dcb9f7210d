/*
 * Holds the prompt's state: text starts as the signed-in user's phone number or "", loading is
 * true while a save runs, and result is set once per save or skip.
 */
package prompt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.ApiClient

class NotificationPromptViewModel : ViewModel() {
    val text = MutableLiveData(UserSession.instance.getUser().phoneNumber.orEmpty())
    val loading = MutableLiveData(false)
    val result = MutableLiveData<Boolean>()

    /** Saves [phone] on the user's profile; the result says whether it was saved. */
    fun save(phone: String) {
        loading.value = true
        viewModelScope.launch {
            result.value = try {
                val api = ApiClient.shared().api
                // The user the server returns replaces the session's, so later reads see the saved
                // number.
                UserSession.instance.setUser(api.updateUser(UserSession.instance.getUser().copy(phoneNumber = phone)))
                true
            } catch (e: Exception) {
                // Rethrown so a cleared view model stops instead of reporting a failed save.
                if (e is CancellationException) throw e
                false
            }
            loading.value = false
        }
    }
}
