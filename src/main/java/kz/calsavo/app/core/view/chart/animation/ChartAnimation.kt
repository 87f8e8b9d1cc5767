/*
 * Base for chart animations with a shared duration and interpolator; subclasses animate entries
 * from a start position and call back when done.
 */
package kz.calsavo.app.core.view.chart.animation

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

abstract class ChartAnimation<T> {

    companion object {
        private const val DEFAULT_DURATION = 1000L
    }

    var duration: Long = DEFAULT_DURATION

    var interpolator: Interpolator = DecelerateInterpolator()

    abstract fun animateFrom(
            startPosition: Float,
            entries: List<T>,
            callback: () -> Unit
    ): ChartAnimation<T>
}
