/*
 * Receives the autoplay flag, which AutoplayManager sends when an observer registers.
 */
package app.autoplay

interface AutoplayListener {
    fun onAutoplayChanged(enabled: Boolean)
}
