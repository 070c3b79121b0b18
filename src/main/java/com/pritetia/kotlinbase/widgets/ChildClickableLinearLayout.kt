package com.pritetia.kotlinbase.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A LinearLayout that can keep touches and focus from its children: setChildClickable(false)
 * intercepts every touch and blocks focus on descendants, setChildClickable(true) gives both back.
 */
class ChildClickableLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var childClickable = true

    fun setChildClickable(clickable: Boolean) {
        childClickable = clickable
        descendantFocusability = if (clickable) FOCUS_AFTER_DESCENDANTS else FOCUS_BLOCK_DESCENDANTS
        if (!clickable) focusedChild?.clearFocus()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !childClickable || super.onInterceptTouchEvent(ev)
    }
}
