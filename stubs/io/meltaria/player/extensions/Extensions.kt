// Stand-in for the Meltaria player framework's extensions (outside code): option, unit and view helpers.
package io.meltaria.player.extensions

import android.animation.AnimatorInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import kotlin.math.abs

fun Options.isChromeless(): Boolean = this["chromeless"] as? Boolean ?: false

/** A dimension resource id as pixels. */
fun Int.inPixels(): Int = BaseObject.applicationContext.resources.getDimensionPixelSize(this)

/** Seconds as "mm:ss" (or "h:mm:ss"). */
fun Double.asTimeInterval(): String {
    val total = if (isNaN()) 0L else toLong()
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}

fun Int.asTimeInterval(): String = toDouble().asTimeInterval()

fun Double.equalsDelta(other: Double, delta: Double): Boolean = abs(this - other) <= delta

/** Milliseconds as seconds. */
fun Double.toSeconds(): Double = this / 1000.0

/** Runs an anim or animator resource on the view, then [onEnd]. */
fun View.animate(resource: Int, onEnd: (() -> Unit)? = null) {
    if (resources.getResourceTypeName(resource) == "animator") {
        AnimatorInflater.loadAnimator(context, resource).apply {
            setTarget(this@animate)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd?.invoke()
                }
            })
        }.start()
    } else {
        startAnimation(AnimationUtils.loadAnimation(context, resource).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    onEnd?.invoke()
                }
            })
        })
    }
}
