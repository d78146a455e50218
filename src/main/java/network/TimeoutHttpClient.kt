package network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** An AsyncClient whose calls time out after [timeoutSeconds] (0 = OkHttp's defaults). */
class TimeoutHttpClient(timeoutSeconds: Long = 0) : AsyncClient(
    OkHttpClient.Builder().apply {
        if (timeoutSeconds > 0) callTimeout(timeoutSeconds, TimeUnit.SECONDS)
    }.build()
)
