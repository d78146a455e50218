package app.playlist.navigation

/**
 * What a recommendations carousel tells its host: a swipe to the item at position, and a tap on
 * the item at position. Empty defaults, so a host overrides only what it handles.
 */
interface VideoNavigationListener {

    fun onVideoMoved(isMovedToLeft: Boolean, position: Int) {
    }

    fun onLabelSelected(value: String?, position: Int) {
    }
}
