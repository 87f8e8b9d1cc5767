/*
 * Strokes a dashed outline around the view's bounds with rounded corners. The corner size and dash
 * length come from one margin dimension, and the color comes from an XML attribute. The path is
 * rebuilt from the current width and height on each draw.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kz.calsavo.app.R

class DashedView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val path = Path()
    private var margin: Float = resources.getDimension(R.dimen.stroke_margin)

    init {
        parseAttributes()
        with(paint) {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.stroke_width)
            // Dashes and gaps are each 0.8 * margin long, starting with no phase offset.
            pathEffect = DashPathEffect(floatArrayOf(margin * 0.8f, margin * 0.8f), 0f)
        }
    }

    private fun parseAttributes() {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DashedView,
            defStyleAttr, 0
        )
        paint.color = typedArray.getColor(R.styleable.DashedView_dash_color, ContextCompat.getColor(context, R.color.kit_color_icon_gray_30))
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Reset is needed because the same Path is reused, and segments would pile up across
        // draws.
        path.reset()
        // Goes anticlockwise from (0, 3 * margin), down the left edge and along the bottom to
        // width - 10 * margin. The bottom-right curve rises to a third of the height on the right
        // edge, then the path runs up the right edge, across the top and back to the start.
        // Example: margin 4, width 200, height 100 makes the bottom run end at x = 160 and the
        // curve meet the right edge at y ≈ 33.3.
        path.apply {
            moveTo(0f, margin * 3)
            lineTo(0f, height - margin * 3)
            quadTo(0f, height.toFloat(), margin * 3, height.toFloat())
            lineTo(width - 10 * margin, height.toFloat())
            quadTo(width - margin, height - margin, width.toFloat(), height / 3f)
            lineTo(width.toFloat(), margin * 3)
            quadTo(width.toFloat(), 0f, width - margin * 3, 0f)
            lineTo(2 * margin, 0f)
            quadTo(0f, 0f, 0f, margin * 3)
        }
        canvas?.drawPath(path, paint)
    }
}
