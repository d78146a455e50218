// Stand-in for the Youbora analytics library's plugin, options and adapters (vendor library from its own repository, not served): keeps the options, the player and ads adapters and the views they fire, and logs each.
package com.npaw.youbora.lib6.plugin

import android.content.Context
import android.os.Bundle
import com.npaw.youbora.lib6.YouboraLog

/** The view's options; each setter keeps its value under its name. */
class Options {
    val values = linkedMapOf<String, Any?>()

    private fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun setAccountCode(value: String?) = put("accountCode", value)
    fun setAdsAfterStop(value: Int?) = put("adsAfterStop", value)
    fun setHttpSecure(value: Boolean) = put("httpSecure", value)
    fun setUsername(value: String?) = put("username", value)
    fun setContentTransactionCode(value: String?) = put("content.transactionCode", value)
    fun setContentMetadata(value: Bundle?) = put("content.metadata", value)
    fun setContentTitle(value: String?) = put("content.title", value)
    fun setContentIsLive(value: Boolean?) = put("content.isLive", value)
    fun setContentStreamingProtocol(value: String?) = put("content.streamingProtocol", value)
    fun setProgram(value: String?) = put("content.program", value)
    fun setContentResource(value: String?) = put("content.resource", value)
    fun setContentDuration(value: Double?) = put("content.duration", value)
    fun setContentCdn(value: String?) = put("content.cdn", value)
    fun setContentChannel(value: String?) = put("content.channel", value)
    fun setContentGenre(value: String?) = put("content.genre", value)
    fun setContentType(value: String?) = put("content.type", value)
    fun setAppName(value: String?) = put("app.name", value)
    fun setAppReleaseVersion(value: String?) = put("app.releaseVersion", value)
    fun setDeviceOsName(value: String?) = put("device.osName", value)
    fun setContentCustomDimension1(value: String?) = put("content.customDimension.1", value)
    fun setContentCustomDimension2(value: String?) = put("content.customDimension.2", value)
    fun setContentCustomDimension3(value: String?) = put("content.customDimension.3", value)
    fun setContentCustomDimension4(value: String?) = put("content.customDimension.4", value)
    fun setContentCustomDimension5(value: String?) = put("content.customDimension.5", value)
    fun setContentCustomDimension6(value: String?) = put("content.customDimension.6", value)
    fun setContentCustomDimension7(value: String?) = put("content.customDimension.7", value)
    fun setContentCustomDimension8(value: String?) = put("content.customDimension.8", value)
    fun setContentCustomDimension9(value: String?) = put("content.customDimension.9", value)
}

/** The state of a view as an adapter tracks it. */
class Flags {
    var isStarted = false
    var isPaused = false
}

/** An adapter fires the view's events (start, pause, stop, custom events) to the plugin it is set on. */
open class BaseAdapter {
    val flags = Flags()
    internal var plugin: Plugin? = null
    val firedEvents = mutableListOf<String>()

    /**
     * In this stub, firing an event only appends it to firedEvents and writes it to the log,
     * whereas the Youbora library reports its adapter events to its analytics service.
     */
    private fun fire(event: String) {
        firedEvents += event
        YouboraLog.log(YouboraLog.Level.NOTICE, "${javaClass.simpleName} $event")
    }

    fun fireStart() {
        flags.isStarted = true
        fire("start")
    }

    fun firePause() {
        flags.isPaused = true
        fire("pause")
    }

    fun fireResume() {
        flags.isPaused = false
        fire("resume")
    }

    open fun fireStop(params: Map<String, String> = emptyMap()) {
        if (!flags.isStarted) return
        flags.isStarted = false
        fire("stop $params")
    }

    fun fireError(code: String?, message: String?, metadata: String?) = fire("error $code $message $metadata")

    fun fireEvent(eventName: String, dimensions: Map<String, String>) = fire("event $eventName $dimensions")
}

class Plugin(var options: Options, val context: Context) {
    init {
        last = this
    }

    var adapter: BaseAdapter? = null
        private set
    var adsAdapter: BaseAdapter? = null
        private set

    fun fireInit() = YouboraLog.log(YouboraLog.Level.NOTICE, "init ${options.values["content.transactionCode"]}")

    fun fireStop() {
        adapter?.fireStop()
    }

    fun fireFatalError(code: String?, message: String?, metadata: String?, exception: Exception?) {
        adapter?.fireError(code, message, metadata)
        fireStop()
    }

    fun setAdapter(adapter: BaseAdapter) {
        this.adapter = adapter.also { it.plugin = this }
    }

    fun setAdsAdapter(adapter: BaseAdapter) {
        adsAdapter = adapter.also { it.plugin = this }
    }

    fun removeAdapter() {
        adapter?.fireStop()
        adapter = null
    }

    fun removeAdsAdapter() {
        adsAdapter = null
    }

    companion object {
        /** The plugin made last (the view being monitored). */
        var last: Plugin? = null
            private set
    }
}
