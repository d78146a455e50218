/*
 * Classifies the current connection as a short label: offline, ethernet, wifi, 2g, 3g, 4g or
 * unknown, or null when connectivity can't be determined. getConnectionStatus first asks whether
 * the active network is connected. It then uses a capability-based check on API 23 and later, or
 * the legacy network-info type check below that. Both paths fall back to the telephony network
 * type for anything that is neither ethernet nor wifi.
 */
package com.selvoro.video.player.internal

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

class NetworkTypeResolver(private val context: Context) {

    private val twoGNetworkTypes = listOf(
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_GPRS,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_IDEN,
        TelephonyManager.NETWORK_TYPE_1xRTT
    )

    private val threeGNetworkTypes = listOf(
        TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_HSUPA
    )

    /**
     * Looked up once on first use and shared by the API 23 path and isNetworkConnected; the legacy
     * path fetches the service itself on each call.
     */
    private val connectivityManagerLazy = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private fun getActiveConnectionType(): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            as? ConnectivityManager

        return connectivityManager?.run {
            // A null type or any type other than ethernet or wifi is treated as mobile and
            // resolved by generation.
            when (activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                ConnectivityManager.TYPE_WIFI -> "wifi"
                else -> getMobileNetworkGeneration()
            }
        } ?: "unknown"
    }

    private fun getConnectivityManager() = connectivityManagerLazy.value

    private fun getMobileNetworkGeneration(): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
            as? TelephonyManager

        // Without a telephony service, or for a network type in none of the lists, the label is
        // unknown.
        telephonyManager?.run {
            return when {
                twoGNetworkTypes.contains(networkType) -> "2g"
                threeGNetworkTypes.contains(networkType) -> "3g"
                LTE_NETWORK == networkType -> "4g"
                else -> "unknown"
            }
        }
        return "unknown"
    }

    private fun resolveConnectionType(): String {
        return if (isMarshmallowOrLater()) {
            getConnectionTypeApi23()
        } else {
            getActiveConnectionType()
        }
    }

    private fun isMarshmallowOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @TargetApi(Build.VERSION_CODES.M)
    private fun getConnectionTypeApi23(): String {
        return getConnectivityManager()?.run {
            val networkCapabilities = getNetworkCapabilities(getConnectivityManager()?.activeNetwork)
            when {
                // No capabilities for the active network yields null, which the elvis below turns
                // into unknown.
                networkCapabilities == null -> null
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                else -> getMobileNetworkGeneration()
            }
        } ?: "unknown"
    }

    /**
     * True resolves the type and false gives offline. Null, meaning no connectivity service or no
     * active network, gives null.
     */
    fun getConnectionStatus(): String? {
        return when (isNetworkConnected()) {
            true -> resolveConnectionType()
            false -> "offline"
            else -> null
        }
    }

    fun isNetworkConnected(): Boolean? =
        getConnectivityManager()?.activeNetworkInfo?.isConnected

    companion object {
        private const val LTE_NETWORK = 13
    }
}
