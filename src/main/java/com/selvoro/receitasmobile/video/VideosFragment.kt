/*
 * Builds the playlist screen from fragment_videos: a toolbar, a hidden player view, the list, a
 * progress view and an ErrorPlayer. PlaylistViewModel loads the playlist whose id comes from the
 * arguments. Each state it posts sets the progress view, the error view and the list together. A
 * tap goes from PlaylistVideoAdapter back to onLabelSelected, which starts VideoActivity for that
 * row.
 */
package com.selvoro.receitasmobile.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playlist.navigation.VideoNavigationListener
import com.selvoro.playkit.errorplayer.ErrorPlayer
import com.selvoro.playkit.errorplayer.Type
import com.selvoro.receitasmobile.core.exception.NoConnectivityException
import com.selvoro.receitasmobile.player.CustomViewPlayer
import com.selvoro.receitasmobile.video.viewmodel.playlist.PlaylistViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Vídeos tab and the playlist link (receitas://playlist/{id}/{playlistId}): the videos of the
 * playlist; a tap plays one in VideoActivity. Loading and errors (with retry) show in place of the list.
 */
class VideosFragment : Fragment(R.layout.fragment_videos), VideoNavigationListener {

    private val viewModel: PlaylistViewModel by viewModel()
    /**
     * Created with the fragment, so the same adapter serves each new view after the view is
     * recreated.
     */
    private val adapter = PlaylistVideoAdapter(this)

    /**
     * Null when there are no arguments or no id; it is passed to the view model unchanged.
     */
    private val playlistId: String? get() = arguments?.getString(ARG_PLAYLIST_ID)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.fragment_videos_toolbar).apply {
            setTitle(R.string.fragment_videos_toolbar_title)
            inflateMenu(R.menu.menu_fragment_videos)
        }
        view.findViewById<View>(R.id.fragment_videos_custom_view_player).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.fragment_videos_recycler_view).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val progress = view.findViewById<View>(R.id.fragment_videos_progress_video)
        // Retry reloads the same playlist id.
        val error = view.findViewById<ErrorPlayer>(R.id.fragment_videos_error_player).click(object : ErrorPlayer.Callback {
            override fun onErrorPlayerClickPrimary(type: Type) = viewModel.loadPlaylist(playlistId)
        })
        viewModel.playlist.observe(viewLifecycleOwner) { state ->
            progress.visibility = if (state.loading) View.VISIBLE else View.GONE
            error.visibility = if (state.error) View.VISIBLE else View.GONE
            // A NoConnectivityException shows the network error, and any other failure shows the
            // generic one.
            if (state.error) error.type(if (state.throwable is NoConnectivityException) Type.NETWORK else Type.GENERIC).build()
            // A state without a result clears the list.
            adapter.submitList(state.result.orEmpty())
        }
        // Loads only on first creation. After recreation the view model still holds the last
        // state, and the LiveData hands it to the new observer.
        if (savedInstanceState == null) viewModel.loadPlaylist(playlistId)
    }

    override fun onDestroyView() {
        view?.findViewById<CustomViewPlayer>(R.id.fragment_videos_custom_view_player)?.release()
        super.onDestroyView()
    }

    override fun onLabelSelected(value: String?, position: Int) {
        // The id in value is not used. The video is found by position, and an out-of-range
        // position such as -1 does nothing.
        val video = adapter.currentList.getOrNull(position) ?: return
        startActivity(
            Intent(requireContext(), VideoActivity::class.java)
                .putExtra("id", video.id)
                .putExtra("title", video.title)
                .putExtra("thumb", video.thumbnail)
        )
    }

    companion object {
        const val ARG_PLAYLIST_ID = "playlistId"
    }
}
