// Plain stand-in for MPAndroidChart's chart components (description, legend, axes): keeps the settings LineChart draws with
package com.github.mikephil.charting.components

import android.graphics.DashPathEffect
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/** Description and legend: only switched on or off (the stand-in draws neither). */
open class ComponentBase {
    var isEnabled = true
}

open class AxisBase : ComponentBase() {
    /** Label text size in dp. */
    var textSize = 10f
    internal var drawAxisLine = true
    internal var drawGridLines = true
    internal var gridDash: DashPathEffect? = null

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun enableGridDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        gridDash = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }
}

class YAxis : AxisBase()

/** The stand-in always draws the x axis at the bottom. */
class XAxis : AxisBase() {
    var labelRotationAngle = 0f
    var position = XAxisPosition.BOTTOM
    var valueFormatter: IndexAxisValueFormatter? = null
    /** 0 means one label per entry; at most 25, spread evenly over the x range. */
    internal var labels = 0

    fun setLabelCount(count: Int, force: Boolean) {
        labels = count.coerceIn(0, 25)
    }

    enum class XAxisPosition { BOTTOM }
}
