/*
 * A leading-margin span that reserves room for a filled circular bullet and draws that bullet on
 * the span's first line, in bulletColor (opaque black by default).
 */
package kz.calsavo.app.core.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px

class BulletSpanCompat(
    @Px
    val bulletRadius: Int,
    @Px
    val gapWidth: Int = bulletRadius * 2,
    @ColorInt
    val bulletColor: Int = 0xFF000000.toInt()
) : LeadingMarginSpan {

    /**
     * The margin is the bullet's diameter plus the gap. With a radius of 4 px and the default gap
     * of 8 px, it comes to 16 px.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * bulletRadius + gapWidth
    }

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Draws only on the line where the span starts, so wrapped lines keep the indent without a
        // bullet.
        if ((text as Spanned).getSpanStart(this) == start) {
            // The paint is shared with text rendering, so its color and style are saved before the
            // fill and restored after it.
            paint.apply {
                val style = style
                val oldColor = color
                color = bulletColor
                setStyle(Paint.Style.FILL)
                // The centre is one radius from x in the paragraph direction (dir is -1 for
                // right-to-left) and vertically midway between top and bottom.
                canvas.drawCircle(
                    (x + dir * bulletRadius).toFloat(), (top + bottom) / 2.0f,
                    bulletRadius.toFloat(), this
                )
                color = oldColor
                setStyle(style)
            }

        }
    }
}
