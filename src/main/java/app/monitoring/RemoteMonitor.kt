/*
 * Collects log output into a buffer and hands it in chunks to a listener, switched on by a remote
 * configuration response. refreshConfiguration sends the request; a JSON body with enabledLogs
 * true enables monitoring, sets verbose logging and starts a repeating timer. A false or missing
 * flag, a parse error or a request error schedules a stop, while an empty body is ignored. Each
 * tick flushes the buffer once it outgrows maxLogSize or maxElapsedTime passes, and stops
 * requested while d() is true wait in timerPending until the next flush.
 */
package app.monitoring

import app.logging.youbora.LogBuffer
import app.network.HttpInterceptor
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.d_2
import com.npaw.youbora.lib6.plugin.f_2
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

internal open class RemoteMonitor(
    private val listener: LogDataListener,
    private val plugin: f_2
) {
    /**
     * maxElapsedTime is twelve periods, 60000 in the same unit as interval.
     */
    private val interval = 5000L
    private val maxElapsedTime = interval * 12
    private val maxLogSize = 400
    private val logChunkSize = 2000

    private var elapsedTime = 0L
    private lateinit var remoteLogger: LogBuffer
    private var enabled = false

    // Set when a stop was requested while the timer was still running
    private var timerPending = false

    private lateinit var remoteMonitoringTimer: d_2
    lateinit var remoteMonitoringInterceptorRequestSuccessListener: HttpInterceptor.RequestSuccessListener
        private set
    lateinit var remoteMonitoringInterceptorRequestErrorListener: HttpInterceptor.RequestErrorListener
        private set

    init {
        initRemoteLogger()
        remoteMonitoringTimer = createTimer(object : d_2.a_2 {
            override fun a(delta: Long) {
                // Keep collecting until the buffer grows too large or the maximum time has passed
                when {
                    // Example: with a small buffer, elapsedTime goes 5000, 10000 up to 60000 over
                    // twelve ticks; the thirteenth tick, or any tick where length exceeds 400,
                    // flushes a chunk and resets the count to 0.
                    remoteLogger.length <= maxLogSize && elapsedTime < maxElapsedTime -> {
                        elapsedTime += interval
                    }
                    else -> {
                        sendLogs()
                        // Halts only when a stop is pending; otherwise the timer keeps running and
                        // a new collection window begins.
                        stopTimer()
                        elapsedTime = 0
                    }
                }
            }
        }, interval)

        // Both listeners are created once and the same instances are attached to every
        // configuration request.
        remoteMonitoringInterceptorRequestSuccessListener =
            HttpInterceptor.RequestSuccessListener { _, data, _, _ ->
                onRemoteConfigResponse(data)
            }

        remoteMonitoringInterceptorRequestErrorListener = object : HttpInterceptor.RequestErrorListener {
            override fun onRequestError(connection: HttpURLConnection) = scheduleStop()
            override fun onRequestFailed() = scheduleStop()
        }
    }

    /**
     * Open so a subclass can supply its own timer; it is called from init, before any subclass
     * properties are initialised.
     */
    open fun createTimer(listener: d_2.a_2, interval: Long): d_2 =
        d_2(listener, interval)

    private fun onRemoteConfigResponse(data: String?) {
        // Null or empty bodies return without scheduling a stop, leaving the current state as it
        // was.
        if (data?.isNotEmpty() != true) {
            return
        }

        try {
            val result = parseConfig(data)
            if (result.has("enabledLogs")) {
                val newEnabled = result.getBoolean("enabledLogs")
                // Only true returns early; false, a missing key, or a caught JSONException or
                // StringIndexOutOfBoundsException falls through to scheduleStop.
                if (newEnabled) {
                    applyEnabled(newEnabled)
                    return
                }
            }
        } catch (e: JSONException) {
            YouboraLog.e("Internal Error remote monitoring.... JSONException")
        } catch (e: StringIndexOutOfBoundsException) {
            YouboraLog.e("Internal Error remote monitoring... StringIndexOutOfBoundsException")
        }
        scheduleStop()
    }

    private fun sendLogs() {
        // Takes a chunk sized by logChunkSize from the buffer and passes it straight to the
        // listener.
        val data = remoteLogger.takeLogChunk(logChunkSize)
        listener.onDataReceived(data)
    }

    private fun applyEnabled(enable: Boolean) {
        setEnabled(enable)
        if (!enabled) {
            scheduleStop()
        } else {
            startMonitoring()
        }
    }

    /**
     * The buffer is created only once and is passed to YouboraLog.a only while YouboraLog.f
     * returns false for it.
     */
    private fun initRemoteLogger() {
        if (!::remoteLogger.isInitialized) {
            remoteLogger = LogBuffer()
        }
        if (!YouboraLog.f(remoteLogger)) {
            YouboraLog.a(remoteLogger)
        }
    }

    fun refreshConfiguration() {
        fetchConfiguration()
    }

    private fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    private fun fetchConfiguration() {
        val params = plugin.t3().c(mutableMapOf<String, String>(), "/configuration").toMutableMap()

        // A system parameter equal to this value skips the request and schedules a stop instead.
        if (params["system"] == "nicetest") {
            scheduleStop()
            return
        }

        val httpInterceptor = HttpInterceptor(plugin.H2(), "/configuration")
        httpInterceptor.setParams(params.map { (key, value) -> key.toString() to value as Any }.toMap())
        httpInterceptor.addSuccessListener(remoteMonitoringInterceptorRequestSuccessListener)
        httpInterceptor.addErrorListener(remoteMonitoringInterceptorRequestErrorListener)
        httpInterceptor.send()
    }

    private fun startMonitoring() {
        if (!enabled) {
            return
        }
        initRemoteLogger()
        YouboraLog.k(YouboraLog.Level.VERBOSE)

        // Starts the timer with g only when d() is false; when d() is true and a stop was pending,
        // the pending stop is cancelled so collection continues.
        when {
            remoteMonitoringTimer.d() || !enabled -> {
                if (remoteMonitoringTimer.d() && enabled && timerPending) {
                    timerPending = false
                }
            }
            else -> {
                remoteMonitoringTimer.g()
            }
        }
    }

    /**
     * While d() is true the stop is deferred to the next flush; otherwise the logger stops at once
     * only if monitoring is disabled and no stop is pending.
     */
    fun scheduleStop() {
        if (remoteMonitoringTimer.d()) {
            timerPending = true
        } else if (!enabled && !timerPending) {
            stopLogger()
        }
    }

    private fun stopTimer() {
        if (timerPending) {
            stopLogger()
            remoteMonitoringTimer.h()
            timerPending = false
        }
    }

    private fun stopLogger() {
        // YouboraLog.h is called only when YouboraLog.f is true, but the buffer is cleared either
        // way.
        if (YouboraLog.f(remoteLogger)) {
            YouboraLog.h(remoteLogger)
        }
        remoteLogger.clearLog()
    }

    /**
     * Open so parsing can be replaced; a JSONException it throws is caught in
     * onRemoteConfigResponse.
     */
    open fun parseConfig(data: String): JSONObject =
        JSONObject(data)
}
