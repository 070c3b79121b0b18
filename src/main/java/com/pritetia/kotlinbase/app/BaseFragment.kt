/*
 * onAttach stores the context and host activity, and onCreateView inflates layoutId. onViewCreated
 * then binds the views, looks up the title bar and runs initView and getData, so subclasses can
 * use bound views in both hooks.
 */
package com.pritetia.kotlinbase.app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.weilan.watermap.R

/**
 * Inflates layoutId, binds the fragment's *_ViewBinding, finds the optional title bar (title, back),
 * then calls initView and getData once the view is ready.
 */
abstract class BaseFragment<T> : Fragment() {
    lateinit var mActivity: Activity
    lateinit var mContext: Context
    var title: TextView? = null
    var back: View? = null

    abstract val layoutId: Int

    abstract fun initView(view: View?, savedInstanceState: Bundle?)

    open fun getData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // findViewById gives null when the layout has no title or back, so both fields stay
        // nullable.
        title = view.findViewById(R.id.title)
        back = view.findViewById(R.id.back)
        initView(view, savedInstanceState)
        getData()
    }
}
