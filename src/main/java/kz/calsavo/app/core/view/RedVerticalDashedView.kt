/*
 * Draws a single dashed vertical line down the horizontal center of the view in
 * kit_color_icon_purple, with dash and gap lengths taken from the stroke_margin dimension.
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

class RedVerticalDashedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var paint: Paint = Paint()
    private var path: Path = Path()
    private var margin: Float = resources.getDimension(R.dimen.stroke_margin)

    init {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.stroke_width)
            color = ContextCompat.getColor(context, R.color.kit_color_icon_purple)
            // Dash and gap are each 0.8 of stroke_margin with phase 0, so the pattern opens with a
            // dash at the top edge.
            pathEffect = DashPathEffect(floatArrayOf(margin * 0.8f, margin * 0.8f), 0f)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        path.apply {
            // The path is reset on each draw so that a size change does not leave the old line in
            // it.
            reset()
            // Вертикальная линия по центру ширины, от верхнего края до нижнего
            moveTo(width / 2F, 0F)
            lineTo(
                width / 2F,
                height.toFloat()
            )
        }

        canvas?.drawPath(path, paint)
    }

}
