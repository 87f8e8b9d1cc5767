/*
 * Builds an AnimationListener that runs the given lambda only when the animation ends.
 */
package kz.calsavo.app.core.platform.animation

import android.view.animation.Animation

/**
 * The lambda is marked crossinline because it is called from inside the anonymous object, not
 * inline.
 */
inline fun endAnimationListener(crossinline animationEnd: (animation: Animation?) -> Unit): Animation.AnimationListener = object : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        animationEnd(animation)
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
