// Small replacement for XPopup's XPopupImageLoader: how the image viewer gets its picture
package com.lxj.xpopup.interfaces

import android.content.Context
import android.widget.ImageView
import java.io.File

interface XPopupImageLoader {
    fun loadImage(position: Int, url: Any, imageView: ImageView)
    fun getImageFile(context: Context, uri: Any): File?
}
