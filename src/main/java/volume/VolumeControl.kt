package volume

/** A page's volume button. */
interface VolumeControl {
    fun setVolumeVisible(visible: Boolean)
    fun showMutedIcon()
    fun showUnmutedIcon()
}
