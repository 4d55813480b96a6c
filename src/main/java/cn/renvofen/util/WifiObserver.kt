/*
 * Watches Wi-Fi networks through the platform's connectivity service and passes their arrival and
 * loss to an Event on the main thread. Registration happens in the constructor, so reports start
 * as soon as the object exists. release undoes the registration and should be called once, when
 * the owner is done.
 */
package cn.renvofen.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

/**
 * Follows the phone's Wi-Fi network and reports it coming and going on the main thread, until
 * release.
 */
class WifiObserver(context: Context, private val event: Event) {

    interface Event {
        fun onAvailable()
        fun onLost()
    }

    private val handler = Handler(Looper.getMainLooper())

    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Posting to the main looper lets Event code touch views, whatever thread the platform
            // uses for the callback.
            handler.post { event.onAvailable() }
        }

        override fun onLost(network: Network) {
            handler.post { event.onLost() }
        }
    }

    init {
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        manager.registerNetworkCallback(request, callback)
    }

    fun release() {
        manager.unregisterNetworkCallback(callback)
    }
}
