/*
 * The close button's view; CloseController sets its visibility when it is added as an observer.
 */
package close

interface CloseControl {
    fun setCloseVisible(visible: Boolean)
}
