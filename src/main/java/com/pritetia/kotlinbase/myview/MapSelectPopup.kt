/*
 * Shows a popup attached beside an anchor that switches the map between the normal and satellite
 * types. The choice is kept in SPUtils under the ditutype key and read on creation to highlight
 * the current option. Each tap writes the new choice, sets the type on mMap when it is non-null,
 * and closes the popup after 300 ms.
 */
package com.pritetia.kotlinbase.myview

import android.content.Context
import com.amap.api.maps2d.AMap
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.HorizontalAttachPopupView
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.pop_attach_type.view.*

class MapSelectPopup(context: Context, var mMap: AMap?) : HorizontalAttachPopupView(context) {
    companion object {
        /**
         * This is the key under which the selected map type is stored in SPUtils; as a public
         * constant it can also be read outside this class.
         */
        const val ditutype = "ditutype"
    }


    override fun onCreate() {
        super.onCreate()

        // A missing entry defaults to MAP_TYPE_NORMAL, so first use highlights the vector option,
        // and any other stored value highlights the 3D option.
        if (SPUtils.getInstance().getInt(ditutype, AMap.MAP_TYPE_NORMAL) == AMap.MAP_TYPE_NORMAL) {
            tv_vector.setTextColor(resources.getColor(R.color.app_blue))
            tv_3d.setTextColor(resources.getColor(R.color.text_shallow_black))
            rb_vector_bg.visibility = android.view.View.VISIBLE
            rb_3d_bg.visibility = android.view.View.GONE
        } else {
            tv_3d.setTextColor(resources.getColor(R.color.app_blue))
            tv_vector.setTextColor(resources.getColor(R.color.text_shallow_black))
            rb_3d_bg.visibility = android.view.View.VISIBLE
            rb_vector_bg.visibility = android.view.View.GONE
        }

        cl_vector.setOnClickListener {
            tv_vector.setTextColor(resources.getColor(R.color.app_blue))
            tv_3d.setTextColor(resources.getColor(R.color.text_shallow_black))
            rb_vector_bg.visibility = android.view.View.VISIBLE
            rb_3d_bg.visibility = android.view.View.GONE
            SPUtils.getInstance().put(ditutype, AMap.MAP_TYPE_NORMAL)
            mMap?.mapType = AMap.MAP_TYPE_NORMAL
            delayDismiss(300)
        }

        cl_3d.setOnClickListener {
            tv_3d.setTextColor(resources.getColor(R.color.app_blue))
            tv_vector.setTextColor(resources.getColor(R.color.text_shallow_black))
            rb_3d_bg.visibility = android.view.View.VISIBLE
            rb_vector_bg.visibility = android.view.View.GONE
            SPUtils.getInstance().put(ditutype, AMap.MAP_TYPE_SATELLITE)
            mMap?.mapType = AMap.MAP_TYPE_SATELLITE
            delayDismiss(300)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_attach_type
    }
}
