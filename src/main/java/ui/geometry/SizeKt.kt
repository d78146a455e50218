/*
 * Creates packed Size values and derives center and rect from them.
 */
package ui.geometry

fun createSize(width: Float, height: Float): Size {
    return Size(
        (width.toRawBits().toLong() shl 32) or
                (height.toRawBits().toLong() and 0xFFFFFFFFL)
    )
}

fun Size.center() = Offset(width / 2.0f, height / 2.0f)

fun Size.toRect(): Rect2 = RectFactory.fromOriginAndSize(Offset.Zero, this)
