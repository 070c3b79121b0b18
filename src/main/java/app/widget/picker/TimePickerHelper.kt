/*
 * Builds a date picker that shows only year, month and day, opens as a dialog anchored to the
 * bottom of the screen and starts on the current date. When the user confirms, DateSelectListener
 * formats the chosen date as yyyy-MM-dd, writes it into the given TextView and passes the same
 * string to the optional onSelect callback. The listeners for wheel changes and for cancel do
 * nothing, so scrolling or cancelling leaves the TextView unchanged. The wheels are cyclic, seven
 * items are visible, and the centre text and the submit button share one accent colour.
 */
package app.widget.picker

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.weilan.watermap.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimePickerHelper {
    /**
     * The picker is returned without being shown, so callers display it themselves.
     */
    fun initTimePicker(dateView: TextView, context: Activity, onSelect: ((String)->Unit)? = null): TimePickerView {
        val pvTime = TimePickerBuilder(context, DateSelectListener(dateView, onSelect))
            .setTimeSelectChangeListener(EmptyTimeChangeListener)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(EmptyCancelClickListener)
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .setCancelText(" ")
            .setSubmitText("确定")
            .setTitleSize(18)
            .setTitleText("请选择日期")
            .setOutSideCancelable(true)
            .isCyclic(true)
            .setTitleColor(Color.parseColor("#343434"))
            .setSubmitColor(Color.parseColor("#007EFF"))
            .setTitleBgColor(Color.WHITE)
            .setDate(Calendar.getInstance())
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .setTextColorCenter(Color.parseColor("#007EFF"))
            .setDividerColor(Color.TRANSPARENT)
            .build();
        // 设置显示位置
        val dialog = pvTime.dialog
        // When the picker has a dialog, its content container stretches to full width with zero
        // side margins and is pinned to the bottom.
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.dialogContainerLayout.setLayoutParams(params);
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                // The window is given the slide animation, bottom gravity and a 0.3 dim behind it,
                // to match the container layout.
                dialogWindow.setWindowAnimations(
                    R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM); // 底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return pvTime;
    }
    object EmptyTimeChangeListener : OnTimeSelectChangeListener{
        override fun onTimeSelectChanged(date: Date?) {
        }
    }
    object EmptyCancelClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }

    }
    /**
     * The TextView is written only on confirm and never while the wheels move.
     */
    class DateSelectListener(private val dateView: TextView, private val onSelect: ((String)->Unit)?) : OnTimeSelectListener{
        override fun onTimeSelect(date: Date?, v: View?) {
            // The pattern pads the month and day to two digits and uses the default locale and
            // time zone.
            val format = SimpleDateFormat("yyyy-MM-dd").format(date);
            dateView.text = format
            onSelect?.invoke(format)
        }
    }
}
