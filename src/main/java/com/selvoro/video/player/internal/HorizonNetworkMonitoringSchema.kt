/*
 * Packs one network-monitoring sample into a MetricsEvent whose params map holds counters, host
 * and session id at the top level. Bitrate, timestamp and bandwidth sit inside a one-element
 * measurements list. The map is filled once at construction, and pop is added only when it is
 * non-null, so a null pop leaves no key at all. Equality and hashing go by the ten constructor
 * values, not by the map.
 */
package com.selvoro.video.player.internal

internal class HorizonNetworkMonitoringSchema(
    private val counter: Int,
    private val bufferingTime: Int,
    private val nominalBitrate: Int,
    private val timestamp: Long,
    private val videoSessionId: String,
    private val decodedFrames: Int,
    private val droppedFrames: Int,
    private val domainHost: String,
    private val pop: String?,
    private val bandwidth: Long
): MetricsEvent {
    override val category: String = "player-network-monitoring"
    override val name: String = "6.0"

    /**
     * Declared mutable so the init block can add pop after the fixed keys are in place.
     */
    private val attributes = mutableMapOf<String, Any>(
        "bufferingTime" to bufferingTime,
        "counter" to counter,
        "decodedFrames" to decodedFrames,
        "droppedFrames" to droppedFrames,
        "domainHost" to domainHost,
        "measurements" to listOf<Map<String, Any>>(
            mapOf(
                "nominalBitrate" to nominalBitrate,
                "timestamp" to timestamp,
                "bandwidth" to bandwidth
            )
        ),
        "videoSessionId" to videoSessionId,
    )

    /**
     * Must stay below attributes, since property initialisers and init blocks run in declaration
     * order.
     */
    init {
        pop?.let {
            attributes["pop"] = pop
        }
    }

    /**
     * Hands out the same map instance on every read.
     */
    override val params: Map<String, Any>
        get() = attributes

    /**
     * Compares the ten constructor values field by field; category and name are constants, so they
     * never differ between instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizonNetworkMonitoringSchema) return false

        if (counter != other.counter) return false
        if (bufferingTime != other.bufferingTime) return false
        if (nominalBitrate != other.nominalBitrate) return false
        if (timestamp != other.timestamp) return false
        if (videoSessionId != other.videoSessionId) return false
        if (decodedFrames != other.decodedFrames) return false
        if (droppedFrames != other.droppedFrames) return false
        if (domainHost != other.domainHost) return false
        if (pop != other.pop) return false
        if (bandwidth != other.bandwidth) return false

        return true
    }

    /**
     * Folds the same fields that equals checks with a multiplier of 31, so equal events get equal
     * hashes; a null pop adds 0.
     */
    override fun hashCode(): Int {
        var result = counter
        result = 31 * result + bufferingTime
        result = 31 * result + nominalBitrate
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + videoSessionId.hashCode()
        result = 31 * result + decodedFrames
        result = 31 * result + droppedFrames
        result = 31 * result + domainHost.hashCode()
        result = 31 * result + (pop?.hashCode() ?: 0)
        result = 31 * result + bandwidth.hashCode()
        return result
    }

    override fun toString(): String {
        return "HorizonNetworkMonitoringSchema(counter=$counter, bufferingTime=$bufferingTime, nominalBitrate=$nominalBitrate, timestamp=$timestamp, videoSessionId=$videoSessionId, decodedFrames=$decodedFrames, droppedFrames=$droppedFrames, domainHost=$domainHost, pop=$pop, bandwidth=$bandwidth)"
    }
}
