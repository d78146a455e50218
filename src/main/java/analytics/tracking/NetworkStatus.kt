/*
 * Answers two connectivity questions. isOnline asks the system whether the active network uses
 * Wi‑Fi or cellular, using the capabilities API on Android 6.0 and later and the older
 * network-info API below it. hasInternetAccess instead opens a real TCP connection. Neither method
 * caches its result.
 */
package analytics.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.selvoro.receitasmobile.core.ServerSettings
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class NetworkStatus(private val context: Context) {

    fun isOnline() : Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only Wi‑Fi and cellular count, so an active network on another transport, such as
            // Ethernet, yields false.
            return isConnectedApi23(connectivityManager)
        } else {
            return isConnectedLegacy(connectivityManager)
        }
    }

    // Checks real internet access by opening a TCP connection to a public DNS server (to the
    // stand-in servers of this machine when ServerSettings points there).
    fun hasInternetAccess(): Boolean {
        // Blocks for up to 1500 ms while connecting, so call it off the main thread; any
        // IOException, including a timeout, means false.
        return try {
            val socket = Socket()
            // An override is read as a host and a port, split at its first colon.
            val probe = ServerSettings.override?.let { InetSocketAddress(it.substringBefore(':'), it.substringAfter(':').toInt()) }
            socket.use { it.connect(probe ?: InetSocketAddress("8.8.8.8", 53), 1500) }
            true
        } catch (e: IOException) {
            false
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun isConnectedApi23(connectivityManager: ConnectivityManager): Boolean {
        val network = connectivityManager.activeNetwork
        val nc = connectivityManager.getNetworkCapabilities(network)

        return (nc != null) && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
    }

    fun isConnectedLegacy(connectivityManager: ConnectivityManager): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        return (networkInfo != null) && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
    }

    companion object
}
