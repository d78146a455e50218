/*
 * Linear interpolation; amounts outside 0..1 extrapolate, and lerpInt rounds half up.
 */
package app.util2

import kotlin.math.roundToInt

fun lerpFloat(start: Float, stop: Float, amount: Float): Float  = (1 - amount) * start + amount * stop

fun lerpInt(start: Int, stop: Int, amount: Float): Int =
    start + ((stop - start) * amount.toDouble()).roundToInt()
