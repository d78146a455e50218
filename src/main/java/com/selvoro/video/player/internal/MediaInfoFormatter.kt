package com.selvoro.video.player.internal

/** Describes where a stream is served from, as the analytics report it: "cdn/pop". */
internal object MediaInfoFormatter {
    fun format(resource: ContentInfo): String = "${resource.cdn}/${resource.pop}"
}
