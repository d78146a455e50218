/*
 * Metrics event describing one ad's configuration, with a fixed category "player-ad-config", a
 * fixed name "2.0", and params holding the video session id plus the ad's fields.
 */
package com.selvoro.video.player.internal

internal class HorizonAdSchema(
    private val videoSessionId: String,
    private val adsInfo: AdsInfo
) : MetricsEvent {
    private val type = "player-ad-config"
    private val version = "2.0"
    /**
     * Built once when the object is created, and params returns this same map on every read.
     */
    private val payload = mutableMapOf<String, Any?>(
        "videoSessionId" to videoSessionId,
        "adId" to adsInfo.adId,
        "linear" to adsInfo.linear,
        "position" to adsInfo.position,
        "skippable" to adsInfo.skippable,
        "duration" to adsInfo.duration,
        "accountId" to adsInfo.accountId,
        "cmsId" to adsInfo.cmsId,
        "adCustomData" to adsInfo.adCustomData,
        "adUnit" to adsInfo.adUnit,
        "timeOffset" to timeOffset()
    )

    /**
     * A missing offset is reported as the string "unknown", so this entry's type depends on
     * whether adsInfo has an offset.
     */
    private fun timeOffset(): Any = adsInfo.timeOffset ?: "unknown"

    override val category: String
        get() = type

    override val name: String
        get() = version

    override val params: Map<String, Any?>
        get() = payload

    /**
     * Equality and hashing use only the session id and adsInfo, the two inputs the payload is
     * built from.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizonAdSchema) return false

        if (videoSessionId != other.videoSessionId) return false
        if (adsInfo != other.adsInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoSessionId.hashCode()
        result = 31 * result + adsInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "HorizonAdSchema(videoSessionId=$videoSessionId, adsInfo=$adsInfo)"
    }
}
