package org.belbezo.evc.android.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.annotation.AnimRes

/**
 * Plays the view animation [animRes] on this view with [interpolator] over [duration] ms: [action]
 * runs on the view when the animation starts (the home screen makes its views visible there),
 * [callback] when it ends (to chain the next animation).
 */
fun View.animate(
    @AnimRes animRes: Int,
    interpolator: Interpolator,
    duration: Long,
    callback: (View) -> Unit = {},
    action: (View) -> Unit = {},
) {
    val animation = AnimationUtils.loadAnimation(context, animRes)
    animation.interpolator = interpolator
    animation.duration = duration
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = action(this@animate)

        override fun onAnimationEnd(animation: Animation) = callback(this@animate)

        override fun onAnimationRepeat(animation: Animation) = Unit
    })
    startAnimation(animation)
}
