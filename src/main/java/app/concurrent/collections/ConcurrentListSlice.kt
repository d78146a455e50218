/*
 * Presents positions fromIndex until toIndex of another mutable list as a list of its own: get and
 * set pass through with the index shifted by fromIndex, while add and removeAt throw
 * IllegalStateException.
 */
package app.concurrent.collections

import kotlin.math.min

internal class ConcurrentListSlice<T>(
    private val origin: MutableList<T>,
    private val fromIndex: Int,
    private val toIndex: Int
) : AbstractMutableList<T>() {

    override fun add(index: Int, element: T) = throw IllegalStateException("Unsupported append in ConcurrentList slice")

    override fun get(index: Int): T = origin[fromIndex + index]

    override val size: Int get() = min(origin.size, toIndex - fromIndex)

    override fun removeAt(index: Int): T = throw IllegalStateException("Unsupported remove in ConcurrentList slice")

    override fun set(index: Int, element: T): T = origin.set(fromIndex + index, element)

}
