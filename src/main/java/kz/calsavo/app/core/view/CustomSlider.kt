/*
 * Extends the Material Slider with an extra line drawn over the track, from its start to the spot
 * matching the value PROGRESS_START_VALUE. The line and the active track color depend on whether
 * the current value is above that mark, and both are re-checked on every draw.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.slider.Slider
import kz.calsavo.app.R

class CustomSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Slider(context, attrs) {

    private val progressPaint = Paint()
    var progressLineColor = R.color.magenta_500

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        // Offset of the mark as a fraction of valueTo. Example: trackWidth 400, side padding 20,
        // valueTo 10 gives 360 * 3 / 10 = 108, so endX = 128.
        val endPadding = (trackWidth - trackSidePadding * 2) * PROGRESS_START_VALUE / valueTo
        val endX = endPadding + trackSidePadding
        val startX = trackSidePadding.toFloat()
        val y = (measuredHeight / 2).toFloat()

        // Above the mark, the active track takes progressLineColor and the first stretch is
        // painted blue on top. At or below it, the whole active track is blue and no line is
        // drawn.
        if (this.value > PROGRESS_START_VALUE) {
            trackActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(context, progressLineColor))
            progressPaint.color = ContextCompat.getColor(context, R.color.blue_500)
            progressPaint.strokeCap = Paint.Cap.ROUND
            progressPaint.strokeWidth = trackHeight.toFloat()
            canvas?.drawLine(startX, y, endX, y, progressPaint)
        } else {
            progressPaint.color = ContextCompat.getColor(context, R.color.transparent)

            trackActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue_500))
        }
    }

    companion object {
        const val PROGRESS_START_VALUE = 3
    }

    /**
     * Passing false leaves the current color, so this can only switch to white.
     */
    fun setMagentaBackground(isMagenta: Boolean) {
        if (isMagenta) progressLineColor = R.color.white_color
    }
}
