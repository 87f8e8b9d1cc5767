/*
 * Loads the rotate_center animation. fillAfter keeps the view in its final rotated state after the
 * animation ends.
 */
package kz.calsavo.app.core.utils

import android.content.Context
import android.view.animation.Animation
import kz.calsavo.app.R

object AnimationUtils {

    fun createRotateAnimation(context: Context): Animation {
        return android.view.animation.AnimationUtils.loadAnimation(context, R.anim.rotate_center)
            .apply {
                fillAfter = true
            }
    }
}
