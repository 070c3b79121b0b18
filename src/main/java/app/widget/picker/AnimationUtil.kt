package app.widget.picker

import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

object AnimationUtil {
    /**
     * A sideways shake of 10 px, swinging times times within one second.
     */
    fun shakeAnimation(times: Int): Animation {
        val animation = TranslateAnimation(0f, 10f, 0f, 0f)
        animation.interpolator = CycleInterpolator(times.toFloat())
        animation.duration = 1000
        return animation
    }
}
