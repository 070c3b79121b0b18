// Small replacement for MagicIndicator's MagicIndicator: the layout view that holds a CommonNavigator and passes page changes to it
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var navigator: CommonNavigator? = null

    fun setNavigator(navigator: CommonNavigator) {
        removeAllViews()
        this.navigator = navigator
        addView(navigator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        navigator.build()
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }
}
