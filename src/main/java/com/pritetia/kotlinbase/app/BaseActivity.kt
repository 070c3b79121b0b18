package com.pritetia.kotlinbase.app

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.weilan.watermap.R

/**
 * Sets getLayout() as the content view, binds the views (the title bar through BaseActivity_ViewBinding,
 * each screen's own views through its *_ViewBinding), then calls initEventAndData().
 * The title bar views are null when the layout has no title bar.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var mContext: Context

    // @JvmField: a property getter getTitle() would clash with Activity.getTitle()
    @JvmField
    @BindView(R.id.title)
    var title: TextView? = null

    @JvmField
    @BindView(R.id.back)
    var back: View? = null

    @JvmField
    @BindView(R.id.ib_more)
    var ib_more: ImageView? = null

    @JvmField
    @BindView(R.id.moreText)
    var moreText: TextView? = null

    abstract fun getLayout(): Int

    abstract fun initEventAndData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        mContext = this
        ButterKnife.bind(this)
        initEventAndData()
    }
}
