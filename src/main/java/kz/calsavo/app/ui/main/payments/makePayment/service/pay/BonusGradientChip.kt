/*
 * A Chip that paints its label with a three-colour linear gradient. Whenever the callback given to
 * AmountTextWatcher runs, it rebuilds the shader from the measured text width and rotates it by
 * the shared 45-degree matrix.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet

import com.google.android.material.chip.Chip

import kz.calsavo.app.core.platform.AmountTextWatcher

class BonusGradientChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Chip(context, attrs, defStyleAttr) {

    private val customMatrix = Matrix().apply { setRotate(45F) }
    private val colors = intArrayOf(
        Color.parseColor("#67EDFA"), Color.parseColor("#AA75F9"), Color.parseColor("#FF66A5")
    )
    /**
     * These are the stops for the three colours; with CLAMP, the part of the line before 0.1 takes
     * the first colour.
     */
    private val colorFill = floatArrayOf(0.1F, 0.7F, 1F)

    init {
        addTextChangedListener(AmountTextWatcher {
            val textWidth = paint.measureText(text.toString())

            // For example, a width of 100 and a text size of 40 give a line from (-135, 0) to
            // (100, 40) before rotation.
            val shader = LinearGradient(
                -135F,
                0F,
                textWidth,
                textSize,
                colors,
                colorFill,
                Shader.TileMode.CLAMP
            )

            shader.setLocalMatrix(customMatrix)
            paint.shader = shader
        })
    }
}
