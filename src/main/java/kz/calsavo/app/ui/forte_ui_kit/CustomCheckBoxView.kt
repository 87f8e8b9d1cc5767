/*
 * Combines a text and a checkbox into one horizontal layout. It inflates the layout into itself,
 * takes android:text from XML, exposes both children, and forwards the enabled state to them.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ViewCustomCheckBoxLayoutBinding

class CustomCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewCustomCheckBoxLayoutBinding

    init {
        // inflate attaches the layout to this view, so bind(this) can find its children.
        inflate(context, R.layout.view_custom_check_box_layout, this)
        binding = ViewCustomCheckBoxLayoutBinding.bind(this)

        attrs?.let {
            // Index 0 refers to the only requested attribute, android.R.attr.text.
            val values = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text), 0, 0)
            // The text is set only when present, so the text from the layout stays otherwise.
            if (values.hasValue(0)) {
                setText(values.getText(0))
            }
            values.recycle()
        }
    }

    fun setText(text: CharSequence?) {
        binding.textStatement.text = text
    }

    val textView: TextView get() = binding.textStatement

    val checkBox: CheckBox get() = binding.checkBoxStatement

    /**
     * The listener is attached only to the text, so taps on the checkbox do not trigger it.
     */
    fun setOnTextClickListener(onClick: () -> Unit) {
        binding.textStatement.setSafeOnClickListener {
            onClick.invoke()
        }
    }

    /**
     * super.setEnabled is not called, so only the two children change state; the container's own
     * isEnabled stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.textStatement.isEnabled = enabled
        binding.checkBoxStatement.isEnabled = enabled
        invalidate()
    }
}
