package app.shortvideo.playback

import com.selvoro.rentenex.ui.rail.ShortVideoVO

/** A page control's presenter: the pages' holders observe it, and their button's click comes to it. */
interface ShortVideoObservable<T> {
    fun addObserver(observer: T)
    fun removeObserver(observer: T)
    fun onClick(video: ShortVideoVO?)
}
