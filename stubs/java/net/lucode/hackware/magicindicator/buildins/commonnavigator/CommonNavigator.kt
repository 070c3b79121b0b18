// Small replacement for MagicIndicator's CommonNavigator: a row of the adapter's titles with its indicator drawn over them
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context) {
    var adapter: CommonNavigatorAdapter? = null
    private var adjustMode = false
    /**
     * The titles sit in a plain LinearLayout that never scrolls, unlike the library, which puts
     * them in a HorizontalScrollView when adjust mode is off.
     */
    private val titles = LinearLayout(context)
    private var indicator: IPagerIndicator? = null
    private var selected = 0

    /** Adjust mode shares the width equally among the titles; otherwise each is as wide as its text. */
    fun setAdjustMode(adjustMode: Boolean) {
        this.adjustMode = adjustMode
    }

    internal fun build() {
        removeAllViews()
        titles.removeAllViews()
        val a = adapter ?: return
        for (i in 0 until a.getCount()) {
            val params = if (adjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            titles.addView(a.getTitleView(context, i) as View, params)
        }
        addView(titles, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val line = a.getIndicator(context)
        indicator = line
        addView(line as View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onPageSelected(selected)
    }

    internal fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until titles.childCount) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == position) title.onSelected() else title.onDeselected()
        }
        titles.getChildAt(position)?.let { indicator?.onPageSelected(it) }
    }
}
