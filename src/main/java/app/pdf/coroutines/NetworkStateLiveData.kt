/*
 * Holds a Boolean network state that the network callback posts to. The callback is registered on
 * the default network only while the LiveData has active observers, and it is unregistered when
 * they go away.
 */
package app.pdf.coroutines

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

class NetworkStateLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun onActive() {
        // A fresh callback is made on each activation, and onInactive unregisters the one made by
        // the latest onActive.
        networkCallback = NetworkStateCallback(this)
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /** Public, so the network callback can post from its own thread. */
    public override fun postValue(value: Boolean?) {
        super.postValue(value)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
