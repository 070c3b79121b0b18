package lib.base.common.util

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows a picked picture (a file path) in an ImageView.
 */
object PickerImageLoader {
    fun load(activity: Activity, imageView: ImageView, path: String) {
        Glide.with(activity).load(path).into(imageView)
    }
}
