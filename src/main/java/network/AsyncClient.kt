/*
 * Adapts OkHttp's Callback to one Kotlin function taking a Result, so callers handle success and
 * failure in one place. The function runs on OkHttp's dispatcher thread, not on the caller's.
 */
package network

import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.error.NetworkException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Sends a request off the caller's thread; a status outside 2xx fails with HttpResponseException. */
open class AsyncClient(private val client: OkHttpClient) {

    fun enqueue(request: Request, callback: (Result<Response>) -> Unit) {
        client.newCall(request).enqueue(object : Callback {
            // Connection, timeout and cancellation failures arrive here as IOException and are
            // wrapped in NetworkException.
            override fun onFailure(call: Call, e: IOException) {
                callback(Result.failure(NetworkException(e)))
            }

            override fun onResponse(call: Call, response: Response) {
                callback(if (response.isSuccessful) Result.success(response) else Result.failure(HttpResponseException(response)))
            }
        })
    }
}
