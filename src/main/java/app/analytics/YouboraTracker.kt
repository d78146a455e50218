/*
 * Exposes playback metrics for analytics by forwarding each property getter to the PlaybackProfile
 * held in adapter, so every metric reads as null until initialize stores a profile; params is a
 * separate map that no shown member reads.
 */
package app.analytics

import android.content.Context
import app.playback.stats.PlaybackProfile
import com.google.gson.JsonObject
import com.npaw.youbora.lib6.YouboraUtil

open class YouboraTracker {
    var adapter: PlaybackProfile? = null
    var params = mutableMapOf<String, Any>()

    val title: String? get() = adapter?.cdnStats;
    fun getSessionData(save: Boolean) = if (adapter == null) JsonObject() else
        JsonObject().apply {
            adapter?.cdnStats
            adapter?.p2pStats
        }

    val playhead: Long? get() = adapter?.cdnStats;
    val duration: Long? get() = adapter?.p2pStats;
    val resource get() = adapter?.profileName
    val bitrate  get() = adapter?.segmentDuration
    val throughput: Long? get() = adapter?.p2pStats;
    val playerName get() = adapter?.version;


    fun initialize(context: Context){
        // A null result leaves any earlier adapter in place rather than clearing it.
        YouboraUtil.u(context)?.let {
            this.adapter = it
        }
    }
}
