/*
 * Forwards MetricsEvent records to a HorizonClient under the fixed "monitoring" category. It
 * passes itself as the callback, so the success or failure of each send is written to the debug
 * log.
 */
package com.selvoro.video.player.internal

import android.util.Log
import com.selvoro.horizonclient.HorizonClient

internal open class HorizonEventSender(private val client: HorizonClient?): j8.HorizonCallback {

    private val identifier = ""
    private val subIdentifier = ""
    private val category = "monitoring"

    override fun onFailure(event: s8.HorizonEvent, error: q8.HorizonError) {
        Log.d(HorizonEventSender::class.java.simpleName,"onFailure: ${error.message()}, ${error.cause()}")
    }

    override fun onSuccess(event: s8.HorizonEvent) {
        Log.d(HorizonEventSender::class.java.simpleName,"onSuccess: $event")
    }

    open fun send(schema: MetricsEvent){
        // Entries with null values are dropped first, so the !! cannot throw. With a null client
        // nothing is sent.
        client?.send(schema.category, schema.name, category, identifier, subIdentifier,
            schema.params.filterValues { it != null }.mapValues { it.value!! }, null, this)
    }
}
