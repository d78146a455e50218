/*
 * Mutable counter; add takes a signed amount, so negative values lower the count.
 */
package util.counter

data class DeltaCounter(var count: Int = 0) {
    fun add(that: Int) {
        count += that
    }
}
