package ui.font

/**
 * Converts font sizes between sp and dp.
 */
interface ScaleConverter {
    fun spToDp(sp: Float): Float

    fun dpToSp(dp: Float): Float
}

internal object MathUtils {
    /**
     * Maps value from valueMin..valueMax onto rangeMin..rangeMax, kept within that range.
     */
    fun mapRange(rangeMin: Float, rangeMax: Float, valueMin: Float, valueMax: Float, value: Float): Float {
        val amount = if (valueMin != valueMax) ((value - valueMin) / (valueMax - valueMin)).coerceIn(0f, 1f) else 0f
        return rangeMin + (rangeMax - rangeMin) * amount
    }
}
