/*
 * Gives each media item its click handler, share link and full photo list.
 */
package ui.gallery

import com.selvoro.receitasmobile.repository.model.Media

interface MediaListener {
    fun onMediaClick(item: Media, position: Int)

    fun getShareUrl(): String

    fun getPhotos(): List<Media>
}
