/*
 * Value object for one rotary scroll input: pixel deltas on both axes, the event time and the
 * source device id, with hand-written equality, hashing and text form.
 */
package compose.input

class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long,
    val inputDeviceId: Int
) {
    /**
     * Two events are equal only if all four fields match.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.inputDeviceId == inputDeviceId

    /**
     * Folds the four fields in declaration order with multiplier 31, so swapping the two scroll
     * values changes the hash.
     */
    override fun hashCode(): Int =
        ((verticalScrollPixels.hashCode() * 31 + horizontalScrollPixels.hashCode()) * 31 +
            uptimeMillis.hashCode()) * 31 + inputDeviceId

    /**
     * The device id is printed under the label deviceId, not under its property name.
     */
    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels,horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis,deviceId=$inputDeviceId)"
}
