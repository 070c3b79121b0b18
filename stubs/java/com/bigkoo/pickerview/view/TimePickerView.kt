// Small replacement for Android-PickerView's TimePickerView: a dialog with a title bar over Android's DatePicker (and TimePicker when hours or minutes are asked for)
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

class TimePickerView internal constructor(private val options: TimePickerBuilder) {
    private val context = options.context
    private val datePicker = DatePicker(context)
    /**
     * Either the hour or the minute flag brings in the whole 24-hour TimePicker, and
     * options.type[5] is never read, unlike the library, whose wheels follow each of its six
     * flags; the DatePicker is always shown whatever type[0] to type[2] say.
     */
    private val timePicker: TimePicker? = if (options.type[3] || options.type[4]) TimePicker(context) else null

    /** The dialog's content: title bar and pickers. Its parent is the dialog's FrameLayout. */
    val dialogContainerLayout: ViewGroup = LinearLayout(context)
    val dialog: Dialog = Dialog(context)

    init {
        val start = options.date ?: Calendar.getInstance()
        datePicker.init(start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH]) { _, _, _, _ ->
            options.changeListener?.onTimeSelectChanged(selectedDate())
        }
        timePicker?.apply {
            setIs24HourView(true)
            hour = start[Calendar.HOUR_OF_DAY]
            minute = start[Calendar.MINUTE]
            setOnTimeChangedListener { _, _, _ -> options.changeListener?.onTimeSelectChanged(selectedDate()) }
        }

        val cancel = barText(options.cancelText, Color.GRAY)
        val title = barText(options.titleText, options.titleColor).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize.toFloat())
        }
        val submit = barText(options.submitText, options.submitColor)
        cancel.setOnClickListener {
            options.cancelListener?.onClick(it)
            dialog.dismiss()
        }
        submit.setOnClickListener {
            options.selectListener.onTimeSelect(selectedDate(), it)
            dialog.dismiss()
        }
        val bar = LinearLayout(context)
        bar.setBackgroundColor(options.titleBgColor)
        bar.addView(cancel)
        bar.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(submit)

        (dialogContainerLayout as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar)
            addView(datePicker)
            if (timePicker != null) addView(timePicker)
        }
        dialog.setContentView(dialogContainerLayout)
        dialog.setCanceledOnTouchOutside(options.outSideCancelable)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun show() {
        dialog.show()
    }

    /**
     * Seconds are always zero here, as no seconds can be picked.
     */
    private fun selectedDate(): Date {
        val c = Calendar.getInstance()
        c.clear()
        c.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.hour)
            c.set(Calendar.MINUTE, timePicker.minute)
        }
        return c.time
    }

    private fun barText(text: String, color: Int) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
