/*
 * Shares one default OkHttpClient and builds copies of it with a whole-call timeout in
 * milliseconds.
 */
package app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClientProvider {
    val  client  = OkHttpClient.Builder().build()


    fun getClientWithTimeout(requestTimeOut: Long) : OkHttpClient{
        return client.newBuilder().callTimeout(requestTimeOut, TimeUnit.MILLISECONDS).build();
    }

}
