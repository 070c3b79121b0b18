/*
 * Shows one lake or river passed as a LakeDetail under the "data" extra, filling its name,
 * boundary, area, position and liability subject, plus a grade label with a matching colour
 * swatch. The more button in the title bar opens MonitorActivity.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import android.widget.TextView
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.LakeDetail
import app.image.transform.callback.MonitorNavigator
import com.weilan.watermap.R

class LakeDetailActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_lake_detail
    override fun initEventAndData() {
        title!!.text="河湖详情"
        ib_more!!.visibility = View.VISIBLE;
        ib_more!!.setOnClickListener {
            MonitorNavigator
                .newIntent(this)
                .to(MonitorActivity::class.java)
                .launch()
        }
        var bundle = intent?.extras
        // Throws if the intent has no extras; a missing or null "data" entry skips the block below
        // and leaves the layout's own text in place.
        var data = bundle!!.get("data") as LakeDetail?
        if (data!=null){
            findViewById<TextView>(R.id.tv_name).text = data!!.name+"概况"
            findViewById<TextView>(R.id.tv_name2).text = data!!.name
            findViewById<TextView>(R.id.tv_bianjie).text = data!!.boundary
            findViewById<TextView>(R.id.tv_area).text = data!!.acreage
            findViewById<TextView>(R.id.tv_addr).text = data!!.position
            findViewById<TextView>(R.id.tv_subject).text = data!!.liabilitySubject
            // Grades 1 to 5 map to Roman-numeral labels and the level_1 to level_5 colours; any
            // other grade clears the label and leaves the background of v_level as the layout set
            // it.
            when(data!!.grade){
                1-> {
                    findViewById<TextView>(R.id.tv_level).text = "Ⅰ级"
                    findViewById<View>(R.id.v_level).setBackground(getDrawable(R.color.level_1))
                }
                2-> {
                    findViewById<TextView>(R.id.tv_level).text = "Ⅱ级"
                    findViewById<View>(R.id.v_level).setBackground(getDrawable(R.color.level_2))
                }
                3-> {
                    findViewById<TextView>(R.id.tv_level).text = "Ⅲ级"
                    findViewById<View>(R.id.v_level).setBackground(getDrawable(R.color.level_3))
                }
                4-> {
                    findViewById<TextView>(R.id.tv_level).text = "Ⅳ级"
                    findViewById<View>(R.id.v_level).setBackground(getDrawable(R.color.level_4))
                }
                5-> {
                    findViewById<TextView>(R.id.tv_level).text = "V级"
                    findViewById<View>(R.id.v_level).setBackground(getDrawable(R.color.level_5))
                }
                else ->
                    findViewById<TextView>(R.id.tv_level).text = ""
            }
        }

    }
}
