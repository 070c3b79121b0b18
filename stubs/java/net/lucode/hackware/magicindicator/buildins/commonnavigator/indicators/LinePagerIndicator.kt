// Small replacement for MagicIndicator's LinePagerIndicator: a line along the bottom under the selected title
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    /** MODE_MATCH_EDGE: as wide as the title view; MODE_WRAP_CONTENT: as wide as its text. */
    var mode = MODE_MATCH_EDGE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineHeight = 3 * context.resources.displayMetrics.density
    private var title: View? = null

    /**
     * Only the first colour is used, unlike the library, which picks a colour for each page from
     * the list and blends between them while scrolling.
     */
    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) paint.color = colors[0]
        invalidate()
    }

    override fun onPageSelected(title: View) {
        this.title = title
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val t = title ?: return
        var left = t.left.toFloat()
        var right = t.right.toFloat()
        if (mode == MODE_WRAP_CONTENT && t is TextView) {
            val half = t.paint.measureText(t.text.toString()) / 2
            val centre = (left + right) / 2
            left = centre - half
            right = centre + half
        }
        canvas.drawRect(left, height - lineHeight, right, height.toFloat(), paint)
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
    }
}
