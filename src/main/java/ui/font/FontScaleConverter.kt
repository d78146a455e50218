/*
 * Converts font sizes between sp and dp with a table of paired points, interpolating between
 * neighbouring points. One convert routine serves both directions by swapping which array is the
 * source. Negative inputs are converted by magnitude, and their sign is restored at the end.
 * Equality and hashing compare array contents rather than array identity.
 */
package ui.font

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(fromSp: FloatArray, toDp: FloatArray) : ScaleConverter {

    /**
     * The binary search in convert also needs each array sorted ascending, which this check does
     * not enforce.
     */
    init {
        require(fromSp.size == toDp.size && fromSp.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    val fromSpValues: FloatArray = fromSp

    val toDpValues: FloatArray = toDp

    override fun spToDp(sp: Float): Float = convert(sp, fromSpValues, toDpValues)

    override fun dpToSp(dp: Float): Float = convert(dp, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return Arrays.equals(fromSpValues, other.fromSpValues) && Arrays.equals(toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(fromSpValues) +
            ", toDpValues=" + Arrays.toString(toDpValues) + "}"
    }

    companion object {
        private fun convert(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val sourceValuePositive = abs(sourceValue)
            val sourceSign = sign(sourceValue)
            val index = Arrays.binarySearch(sourceValues, sourceValuePositive)
            val targetValuePositive: Float
            if (index >= 0) {
                targetValuePositive = targetValues[index]
            } else {
                // For a miss, binarySearch returns -(insertion point) - 1, so this is the index of
                // the largest entry below the value; e.g. searching 3 in [1,2,4] returns -3,
                // giving lowerIndex 1.
                val lowerIndex = -(index + 1) - 1
                // Values above the last entry scale by its ratio, e.g. a last pair of 100 to 200
                // maps 150 to 300. The signed input is used, so the sign holds without sourceSign,
                // and a last source of 0 yields 0.
                if (lowerIndex >= sourceValues.size - 1) {
                    // Past the last entry: scale linearly by the last source/target ratio
                    val lastSource = sourceValues[sourceValues.size - 1]
                    val lastTarget = targetValues[sourceValues.size - 1]
                    if (lastSource == 0f) {
                        return 0f
                    }
                    return sourceValue * (lastTarget / lastSource)
                }
                val startSource: Float
                val endSource: Float
                val startTarget: Float
                val endTarget: Float
                // A value below the first entry is treated as lying on a segment that starts at 0
                // in both source and target.
                if (lowerIndex == -1) {
                    // Below the first entry: interpolate from zero
                    endSource = sourceValues[0]
                    endTarget = targetValues[0]
                    startTarget = 0f
                    startSource = 0f
                } else {
                    startSource = sourceValues[lowerIndex]
                    endSource = sourceValues[lowerIndex + 1]
                    startTarget = targetValues[lowerIndex]
                    endTarget = targetValues[lowerIndex + 1]
                }
                targetValuePositive = MathUtils.mapRange(startTarget, endTarget, startSource, endSource, sourceValuePositive)
            }
            // sign returns 0 for zero input, so 0 always converts to 0.
            return sourceSign * targetValuePositive
        }
    }
}
