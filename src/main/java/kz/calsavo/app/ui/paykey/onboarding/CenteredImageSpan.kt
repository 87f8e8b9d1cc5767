package kz.calsavo.app.ui.paykey.onboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * An icon inside a line of text, [widthInPx] wide (height kept in proportion) and centred on the
 * text's height instead of sitting on its baseline.
 */
class CenteredImageSpan(
    context: Context,
    @DrawableRes drawableRes: Int,
    widthInPx: Int
) : ImageSpan(scaled(context, drawableRes, widthInPx)) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val icon = drawable
        val fontMetrics = paint.fontMetricsInt
        // The middle of the text, measured from the baseline (ascent is negative).
        val textCenter = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (textCenter - icon.bounds.height() / 2).toFloat())
        icon.draw(canvas)
        canvas.restore()
    }

    private companion object {
        fun scaled(context: Context, @DrawableRes drawableRes: Int, widthInPx: Int): Drawable {
            val icon = requireNotNull(ContextCompat.getDrawable(context, drawableRes))
            val intrinsicWidth = icon.intrinsicWidth.takeIf { it > 0 } ?: widthInPx
            val height = (icon.intrinsicHeight.takeIf { it > 0 } ?: widthInPx) * widthInPx / intrinsicWidth
            icon.setBounds(0, 0, widthInPx, height)
            return icon
        }
    }
}
