package com.pritetia.kotlinbase.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.bean.WaterType
import com.pritetia.kotlinbase.event.LakeDetail

object CommonUtils {
    /**
     * The lakes and rivers last loaded, shared by every screen.
     */
    val cacheLakeRiver: MutableList<LakeDetail> = mutableListOf()

    /**
     * The stored login token, "0" when none is stored.
     */
    fun getToken(): String = SPUtils.getInstance().getString(Constants.TOKEN, "0")

    /**
     * The label of a WaterType code ("lake" gives "湖泊"), "" for an unknown code.
     */
    fun getWaterTypeName(code: String): String = WaterType.values().find { it.code == code }?.desc ?: ""

    /**
     * Measures the view at its wanted size, lays it out and draws it into a new bitmap.
     */
    fun convertViewToBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
