/*
 * Reports whether the device currently has network connectivity by querying the
 * ConnectivityManager each time isConnected is read.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkConnectivityChecker(
    val context: Context
) {

    /**
     * Nothing is cached here: each read repeats the check, so two consecutive reads can differ.
     */
    val isConnected: Boolean
        get() = isNetworkAvailable()

    /**
     * Resolved once, on first use. If the service is missing or of another type, the value is null
     * and every check reports false.
     */
    private val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager
    }

    private fun isNetworkAvailable(): Boolean {

        // On API 23 and newer, the check tests the active network for the INTERNET capability;
        // older releases use NetworkInfo.isConnected. If any lookup is missing, the result is
        // false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager?.activeNetwork?.let { network ->
                connectivityManager?.getNetworkCapabilities(network)?.let { capabilities ->
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            } ?: false
        } else {
            val networkInfo = connectivityManager?.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }
    }
}
