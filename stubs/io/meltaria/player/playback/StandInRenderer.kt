// Stand-in for the device's media renderer (Robolectric has no codecs): takes the samples of one track type and ends with the media's clock.
package io.meltaria.player.playback

import com.google.android.exoplayer2.BaseRenderer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.util.MimeTypes

class StandInRenderer(private val type: Int) : BaseRenderer(type) {

    private val buffer = DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL)
    private var inputEnded = false
    private var lastSampleUs = 0L
    private var positionUs = 0L

    override fun getName() = "StandInRenderer"

    override fun supportsFormat(format: Format): Int =
        RendererCapabilities.create(
            if (MimeTypes.getTrackType(format.sampleMimeType) == type) C.FORMAT_HANDLED else C.FORMAT_UNSUPPORTED_TYPE
        )

    override fun render(positionUs: Long, elapsedRealtimeUs: Long) {
        this.positionUs = positionUs
        while (!inputEnded) {
            buffer.clear()
            if (readSource(formatHolder, buffer, 0) != C.RESULT_BUFFER_READ) break
            if (buffer.isEndOfStream) inputEnded = true else lastSampleUs = maxOf(lastSampleUs, buffer.timeUs)
        }
    }

    override fun onPositionReset(positionUs: Long, joining: Boolean) {
        inputEnded = false
        lastSampleUs = 0L
    }

    /**
     * Always ready, and each sample read is dropped undecoded, unlike ExoPlayer's codec-backed
     * renderers, which decode samples for output.
     */
    override fun isReady() = true

    override fun isEnded() = inputEnded && positionUs >= lastSampleUs
}
