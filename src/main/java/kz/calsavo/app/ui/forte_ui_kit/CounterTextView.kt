/*
 * Shows a number on an oval background whose tint is chosen from the counter_style XML attribute.
 * Style 0 uses selector_color_counter_ui_kit, and any other value uses the blue selector. setCount
 * writes the number and shows null as 0.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tbuonomo.viewpagerdotsindicator.setPaddingHorizontal
import com.tbuonomo.viewpagerdotsindicator.setPaddingVertical

class CounterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    companion object {
        private const val VERTICAL_PADDING = 4
        private const val HORIZONTAL_PADDING = 12

        private const val RED_STYLE = 0
    }

    init {
        setBackgroundResource(R.drawable.oval_ui_kit)
        setTextColor(ContextCompat.getColor(context, R.color.white_color))
        // Sets the initial text to "0" so a counter is never blank.
        setCount(null)
        setPaddingVertical(VERTICAL_PADDING)
        setPaddingHorizontal(HORIZONTAL_PADDING)

        // Without attrs, for example when built in code, no tint list is set and the oval drawable
        // keeps its own color.
        attrs?.let {
            val values = context.theme.obtainStyledAttributes(
                it,
                R.styleable.CounterTextView,
                0,
                0
            )

            // When the attribute is absent, the default 0 selects the RED_STYLE branch.
            val colorStyle: Int = values.getInteger(R.styleable.CounterTextView_counter_style, 0)

            backgroundTintList = when (colorStyle) {
                RED_STYLE -> ContextCompat.getColorStateList(
                    context,
                    R.color.selector_color_counter_ui_kit
                )
                else -> ContextCompat.getColorStateList(
                    context,
                    R.color.selector_color_counter_blue_ui_kit
                )
            }

            // Recycled only after every attribute has been read, because the TypedArray cannot be
            // used afterwards.
            values.recycle()
        }
    }

    fun setCount(value: Int?) {
        // setCount(null) shows "0", and setCount(-5) shows "-5".
        super.setText((value ?: 0).toString())
    }
}
