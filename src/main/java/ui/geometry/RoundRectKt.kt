/*
 * Factory functions build RoundRect values from edges plus radii, and isSimple tests whether every
 * corner holds one equal radius pair.
 */
package ui.geometry

/**
 * Packs the pair once and reuses it for all four corners, passed in the order top-left, top-right,
 * bottom-right, bottom-left.
 */
fun roundRectFromRadii(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float): RoundRect {
    val cornerRadius = CornerRadiusPack.pack(radiusX, radiusY)
    return RoundRect(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
}

fun roundRectFromRadii(rect: Rect2, radiusX: Float, radiusY: Float): RoundRect =
    roundRectFromRadii(rect.left, rect.top, rect.right, rect.bottom, radiusX, radiusY)

fun roundRectFromCorners(rect: Rect2, topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long): RoundRect =
    RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, topRight, bottomRight, bottomLeft)

/**
 * Unpacks the given value and passes the parts back to roundRectFromRadii, which packs them again
 * for every corner.
 */
fun roundRectFromCornerRadius(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect =
   roundRectFromRadii(left, top, right, bottom, CornerRadiusUnpack.x(cornerRadius), CornerRadiusUnpack.y(cornerRadius))

fun roundRectFromCornerRadius(rect: Rect2, cornerRadius: Long): RoundRect =
    roundRectFromRadii(rect, CornerRadiusUnpack.x(cornerRadius), CornerRadiusUnpack.y(cornerRadius))

/**
 * True only when all eight components equal CornerRadiusUnpack.x of topLeft, so (4, 4) on every
 * corner passes while (4, 6) anywhere fails.
 */
fun RoundRect.isSimple(): Boolean =
    CornerRadiusUnpack.x(this.topLeft) == CornerRadiusUnpack.y(this.topLeft) &&
        CornerRadiusUnpack.x(this.topLeft) == CornerRadiusUnpack.x(this.topRight) &&
        CornerRadiusUnpack.x(this.topLeft) == CornerRadiusUnpack.y(this.topRight) &&
        CornerRadiusUnpack.x(this.topLeft) == CornerRadiusUnpack.x(this.bottomRight) &&
        CornerRadiusUnpack.x(this.topLeft) == CornerRadiusUnpack.y(this.bottomRight) &&
        CornerRadiusUnpack.x(this.topLeft) == CornerRadiusUnpack.x(this.bottomLeft) &&
        CornerRadiusUnpack.x(this.topLeft) == CornerRadiusUnpack.y(this.bottomLeft)
