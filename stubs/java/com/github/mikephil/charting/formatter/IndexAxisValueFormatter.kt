// Plain stand-in for MPAndroidChart's IndexAxisValueFormatter: the label of an x value is values[x rounded], or "" outside them
package com.github.mikephil.charting.formatter

import kotlin.math.roundToInt

class IndexAxisValueFormatter(private val values: Array<String>) {
    fun getFormattedValue(value: Float): String = values.getOrNull(value.roundToInt()) ?: ""
}
