/*
 * Draws its image as a fill gauge. The image is rendered once into an offscreen bitmap sized in
 * onSizeChanged. It is drawn whole at half opacity, then drawn again fully opaque inside a clip
 * that covers the bottom `value` percent. Setting `value` redraws the view.
 */
package kz.calsavo.app.ui.auth.sign_up.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class HornView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Percentage filled, read as 0..100. A value above 100 makes clipTop negative, so the whole
     * image is opaque. A negative value pushes clipTop below the bottom, so nothing is opaque.
     */
    var value: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()
    private lateinit var drawCanvas: Canvas
    private lateinit var canvasBitmap: Bitmap

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A new bitmap is made for each size, so that the offscreen copy always matches the view's
        // area.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawCanvas = Canvas(canvasBitmap)
    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Example: value 30 and height 200 give (70 * 200) / 100 = 140, so the bottom 60 px are
        // drawn opaque.
        val clipTop = (100 - value) * viewHeight / 100

        // Draw into separate bitmap
        canvasBitmap.eraseColor(Color.TRANSPARENT)
        // The superclass renders the image into drawCanvas instead of the screen, so the same
        // pixels can be drawn twice with different alpha.
        super.onDraw(drawCanvas)

        // Paint the whole bitmap half-transparent
        paint.alpha = NOT_FILLED_ALPHA
        canvas.drawBitmap(canvasBitmap, 0f, 0f, paint)

        // Paint the filled part (bottom `value` percent) opaque
        canvas.clipRect(0f, clipTop, viewWidth, viewHeight)
        paint.alpha = FILLED_ALPHA
        canvas.drawBitmap(canvasBitmap, 0f, 0f, paint)
    }

    private companion object {
        private const val FILLED_ALPHA = 255
        /**
         * Integer division gives 127, roughly half opacity.
         */
        private const val NOT_FILLED_ALPHA = FILLED_ALPHA / 2
    }
}
