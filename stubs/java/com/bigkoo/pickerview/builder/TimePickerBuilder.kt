// Small replacement for Android-PickerView's TimePickerBuilder: keeps the options the app sets and builds a TimePickerView
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/** Wheel styling (item count, spacing, gradient, cyclic, labels, centre colour, divider) has no Android picker counterpart and is ignored. */
class TimePickerBuilder(context: Context?, internal val selectListener: OnTimeSelectListener) {
    internal val context: Context = context!!
    internal var changeListener: OnTimeSelectChangeListener? = null
    internal var cancelListener: View.OnClickListener? = null
    /** year, month, day, hour, minute, second; hours or minutes add a time picker. */
    internal var type = booleanArrayOf(true, true, true, false, false, false)
    internal var date: Calendar? = null
    internal var cancelText = "取消"
    internal var submitText = "确定"
    internal var titleText = ""
    internal var titleSize = 18
    internal var titleColor = Color.BLACK
    internal var submitColor = Color.BLUE
    internal var titleBgColor = Color.WHITE
    internal var outSideCancelable = true

    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener) = apply { changeListener = listener }
    fun setType(type: BooleanArray) = apply { this.type = type }
    /**
     * The flag is dropped here, whereas the library's builder stores it so that the picker is
     * shown inside a dialog.
     */
    fun isDialog(isDialog: Boolean) = this
    fun addOnCancelClickListener(listener: View.OnClickListener) = apply { cancelListener = listener }
    fun setItemVisibleCount(count: Int) = this
    fun setLineSpacingMultiplier(multiplier: Float) = this
    fun isAlphaGradient(alphaGradient: Boolean) = this
    fun setCancelText(text: String) = apply { cancelText = text }
    fun setSubmitText(text: String) = apply { submitText = text }
    fun setTitleSize(size: Int) = apply { titleSize = size }
    fun setTitleText(text: String) = apply { titleText = text }
    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }
    fun isCyclic(cyclic: Boolean) = this
    fun setTitleColor(color: Int) = apply { titleColor = color }
    fun setSubmitColor(color: Int) = apply { submitColor = color }
    fun setTitleBgColor(color: Int) = apply { titleBgColor = color }
    fun setDate(date: Calendar) = apply { this.date = date }
    fun setLabel(year: String, month: String, day: String, hours: String, minutes: String, seconds: String) = this
    fun isCenterLabel(centerLabel: Boolean) = this
    fun setTextColorCenter(color: Int) = this
    fun setDividerColor(color: Int) = this

    fun build(): TimePickerView = TimePickerView(this)
}
