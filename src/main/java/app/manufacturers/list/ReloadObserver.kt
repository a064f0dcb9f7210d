package app.manufacturers.list

import androidx.lifecycle.Observer
import event.Event

/** A LiveData observer for [target]; [kind] 5: the parcels list asked once to reload (its error state's retry). */
class ReloadObserver(private val target: Any, kind: Int) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>?) {
        if (event == null || event.hasBeenHandled) return
        event.hasBeenHandled = true
        (target as FragmentManufacturer).reload()
    }
}
