package app.widget.picker

import java.text.SimpleDateFormat
import java.util.Calendar

object TimeConverter {
    /**
     * Shifts a "yyyy-MM-dd" date by days (negative goes back) and returns it in the same form.
     */
    fun add(date: String, days: Int): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = format.parse(date)
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return format.format(calendar.time)
    }

    /**
     * Turns a reading time "yyyy-MM-dd HH:mm:ss" into the short chart label "MM-dd HH:mm".
     */
    fun convet2(tt: String): String =
        SimpleDateFormat("MM-dd HH:mm").format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tt))
}
