/*
 * Builds a compound view from the icon-and-text layout. It fills the image, text and text
 * appearance from the src, text and textAppearance XML attributes, read once during construction.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import kz.calsavo.app.R

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val view = inflate(context, R.layout.view_icon_text_view, this)

        // Attributes are resolved against the current theme and defStyleAttr. The array is
        // recycled right after applyAttributes, so it must not be kept beyond that call.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.IconTextView,
            defStyleAttr,
            0
        )
        applyAttributes(view, typedArray)
        typedArray.recycle()
    }

    private fun applyAttributes(view: View, typedArray: TypedArray) {
        with(view) {
            val drawable = typedArray.getDrawable(R.styleable.IconTextView_android_src)
            findViewById<ImageView>(R.id.imageView).setImageDrawable(drawable)

            // A missing text attribute leaves the label empty rather than null.
            val text = typedArray.getString(R.styleable.IconTextView_android_text) ?: ""
            findViewById<TextView>(R.id.textView).apply {
                setText(text)
                val textAppearance = typedArray.getResourceId(
                    R.styleable.IconTextView_android_textAppearance,
                    -1
                )
                // getResourceId returns -1 when the attribute is absent, so only a real resource
                // id replaces the layout's own text appearance.
                if (textAppearance > 0) {
                    TextViewCompat.setTextAppearance(this, textAppearance)
                }
            }
        }
    }
}
