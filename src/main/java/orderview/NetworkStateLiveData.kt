/*
 * Tracks whether the device is online, and only while something observes it. It registers for
 * default-network callbacks when it becomes active and unregisters when it becomes inactive. The
 * callbacks post from the connectivity thread.
 */
package orderview

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import util.DisplayUtils

/** Whether the device is online, while observed. */
class NetworkStateLiveData(context: Context) : LiveData<Boolean>() {
    private val context = context.applicationContext
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        // Losing one network does not mean being offline, since another may still be up, so the
        // state is read again.
        override fun onLost(network: Network) = postValue(DisplayUtils.isOnline(this@NetworkStateLiveData.context))
    }

    override fun onActive() {
        // Set directly on the main thread so that observers get a value before any callback
        // arrives.
        value = DisplayUtils.isOnline(context)
        connectivity.registerDefaultNetworkCallback(callback)
    }

    /**
     * Every onActive registers the callback again, so each registration is matched here.
     */
    override fun onInactive() = connectivity.unregisterNetworkCallback(callback)
}
