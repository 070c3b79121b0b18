// Small replacement for MagicIndicator's ColorTransitionPagerTitleView: a centred title in the selected or the normal colour
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

open class ColorTransitionPagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        val pad = (10 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        setSingleLine()
    }

    /**
     * The colour switches at once on selection, while the library blends it as pages scroll.
     */
    override fun onSelected() = setTextColor(selectedColor)

    override fun onDeselected() = setTextColor(normalColor)
}
