/*
 * Converts SDK video metadata and resources into a PlayerVideoInfo, and parses strings into
 * Quality and PlayerType values. Both public converters go through fromMetadataResources. It keeps
 * only valid cue points, turns languages into a map and uses the first resource for the
 * main-content fields. Each remaining resource becomes an entry in multicaasContentInfos.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.plugin.container.Cuepoint
import com.selvoro.video.sdk.model.VideoInfo
import com.selvoro.video.sdk.service.params.PlayerType
import com.selvoro.video.sdk.service.params.Quality

/**
 * With no resources, every field read from the main resource is null, hasDrmProtectionEnabled is
 * false and multicaasContentInfos is empty.
 */
public fun VideoInfo.Metadata.fromMetadata(): PlayerVideoInfo = fromMetadataResources()

private fun VideoInfo.Metadata.CuePoint.toCuepoint(): Cuepoint {
    // Reached only through toCuepoints, which has already dropped cue points with a blank type or
    // a null time.
    return Cuepoint(
        name = type ?: "",
        title = title,
        time = time?.toInt() ?: 0
    )
}

private fun VideoInfo.Metadata.fromMetadataResources(
    resources: List<VideoInfo.Resource> = emptyList()
): PlayerVideoInfo {
    // The first resource is the main one; every other resource is mapped separately.
    val mainResource = resources.firstOrNull()
    // Identity comparison removes only the exact first element, so an equal-valued copy later in
    // the list stays among the other resources; an empty list gives a null mainResource and no
    // other resources.
    val drmResources = resources.filter { it !== mainResource }

    // drmName is "widevine" only when the main resource's flag is true; a null or false flag gives
    // null. A null duration becomes 0.
    return PlayerVideoInfo(
        id = id.toInt(),
        title = title,
        kind = kind,
        program = program,
        channel = channel,
        category = category,
        createdAt = createdAt,
        exhibitedAt = exhibitedAt,
        cuepoints = cuePoints.toCuepoints(),
        languages = languages.languagesToMap(),
        programId = programId.toInt(),
        channelId = channelId.toInt(),
        duration = (duration ?: 0L).toInt(),
        serviceId = serviceId?.toInt(),
        transmissionId = mainResource?.transmissionId?.toInt(),
        type = type.value,
        affiliateCode = mainResource?.affiliateCode,
        isAdult = isAdult,
        isSubscriberOnly = isSubscriberOnly,
        isArchived = isArchived,
        drmName = if (mainResource?.hasDrmProtectionEnabled == true) "widevine" else null,
        drmUrl = mainResource?.contentProtectionServer,
        signal = mainResource?.signal,
        thumbsPreviewBaseUrl = mainResource?.thumbsPreviewBaseUrl,
        thumbsUrl = mainResource?.thumbsUrl,
        hasDrmProtectionEnabled = mainResource?.hasDrmProtectionEnabled ?: false,
        mainContentInfo = mainResource?.fromResource(),
        adAccountId = adAccountId,
        adCmsId = adCmsId,
        adUnit = adUnit,
        adCustomData = adCustomData,
        multicaasContentInfos = drmResources.map { it.fromResource() },
        contentRatingCriteria = contentRatingCriteria,
        contentRating = contentRating,
        selfRated = selfRated,
        urlForConsumption = urlForConsumption,
        verifyContentRating = verifyContentRating
    )
}

/**
 * Order is kept; for example, cue points with types "a", " " and "b" (null time) yield one
 * Cuepoint.
 */
private fun List<VideoInfo.Metadata.CuePoint>.toCuepoints(): List<Cuepoint> {
    return this
        .filter { isValidCuePoint(it) }
        .map { it.toCuepoint() }
}

/**
 * Matching is exact and case-sensitive, so "LOW", an empty string or any unknown value maps to
 * Quality.MAX.
 */
public fun String.parseQuality(): Quality {
    return when (this) {
        "low" -> Quality.LOW
        "mid" -> Quality.MID
        "high" -> Quality.HIGH
        else -> Quality.MAX
    }
}

private fun List<VideoInfo.Metadata.Language>.languagesToMap(): Map<String, List<String>> {
    val languages = mutableMapOf<String, List<String>>()
    // If two entries share a language, the later entry's list replaces the earlier one.
    forEach { language -> languages[language.language] = language.representations.map { it.value } }
    return languages
}

public fun VideoInfo.fromVideoInfo(): PlayerVideoInfo = metadata.fromMetadataResources(resources)

private fun VideoInfo.Resource.fromResource(): ContentInfo {
    return ContentInfo(
        url = url,
        cdn = cdn,
        pop = pop,
        expirationTime = expirationTime,
        encryptedUrl = assetKey,
        dynamicToken = token,
        hasDai = hasDai,
        session = session,
    )
}

private fun isValidCuePoint(cuePoint: VideoInfo.Metadata.CuePoint) =
    !cuePoint.type.isNullOrBlank() && cuePoint.time != null

/**
 * There is no fallback here, so any other string, including a different letter case, throws
 * IllegalArgumentException.
 */
public fun String.parsePlayerType(): PlayerType {
    return when (this) {
        "androidtv_hdr" -> PlayerType.ANDROID_TV_HDR
        "androidtv_sdr" -> PlayerType.ANDROID_TV_SDR
        "android_native" -> PlayerType.ANDROID_NATIVE
        "androidtv" -> PlayerType.ANDROID_TV
        else -> throw IllegalArgumentException("PlayerType is invalid")
    }
}
