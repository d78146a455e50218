package persistent

import util.Sentinel

/**
 * Links of an element to its neighbours in insertion order; [Sentinel] marks a missing neighbour.
 */
internal class Neighbors(val previous: Any?, val next: Any?) {

    /**
     * An element with no neighbours on either side, as when it is the only element in the set.
     */
    constructor() : this(Sentinel, Sentinel)

    constructor(previous: Any?) : this(previous, Sentinel)

    fun hasNext(): Boolean {
        return next != Sentinel
    }

    fun hasPrevious(): Boolean {
        return previous != Sentinel
    }

    /**
     * Returns a new instance because older set versions share these objects and must not change.
     */
    fun withNext(newNext: Any?): Neighbors {
        return Neighbors(previous, newNext)
    }

    fun withPrevious(newPrevious: Any?): Neighbors {
        return Neighbors(newPrevious, next)
    }
}
