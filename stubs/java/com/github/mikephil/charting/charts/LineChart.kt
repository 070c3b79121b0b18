// Plain stand-in for MPAndroidChart's LineChart (a renderer): keeps the LineData and draws a simple line with its axes and x labels
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** Grid background and borders are never drawn; animateX just redraws. */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val description = ComponentBase()
    val legend = ComponentBase()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDrawGridBackground(enabled: Boolean) {}
    fun setDrawBorders(enabled: Boolean) {}

    fun animateX(durationMillis: Int) {
        invalidate()
    }

    /**
     * No touch is handled, so there is no dragging, zooming or highlighting, which
     * MPAndroidChart's chart allows by default.
     */
    override fun onDraw(canvas: Canvas) {
        // Without data or points nothing at all is drawn, whereas MPAndroidChart writes its
        // no-data text.
        val sets = data?.dataSets ?: return
        val points = sets.flatMap { it.entries }
        if (points.isEmpty()) return
        val minX = points.minOf { it.x }
        var maxX = points.maxOf { it.x }
        var minY = points.minOf { it.y }
        var maxY = points.maxOf { it.y }
        if (maxX == minX) maxX = minX + 1
        if (maxY == minY) { minY -= 1; maxY += 1 }

        paint.textSize = xAxis.textSize * density
        paint.color = Color.DKGRAY
        val pad = 8 * density
        // Five y labels spread evenly from the data's own min to max, not rounded to even steps as
        // MPAndroidChart's axis computes them.
        val yTicks = (0..4).map { minY + it * (maxY - minY) / 4 }
        val yLabelWidth = if (axisLeft.isEnabled) yTicks.maxOf { paint.measureText(format(it)) } + pad else 0f
        val count = if (xAxis.labels > 0) xAxis.labels else minOf(points.size, 25)
        val xLabels = (0 until count).map { i ->
            val x = if (count == 1) minX else minX + i * (maxX - minX) / (count - 1)
            x to (xAxis.valueFormatter?.getFormattedValue(x) ?: format(x))
        }
        val angle = Math.toRadians(xAxis.labelRotationAngle.toDouble())
        val xLabelHeight = (xLabels.maxOfOrNull { paint.measureText(it.second) } ?: 0f) * abs(sin(angle)).toFloat() +
                paint.textSize * abs(cos(angle)).toFloat() + pad
        val plot = RectF(paddingLeft + yLabelWidth + pad, paddingTop + pad,
            width - paddingRight - pad, height - paddingBottom - xLabelHeight)
        if (plot.width() <= 0 || plot.height() <= 0) return
        fun px(x: Float) = plot.left + (x - minX) / (maxX - minX) * plot.width()
        fun py(y: Float) = plot.bottom - (y - minY) / (maxY - minY) * plot.height()

        paint.strokeWidth = density
        if (axisLeft.isEnabled) {
            paint.textAlign = Paint.Align.RIGHT
            for (v in yTicks) {
                paint.style = Paint.Style.FILL
                canvas.drawText(format(v), plot.left - pad / 2, py(v) + paint.textSize / 3, paint)
                if (axisLeft.drawGridLines) {
                    paint.style = Paint.Style.STROKE
                    paint.pathEffect = axisLeft.gridDash
                    canvas.drawPath(Path().apply { moveTo(plot.left, py(v)); lineTo(plot.right, py(v)) }, paint)
                    paint.pathEffect = null
                }
            }
            if (axisLeft.drawAxisLine) canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint)
        }
        // The right axis gets at most its line, never labels or grid lines, though MPAndroidChart
        // draws labels for an enabled right axis.
        if (axisRight.isEnabled && axisRight.drawAxisLine) canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint)
        if (xAxis.isEnabled) {
            if (xAxis.drawAxisLine) canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.LEFT
            for ((x, label) in xLabels) {
                if (xAxis.drawGridLines) canvas.drawLine(px(x), plot.top, px(x), plot.bottom, paint)
                canvas.save()
                canvas.translate(px(x), plot.bottom + pad / 2)
                canvas.rotate(xAxis.labelRotationAngle)
                canvas.drawText(label, 0f, paint.textSize, paint)
                canvas.restore()
            }
        }

        for (set in sets) {
            if (set.entries.isEmpty()) continue
            val line = Path()
            set.entries.forEachIndexed { i, e -> if (i == 0) line.moveTo(px(e.x), py(e.y)) else line.lineTo(px(e.x), py(e.y)) }
            val fill = set.fillDrawable
            if (set.filled && fill != null) {
                val area = Path(line)
                area.lineTo(px(set.entries.last().x), plot.bottom)
                area.lineTo(px(set.entries.first().x), plot.bottom)
                area.close()
                canvas.save()
                canvas.clipPath(area)
                fill.setBounds(plot.left.toInt(), plot.top.toInt(), plot.right.toInt(), plot.bottom.toInt())
                fill.draw(canvas)
                canvas.restore()
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            canvas.drawPath(line, paint)
            paint.style = Paint.Style.FILL
            paint.color = set.circleColor
            for (e in set.entries) canvas.drawCircle(px(e.x), py(e.y), set.circleRadius * density, paint)
        }
    }

    private fun format(v: Float) = if (v == v.toInt().toFloat()) v.toInt().toString() else String.format("%.1f", v)
}
