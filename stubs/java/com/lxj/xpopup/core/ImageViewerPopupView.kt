// Small replacement for XPopup's image viewer: one image full screen on black, loaded by the caller's XPopupImageLoader; a tap closes it
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupImageLoader

class ImageViewerPopupView(context: Context, private val url: Any, private val loader: XPopupImageLoader) :
    BasePopupView(context) {

    override fun containerParams(): LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    override fun onCreate() {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        popupContainer.setBackgroundColor(Color.BLACK)
        popupContainer.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        popupContainer.setOnClickListener { dismiss() }
        loader.loadImage(0, url, image)
    }
}
