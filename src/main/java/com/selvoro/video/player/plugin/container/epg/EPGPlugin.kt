package com.selvoro.video.player.plugin.container.epg

import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.EpgProgramClient
import com.selvoro.video.player.internal.HttpClient
import com.selvoro.video.player.internal.JsonConverter
import com.selvoro.video.player.internal.LiveProgram
import com.selvoro.video.player.internal.ProgramJsonConverter
import com.selvoro.video.player.internal.ProgramSchedule
import com.selvoro.video.player.internal.SingleThreadDispatcher
import com.selvoro.video.player.internal.TransmissionEventSource
import com.selvoro.video.player.internal.PlayerVideoInfo
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import io.meltaria.player.base.InternalEvent as MeltariaInternalEvent

/** The program guide of a live video's transmission, hours around now, and the program on air at the playback's position. */
class EPGPlugin(container: Container) : ContainerPlugin(container, name) {

    private val programs: TransmissionEventSource = EpgProgramClient(
        object : JsonConverter<ProgramSchedule> {
            override fun fromJson(target: JSONObject) =
                ProgramJsonConverter().fromJsonArray(target.getJSONArray("programs")).let(::ProgramSchedule)
        },
        DependencyGraphHolder.dependencies.getValue(HttpClient::class)() as HttpClient
    )

    private var job: Job? = null

    @Volatile
    internal var schedule: ProgramSchedule? = null
        private set

    /** The program on air at the position the playback shows. */
    internal val currentProgram: LiveProgram?
        get() = container.playback?.let { playback -> playback.currentDate?.let { schedule?.findProgramAt((it + playback.position.toLong()) * 1000) } }

    init {
        listenTo(container, MeltariaInternalEvent.DID_CHANGE_PLAYBACK.value) {
            job?.cancel()
            schedule = null
            container.playback?.let { playback ->
                listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
                    bundle?.getParcelable<PlayerVideoInfo>("videoInfo")?.let(::loadSchedule)
                }
            }
        }
    }

    private fun loadSchedule(videoInfo: PlayerVideoInfo) {
        val transmissionId = videoInfo.transmissionId?.takeIf { videoInfo.type == LIVE } ?: return
        val now = System.currentTimeMillis()
        job = SingleThreadDispatcher.launch {
            schedule = runCatching { programs.fetchEventsInWindow(transmissionId, now - WINDOW_MILLIS..now + WINDOW_MILLIS) }.getOrNull()
        }
    }

    override fun destroy() {
        job?.cancel()
        super.destroy()
    }

    companion object {
        const val name = "epgPlugin"
        val entry = PluginEntry.Container(name) { EPGPlugin(it) }
        private const val LIVE = "live"
        private const val WINDOW_MILLIS = 6 * 60 * 60 * 1000L
    }
}
