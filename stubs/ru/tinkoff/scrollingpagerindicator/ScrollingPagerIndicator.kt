// Stand-in for the pager indicator library (not served by the registry): one dot per item, the visible one filled.
package ru.tinkoff.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fixed 8 dp dots in fixed grays; the library reads dot sizes and colors from its spi_
     * attributes, which this stub ignores.
     */
    private val dotSize = 8 * resources.displayMetrics.density
    private var recyclerView: RecyclerView? = null

    var dotCount = 0
        private set
    var currentPosition = 0
        private set

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
        })
        update()
    }

    private fun update() {
        val rv = recyclerView ?: return
        val count = rv.adapter?.itemCount ?: 0
        if (count != dotCount) post { requestLayout() } // measured by its dots, maybe while its list lays out
        dotCount = count
        currentPosition = (rv.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((dotCount * dotSize * 2).toInt(), widthMeasureSpec),
            resolveSize((dotSize * 2).toInt(), heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Draws every dot in one row, while the library shows at most its visible dot count and
        // scrolls the rest.
        for (i in 0 until dotCount) {
            paint.color = if (i == currentPosition) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(dotSize + i * dotSize * 2, height / 2f, dotSize / 2, paint)
        }
    }
}
