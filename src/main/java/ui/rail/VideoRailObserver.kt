/*
 * The presenter tells this observer whether its video rail is in use.
 */
package ui.rail

interface VideoRailObserver {
    fun onUsedChanged(isUsed: Boolean)
}
