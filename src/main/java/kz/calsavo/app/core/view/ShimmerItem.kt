/*
 * A plain view whose background is a rounded rectangle with a corner radius, tint color and alpha
 * fraction read from XML attributes.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View

import kz.calsavo.app.R

class ShimmerItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs) {

    init {
        // Without XML attributes nothing is set here. Unset attributes default to radius 0,
        // transparent color and full opacity.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ShimmerItem, defStyleAttr, 0)
            val radius = typedArray.getDimension(R.styleable.ShimmerItem_sv_radius, 0f)
            val backgroundColor = typedArray.getColor(R.styleable.ShimmerItem_sv_color, Color.TRANSPARENT)
            // The fraction is clamped to 0..1 and scaled to 0..255, so 0.5 becomes 127.
            val backgroundAlpha = typedArray.getFloat(R.styleable.ShimmerItem_sv_alpha, 1f).coerceIn(0f, 1f)
            val roundRect = RoundRectShape(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), null, null)
            val shapeDrawable = ShapeDrawable(roundRect).apply {
                setTint(backgroundColor)
                alpha = (MAX_ALPHA_VALUE * backgroundAlpha).toInt()
            }
            background = shapeDrawable
            // Recycled only after every attribute has been read.
            typedArray.recycle()
        }
    }

    companion object {
        private const val MAX_ALPHA_VALUE = 255
    }
}
