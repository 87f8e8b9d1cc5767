/*
 * A view that measures as a square whose side is its measured height, capped at 56dp.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import kz.calsavo.app.core.extension.dpToPx

class SquareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Heights above 56dp in pixels are cut down to it, and smaller heights are kept. Example:
        // a 40dp height gives a 40dp square.
        val sideBorder = if (measuredHeight > 56f.dpToPx(context)) 56f.dpToPx(context) else measuredHeight
        // Set width as side border
        setMeasuredDimension(sideBorder, sideBorder)
    }
}
