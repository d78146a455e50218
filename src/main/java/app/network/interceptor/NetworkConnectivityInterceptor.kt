package app.network.interceptor

import analytics.tracking.NetworkStatus
import com.selvoro.receitasmobile.core.exception.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request with NoConnectivityException, before it is sent, when the device is offline.
 */
class NetworkConnectivityInterceptor(private val networkStatus: NetworkStatus) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkStatus.isOnline()) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
