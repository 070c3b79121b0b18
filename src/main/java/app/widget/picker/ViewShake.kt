/*
 * Adds a View extension that requests focus and plays AnimationUtil's shake animation for the
 * given times.
 */
package app.widget.picker

import android.view.View

fun View.shake(times:Int = 3) {
    val shakeAnimation = AnimationUtil.shakeAnimation(times)
    requestFocus()
    startAnimation(shakeAnimation)
}
