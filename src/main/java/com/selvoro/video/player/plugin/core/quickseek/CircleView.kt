package com.selvoro.video.player.plugin.core.quickseek

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A translucent circle behind the quick-seek feedback, as wide as the view (vertical layout) or as high (horizontal). */
class CircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private var orientation = LinearLayout.VERTICAL

    fun setLayoutOrientation(orientation: Int) {
        this.orientation = orientation
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = (if (orientation == LinearLayout.VERTICAL) width else height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
