/*
 * Size packs two floats into one Long and exposes them as width and height, guarding reads against
 * the Unspecified sentinel.
 */
package ui.geometry

import kotlin.jvm.JvmInline

/** Width in bits 63..32 and height in bits 31..0 */
@JvmInline
value class Size(val packedValue: Long) {

    val width: Float get() {
        // The comparison is on the packed Long, so the NaN sentinel matches itself even though NaN
        // floats never compare equal.
        check(this != Unspecified) { "Size is unspecified" }
        return Float.fromBits((packedValue ushr 32).toInt())
    }

    val height: Float get() {
        check(this != Unspecified) { "Size is unspecified" }
        return Float.fromBits(packedValue.toInt())
    }

    /**
     * Uses absolute values, so createSize(3f, -5f) gives 3.
     */
    val minDimension: Float
        get() = kotlin.math.min(kotlin.math.abs(width), kotlin.math.abs(height))
    val isEmpty : Boolean get()  = width <= 0.0f || height <= 0.0f

    override fun toString(): String =
        if (this != Unspecified) {
            "Size(${FloatFormat.format(width, 1)}, ${FloatFormat.format(height, 1)})"
        } else {
            "Size.Unspecified"
        }

    companion object {
        val Unspecified = createSize(Float.NaN, Float.NaN)
        val Zero = createSize(0.0f, 0.0f)
    }
}
