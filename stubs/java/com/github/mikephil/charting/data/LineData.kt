// Plain stand-in for MPAndroidChart's Entry, LineDataSet and LineData: the points and line settings LineChart draws
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class Entry(val x: Float, val y: Float)

/** Values drawn at points, the curve mode, circle holes and the highlight colour are kept out of the plain drawing. */
class LineDataSet(override val entries: List<Entry>, val label: String) : ILineDataSet {
    override var lineWidth = 1f
    override var circleRadius = 4f
    override var color = Color.rgb(140, 234, 255)
    override var circleColor = Color.rgb(140, 234, 255)
    var highLightColor = Color.rgb(255, 187, 115)
    override var fillDrawable: Drawable? = null
    override var filled = false

    fun setDrawValues(enabled: Boolean) {}
    fun setMode(mode: Mode) {}
    fun setDrawCircleHole(enabled: Boolean) {}
    fun setDrawFilled(enabled: Boolean) {
        filled = enabled
    }

    enum class Mode { CUBIC_BEZIER }
}

class LineData(val dataSets: List<ILineDataSet>)
