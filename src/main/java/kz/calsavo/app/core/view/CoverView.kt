/*
 * Draws a row of evenly spaced filled rectangles over the image, each with a light gray drop
 * shadow. The constructor reads the rectangle size, minimum gap and color from XML attributes.
 * onSizeChanged then works out how many rectangles fit in the new width and their step, and onDraw
 * paints them from x = 0 at the top edge. count and coverTotalWidth are public and only take
 * values here after the first size change, so nothing is drawn before layout.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kz.calsavo.app.R

class CoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var count: Int = 0
    var coverTotalWidth: Float = 0f
    var coverWidth: Float = 0f
    var coverHeight: Float = 0f
    var minDividerSize: Float = 0f

    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        setShadowLayer(1f, 0f, 1f, Color.LTGRAY)
    }

    init {
        // Software layer so the paint's shadow layer is rendered under the plain rectangles.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        context.theme.obtainStyledAttributes(attrs, R.styleable.CoverView, 0, 0)
            .apply {
                try {
                    coverWidth = getDimension(R.styleable.CoverView_cover_width, 0F)
                    coverHeight = getDimension(R.styleable.CoverView_cover_height, 0F)
                    minDividerSize = getDimension(R.styleable.CoverView_cover_min_divider_size, 0F)
                    paint.color = getColor(R.styleable.CoverView_cover_color, Color.LTGRAY)
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Rectangle i starts at coverTotalWidth * i, so coverTotalWidth is the step from one left edge
     * to the next, not a width.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        (0 until count).forEach { index ->
            val xStart = coverTotalWidth * index.toFloat()
            canvas?.drawRect(xStart, 0F, xStart + coverWidth, coverHeight, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skips layout when both sizes are zero, which would otherwise divide by zero below.
        if (coverWidth + minDividerSize == 0f) return

        val leftRightPadding = paddingLeft + paddingRight +
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        val availableSize: Float = w - leftRightPadding.toFloat()
        // Example: w = 300 with no padding or margins, coverWidth 40, minDividerSize 10 gives
        // count = 300 / 50 = 6.
        count = (availableSize / (coverWidth + minDividerSize)).toInt()
        // The count <= 1 branch avoids dividing by count - 1 = 0. Continuing the example, w /
        // count is integer division (50), so the step is 40 + 10 + (50 - 40 - 60 / 5) = 48.
        coverTotalWidth = if (count <= 1) coverWidth + minDividerSize else coverWidth + minDividerSize +
                (w / count - coverWidth - count * minDividerSize / (count - 1))
    }
}
