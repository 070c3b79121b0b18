// Small replacement for MagicIndicator's IPagerIndicator: an indicator view told which title view is selected
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.view.View

interface IPagerIndicator {
    fun onPageSelected(title: View)
}
