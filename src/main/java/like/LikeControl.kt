/*
 * A like control's visibility and its liked or unliked icon.
 */
package like

interface LikeControl {
    fun setLikeVisible(visible: Boolean)
    fun showLikedIcon()
    fun showUnlikedIcon()
}
