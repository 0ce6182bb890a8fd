/*
 * Relays network gains and losses from ConnectivityManager to caller-supplied lambdas, tied to a
 * lifecycle. The caller sets context and networkRequest, optionally the two lambdas, then adds the
 * monitor as a lifecycle observer. onResume registers the callback and onDestroy unregisters it.
 */
package com.obvinix.architecture.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ConnectionStateMonitor() : ConnectivityManager.NetworkCallback(),
    DefaultLifecycleObserver {

    /**
     * Keeps repeated onResume calls from registering this same callback a second time.
     */
    private var registered = false

    lateinit var context: Context

    lateinit var networkRequest: NetworkRequest

    lateinit var networkAvailable: (network: Network) -> Unit
    lateinit var networkLost: (network: Network) -> Unit

    companion object

    private fun unregisterCallback() {
        // Exceptions from unregistering are printed, not rethrown, so onDestroy still returns
        // normally.
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(this@ConnectionStateMonitor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerCallback() {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(networkRequest, this@ConnectionStateMonitor)
    }

    override fun onAvailable(network: Network) {
        // Both lambdas are optional; an unset one turns the event into a no-op instead of throwing
        // UninitializedPropertyAccessException.
        if (::networkAvailable.isInitialized) networkAvailable(network)

    }

    override fun onLost(network: Network) {
        if (::networkLost.isInitialized) networkLost(network)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!registered) {
            registered = true
            registerCallback()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (registered) {
            unregisterCallback()
        }
    }


}
