/*
 * Turns playlist video entities into PlaylistVideo models field by field, keeping their order and
 * dropping each entry whose id is null or empty.
 */
package app.playlist.mapping

import app.playlist.PlaylistVideoEntity
import com.selvoro.receitasmobile.repository.model.PlaylistVideo
import home.secondary.Mapper

class PlaylistVideoMapper : Mapper<List<PlaylistVideoEntity>, List<PlaylistVideo>>() {

    /** Keeps the playlist's order; entries without an id are dropped. */
    override fun mapResponse(response: List<PlaylistVideoEntity>): List<PlaylistVideo> =
        response.filter { !it.id.isNullOrEmpty() }.map {
            PlaylistVideo(it.id, it.title, it.description, it.duration, it.serviceId, it.thumbnail, it.program)
        }

    companion object {
        /**
         * The mapper holds no state, so this one instance serves all callers.
         */
        val instance = PlaylistVideoMapper()
    }
}
