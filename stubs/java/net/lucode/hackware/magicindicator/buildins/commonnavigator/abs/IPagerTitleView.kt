// Small replacement for MagicIndicator's IPagerTitleView: a title view told when its page is selected or not
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerTitleView {
    fun onSelected()
    fun onDeselected()
}
