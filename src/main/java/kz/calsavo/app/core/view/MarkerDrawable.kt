/*
 * A Drawable that stacks a tinted marker shape, a white icon and an optional blue dot, drawn in
 * that order. The marker fills the bounds and sets the intrinsic size and opacity. The icon is
 * scaled to half the bounds' width with its aspect ratio kept. Alpha and colour filter are passed
 * to each layer that exists.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kz.calsavo.app.R

class MarkerDrawable(
    context: Context,
    markerColor: Int,
    @DrawableRes icon: Int,
    isForEmployeesOnly: Boolean = false
) : Drawable() {

    private val marker: Drawable
    private val icon: Drawable
    /**
     * Null unless isForEmployeesOnly; draw, setAlpha and setColorFilter skip the dot when it is
     * null.
     */
    private val dotPaint: Paint?

    init {
        marker = ContextCompat.getDrawable(context, R.drawable.ic_marker_shape)!!
        // markerColor is a colour resource id, resolved here before tinting.
        DrawableCompat.setTint(marker, ContextCompat.getColor(context, markerColor))

        this.icon = ContextCompat.getDrawable(context, icon)!!
        DrawableCompat.setTint(this.icon, Color.WHITE)

        dotPaint = when (isForEmployeesOnly) {
            true -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(context, R.color.kit_color_icon_blue)
            }
            else -> null
        }
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        marker.bounds = r
        marker.draw(canvas)

        val markerWidth = r.width() / 2f
        // Keeps the icon's aspect ratio. A 96 px wide bounds gives a 48 px icon width, and a 24x32
        // icon then gets 48 / 24 * 32 = 64 px of height.
        val markerHeight = markerWidth / icon.intrinsicWidth * icon.intrinsicHeight

        // Both axes are centred on centerX, so bounds 0,0,96,128 place the icon's centre at (48,
        // 48).
        icon.setBounds(
            (r.centerX() - markerWidth / 2).toInt(),
            (r.centerX() - markerHeight / 2).toInt(),
            (r.centerX() + markerWidth / 2).toInt(),
            (r.centerX() + markerHeight / 2).toInt()
        )

        icon.draw(canvas)

        if (dotPaint != null) {
            // The radius is width / 8, so 96 px gives 12 and a circle at (84, 12) touching the top
            // and right edges, in coordinates counted from 0 rather than from bounds.left or
            // bounds.top.
            val dotRadius = (r.width() / 4f) / 2
            canvas.drawCircle(
                r.width() - dotRadius,
                dotRadius,
                dotRadius,
                dotPaint
            )
        }
    }

    override fun setAlpha(alpha: Int) {
        marker.alpha = alpha
        icon.alpha = alpha
        dotPaint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        marker.colorFilter = colorFilter
        icon.colorFilter = colorFilter
        dotPaint?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity() = marker.opacity

    /**
     * The size comes from the marker alone, because the icon and dot are laid out inside its
     * bounds.
     */
    override fun getIntrinsicWidth() = marker.intrinsicWidth
    override fun getIntrinsicHeight() = marker.intrinsicHeight
}
