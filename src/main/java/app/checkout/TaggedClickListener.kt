/*
 * Handles clicks for two kinds of owner, chosen by kind. For 0 it casts target to
 * EmbeddedCheckoutFragment and sets its step to one less than the view model's quantity. For 8 it
 * casts target to ServerPickerPopup and opens a popup that lists the backend environments. Any
 * other kind does nothing, and a target of the wrong type for its kind fails the cast.
 */
package app.checkout

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.checkout2.ServerPickerPopup
import com.app.tgtg.R
import kotlinx.coroutines.launch
import network.ApiClient
import util.DisplayUtils

/** Click listener shared by several owners: kind 0 EmbeddedCheckoutFragment (fewer items), 8 ServerPickerPopup. */
class TaggedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as EmbeddedCheckoutFragment
                fragment.setCurrentStep(fragment.viewModel.quantity - 1)
            }
            8 -> showServers(target as ServerPickerPopup)
        }
    }

    /** Lists the backend environments, the one in use checked; a confirmed choice points the API client at it. */
    private fun showServers(picker: ServerPickerPopup) {
        val activity = picker.activity
        (activity as LifecycleOwner).lifecycleScope.launch {
            val current = ApiClient.shared()
            val servers = try {
                current.api.getEnvironmentList().environments
            } catch (e: Exception) {
                // If the fetch fails, the error is shown and no popup opens.
                return@launch DisplayUtils.showError(activity, e)
            }
            val view = LayoutInflater.from(activity).inflate(R.layout.server_picker_popup, null)
            val group = view.findViewById<RadioGroup>(R.id.serverGroup)!!
            servers.forEachIndexed { index, server ->
                group.addView(RadioButton(activity).apply {
                    // Each button's id is its position in servers, so the checked id is the index
                    // of the server it names.
                    id = index
                    text = server.name
                })
            }
            // indexOfFirst gives -1 when no server's URL matches the current base URL, and maxOf
            // turns that into 0. With servers [A, B] and B in use, button 1 is checked; with no
            // match, button 0 is.
            group.check(maxOf(0, servers.indexOfFirst { it.url == current.baseUrl.toString() }))
            val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            picker.servers = servers
            picker.popupView = view
            picker.serverGroup = group
            picker.popupWindow = popup
            picker.cancelButton = view.findViewById<Button>(R.id.btnCancel)!!.apply { setOnClickListener { popup.dismiss() } }
            picker.confirmButton = view.findViewById<Button>(R.id.btnConfirm)!!.apply {
                setOnClickListener {
                    // The api.baseUrl property is set to the chosen URL first, and only then is
                    // ApiClient.instance replaced with a new client.
                    System.setProperty("api.baseUrl", picker.getSelectedServer()!!.url)
                    ApiClient.instance = ApiClient(true)
                    popup.dismiss()
                }
            }
            popup.showAtLocation(picker.triggerView, Gravity.CENTER, 0, 0)
        }
    }
}
