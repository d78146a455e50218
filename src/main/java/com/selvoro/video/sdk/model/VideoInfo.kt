/*
 * A plain model with no logic: a video is one metadata record plus a list of resources. Unlike
 * MetadataResponse, its ids are strings. Its type and its language representations are each
 * wrapped in a small class over one string.
 */
package com.selvoro.video.sdk.model

/** A video as the SDK's services describe it: its metadata and the resources (streams) that play it. */
data class VideoInfo(val metadata: Metadata, val resources: List<Resource>) {

    /**
     * Every field from adAccountId on defaults to null, so the ad, rating and consumption data may
     * be left out. All fields before adAccountId must be given.
     */
    data class Metadata(
        val id: String,
        val title: String?,
        val kind: String?,
        val program: String?,
        val channel: String?,
        val category: String?,
        val createdAt: String?,
        val exhibitedAt: String?,
        val cuePoints: List<CuePoint>,
        val languages: List<Language>,
        val programId: String,
        val channelId: String,
        val duration: Long?,
        val serviceId: String?,
        val type: Type,
        val isAdult: Boolean,
        val isSubscriberOnly: Boolean,
        val isArchived: Boolean,
        val adAccountId: String? = null,
        val adCmsId: String? = null,
        val adUnit: String? = null,
        val adCustomData: String? = null,
        val contentRatingCriteria: List<String>? = null,
        val contentRating: String? = null,
        val selfRated: Boolean? = null,
        val urlForConsumption: String? = null,
        val verifyContentRating: Boolean? = null,
    ) {
        /**
         * Type is not a data class, so two instances with the same value are not equal. Because of
         * this, two Metadata built with separate Type objects are not equal either.
         */
        class Type(val value: String)

        /**
         * Same fields as CuePointResponse, all of them nullable.
         */
        data class CuePoint(val type: String?, val title: String?, val time: Long?)

        data class Language(val language: String, val representations: List<Representation>) {
            /**
             * Like Type, Representation compares by identity. Two Language values are equal only
             * if they share the same Representation instances.
             */
            class Representation(val value: String)
        }
    }

    /**
     * Url, cdn, pop, token, asset key, expiry and the two flags must always be given. The session,
     * protection server, signal, transmission id, affiliate code and thumbnail urls may be null.
     */
    data class Resource(
        val url: String,
        val cdn: String,
        val pop: String,
        val token: String,
        val assetKey: String,
        val expirationTime: Long,
        val hasDai: Boolean,
        val session: String?,
        val hasDrmProtectionEnabled: Boolean,
        val contentProtectionServer: String?,
        val signal: String?,
        val transmissionId: Long?,
        val affiliateCode: String?,
        val thumbsPreviewBaseUrl: String?,
        val thumbsUrl: String?,
    )
}
