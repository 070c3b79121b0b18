// Plain stand-in for MPAndroidChart's ILineDataSet: what LineChart reads from a line's data set
package com.github.mikephil.charting.interfaces.datasets

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.Entry

interface ILineDataSet {
    val entries: List<Entry>
    /** Line width and circle radius are in dp. */
    val lineWidth: Float
    val circleRadius: Float
    val color: Int
    val circleColor: Int
    val filled: Boolean
    val fillDrawable: Drawable?
}
