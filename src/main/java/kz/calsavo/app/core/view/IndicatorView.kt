/*
 * Draws a horizontal row of equal-size dots, one per item, and marks the item at selectedItemIndex
 * by giving the shared drawable the selected state. Properties that change the row's size (count,
 * dot size, spacing) request a new layout. Properties that only change appearance (selection,
 * drawable) just redraw. Each setter does nothing when the value is unchanged. onMeasure sizes the
 * row through measureDimension, and onDraw lays the dots out left to right from the start padding.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.min
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.dp

class IndicatorView(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var itemsCount: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    var selectedItemIndex: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private val selectedState = intArrayOf(android.R.attr.state_selected)
    private val unselectedState: IntArray = intArrayOf()

    /**
     * One drawable serves every dot, and onDraw resets its bounds and state for each item. It
     * needs a state_selected variant for the selected dot to look any different.
     */
    var indicatorDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.circle_indicator)!!
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var indicatorSize: Int = 8.dp
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    var indicatorSpacing: Int = 12.dp
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example with the defaults (8dp size, 12dp spacing) and 3 items: 3×8 + 2×12 = 48dp, plus
        // minimum width and padding. With 0 items the spacing term is 0.
        val desiredWidth = indicatorSize * itemsCount + indicatorSpacing * (itemsCount - 1).coerceAtLeast(0) +
                suggestedMinimumWidth + paddingLeft + paddingRight

        // Height is one dot tall, plus the minimum height and the vertical padding.
        val desiredHeight = indicatorSize + suggestedMinimumHeight + paddingTop + paddingBottom

        val width = measureDimension(desiredWidth, widthMeasureSpec)
        val height = measureDimension(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    /**
     * Honours the parent's constraint. EXACTLY takes the given size. AT_MOST caps the desired
     * size, so 48dp wanted under a 30dp limit gives 30dp. UNSPECIFIED takes the desired size as
     * is.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = min(desiredSize, specSize)
        } else {
            result = desiredSize
        }

        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var startX = paddingStart
        val top = paddingTop

        // Each dot moves right by indicatorSize + indicatorSpacing. An index outside 0 until
        // itemsCount leaves every dot unselected.
        for (i in 0 until itemsCount) {
            val drawable = indicatorDrawable
            drawable.setBounds(startX, top, startX + indicatorSize, top + indicatorSize)

            val state = if (i == selectedItemIndex) selectedState else unselectedState
            drawable.setState(state)

            drawable.draw(canvas)
            startX += indicatorSize + indicatorSpacing
        }
    }
}
