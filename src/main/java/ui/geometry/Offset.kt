package ui.geometry

import java.util.Locale

/**
 * A point or a shift by x and y.
 */
class Offset(val x: Float, val y: Float) {
    companion object {
        val Zero = Offset(0f, 0f)
    }
}

object FloatFormat {
    /**
     * The value rounded to the given number of decimals.
     */
    fun format(value: Float, digits: Int): String = String.format(Locale.ROOT, "%.${digits}f", value)
}
