// Small replacement for Matisse: hands image picking on to the system picker (ACTION_GET_CONTENT) and reads back the chosen Uris
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zhihu.matisse.engine.impl.GlideEngine

class Matisse private constructor(private val activity: Activity) {

    fun choose(types: Set<MimeType>) = SelectionCreator(activity, types)

    companion object {
        /** The limit of the last picker started; obtainResult keeps at most this many. */
        internal var maxSelectable = 1

        @JvmStatic
        fun from(activity: Activity) = Matisse(activity)

        @JvmStatic
        fun obtainResult(data: Intent?): List<Uri> {
            val uris = mutableListOf<Uri>()
            val clip = data?.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
            } else {
                data?.data?.let { uris.add(it) }
            }
            return uris.take(maxSelectable)
        }
    }
}

/** Counting, orientation, thumbnail scale, engine and preview belong to Matisse's own gallery and are ignored. */
class SelectionCreator internal constructor(private val activity: Activity, private val types: Set<MimeType>) {
    private var max = 1

    fun countable(countable: Boolean) = this
    fun maxSelectable(maxSelectable: Int) = apply { max = maxSelectable }
    fun restrictOrientation(orientation: Int) = this
    fun thumbnailScale(scale: Float) = this
    fun imageEngine(engine: GlideEngine) = this
    fun showPreview(showPreview: Boolean) = this

    fun forResult(requestCode: Int) {
        Matisse.maxSelectable = max
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (types.all { it.mimeType.startsWith("image/") }) "image/*" else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types.map { it.mimeType }.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1)
        activity.startActivityForResult(intent, requestCode)
    }
}
