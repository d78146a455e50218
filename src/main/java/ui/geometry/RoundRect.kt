package ui.geometry

/**
 * A rectangle with one packed corner radius (x in the high 32 bits, y in the low ones) per corner.
 */
class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeft: Long,
    val topRight: Long,
    val bottomRight: Long,
    val bottomLeft: Long
)

class Rect2(val left: Float, val top: Float, val right: Float, val bottom: Float)

object RectFactory {
    fun fromOriginAndSize(origin: Offset, size: Size): Rect2 =
        Rect2(origin.x, origin.y, origin.x + size.width, origin.y + size.height)
}

object CornerRadiusPack {
    fun pack(x: Float, y: Float): Long = createSize(x, y).packedValue
}

object CornerRadiusUnpack {
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits(packed.toInt())
}
