/*
 * Wraps a Material text field with a trailing area that shows at most one of a text button, a
 * plain button, an icon or a dropdown arrow, chosen by an integer style. Construction inflates and
 * binds the layout, then applies optional XML attributes for text, hint, helper text, button text
 * and style, icon, length limit, input type, all-caps and suffix. Callers supply dropdown entries
 * through setOptions. Tapping the arrow opens a popup list under the field, and picking an entry
 * writes it into the field. Most other public methods pass straight through to the inner field or
 * its TextInputLayout.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ViewInputLayoutBinding

class InputLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Values of the button_style attribute, as read by setButtonStyle and setButtonText.
     */
    companion object {
        private const val STYLE_NO_BUTTON = 0
        private const val STYLE_TEXT_BUTTON = 1
        private const val STYLE_BUTTON = 2
        private const val STYLE_ICON = 3
        private const val STYLE_DROPDOWN = 4
    }

    private val binding: ViewInputLayoutBinding
    private var options: ArrayList<String> = arrayListOf()
    /**
     * Tracks the dropdown arrow's rotation: true means 0 degrees, and false means 180 degrees
     * while the popup is open.
     */
    private var isExpanded = true

    init {
        inflate(context, R.layout.view_input_layout, this)
        binding = ViewInputLayoutBinding.bind(this)

        // With no attributes nothing here runs, so the field keeps the layout's defaults and its
        // input filters stay untouched.
        attrs?.run {
            context.theme.obtainStyledAttributes(this, R.styleable.InputLayoutView, 0, 0)
                .apply {
                    // Length and all-caps filters are collected here and installed together at the
                    // end, replacing any filters the field already had.
                    val listFilter = mutableListOf<InputFilter>()
                    if (hasValue(R.styleable.InputLayoutView_text)) text =
                        getText(R.styleable.InputLayoutView_text)
                    if (hasValue(R.styleable.InputLayoutView_hint)) setHint(getText(R.styleable.InputLayoutView_hint))
                    if (hasValue(R.styleable.InputLayoutView_helper_text)) setHelperText(getText(R.styleable.InputLayoutView_helper_text))
                    // The style here defaults to STYLE_NO_BUTTON, which sets no text. Button
                    // text appears only when the style attribute is also 1 or 2.
                    if (hasValue(R.styleable.InputLayoutView_button_text)) setButtonText(
                        text = getText(R.styleable.InputLayoutView_button_text),
                        style = getInteger(R.styleable.InputLayoutView_button_style, STYLE_NO_BUTTON)
                    )
                    if (hasValue(R.styleable.InputLayoutView_button_style)) setButtonStyle(
                        getInteger(
                            R.styleable.InputLayoutView_button_style,
                            STYLE_NO_BUTTON
                        )
                    )
                    if (hasValue(R.styleable.InputLayoutView_icon_src)) setIconDrawable(
                        getDrawable(R.styleable.InputLayoutView_icon_src)
                    )
                    if (hasValue(R.styleable.InputLayoutView_max_length)) {
                        val max = getInteger(R.styleable.InputLayoutView_max_length, 1000)
                        listFilter.add(InputFilter.LengthFilter(max))
                    }
                    // The attribute's flags are applied as they are, replacing the layout's input
                    // type.
                    if (hasValue(R.styleable.InputLayoutView_android_inputType)) binding.editText.inputType =
                        getInteger(R.styleable.InputLayoutView_android_inputType, 1)
                    if (hasValue(R.styleable.InputLayoutView_android_textAllCaps) && getBoolean(
                            R.styleable.InputLayoutView_android_textAllCaps,
                            false
                        )
                    ) listFilter.add(InputFilter.AllCaps())
                    if (hasValue(R.styleable.InputLayoutView_suffixText)) {
                        binding.textInputLayout.suffixText =
                            getString(R.styleable.InputLayoutView_suffixText)
                    }
                    recycle()
                    binding.editText.filters = listFilter.toTypedArray()
                }
        }

        // The popup opens only when options exist. The arrow turns to 180 degrees on show, and the
        // dismiss listener turns it back to 0 whether the popup closes by a pick or otherwise.
        binding.dropdownButton.setSafeOnClickListener {
            if (options.isNotEmpty()) {
                popupDropdownWindow(context).apply {
                    setOnDismissListener { toggleDropdownButton() }
                    showAsDropDown(binding.editText, 0, 0)
                    toggleDropdownButton()
                }
            }
        }

        // Gives the inner field this view's own id, which the View constructor has already read
        // from the XML attributes.
        binding.editText.id = id
    }

    private fun toggleDropdownButton() {
        isExpanded = !isExpanded
        val rotationAngle = if (isExpanded) 0f else 180f
        binding.dropdownButton.animate().rotation(rotationAngle).start()
    }

    val textField: TextInputEditText
        get() = binding.editText

    /**
     * Reads and writes the inner field directly, so get returns the field's current Editable.
     */
    var text: CharSequence?
        get() = binding.editText.text
        set(value) {
            binding.editText.setText(value)
        }

    /**
     * The function form of assigning [text].
     */
    @JvmName("setTextValue")
    fun setText(text: CharSequence?) {
        // Goes through the text property's setter. The JvmName above keeps this function's JVM
        // signature from clashing with that setter, which already compiles to
        // setText(CharSequence?).
        this.text = text
    }

    fun clear() {
        binding.editText.setText("")
    }

    fun maxLines(lines: Int) {
        binding.editText.setLines(lines)
    }

    fun inputType(inputType: Int) {
        binding.editText.inputType = inputType
    }

    fun setHint(text: CharSequence?) {
        binding.textInputLayout.hint = text
    }

    /**
     * Makes the field act as a tap target. Focus is turned off so it cannot be edited by focusing
     * it, and the callback runs when a touch ends.
     */
    fun useAsButton(onClickListener: () -> Unit) {
        binding.editText.apply {
            isFocusable = false
            isClickable = false
            isFocusableInTouchMode = false

            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    onClickListener()
                }
                // performClick runs for every touch event, not only the lift. Returning false lets
                // the field's normal touch handling continue.
                view.performClick()
                false
            }
        }
    }

    /**
     * Only the text and plain button styles take text, and other styles ignore it. Visibility is
     * left to setButtonStyle.
     */
    private fun setButtonText(text: CharSequence, style: Int) {
        when (style) {
            STYLE_TEXT_BUTTON -> binding.textButton.text = text
            STYLE_BUTTON -> binding.button.text = text
            else -> {}
        }
    }

    /**
     * Styles 1 to 4 show exactly one trailing widget, and style 0 hides all four. Any other value
     * changes nothing.
     */
    private fun setButtonStyle(style: Int) = binding.run {
        when (style) {
            STYLE_NO_BUTTON -> {
                textButton.hide()
                button.hide()
                icon.hide()
                dropdownButton.hide()
            }

            STYLE_TEXT_BUTTON -> {
                textButton.show()
                button.hide()
                icon.hide()
                dropdownButton.hide()
            }

            STYLE_BUTTON -> {
                button.show()
                textButton.hide()
                icon.hide()
                dropdownButton.hide()
            }

            STYLE_ICON -> {
                icon.show()
                button.hide()
                textButton.hide()
                dropdownButton.hide()
            }

            STYLE_DROPDOWN -> {
                dropdownButton.show()
                button.hide()
                textButton.hide()
                icon.hide()
            }
        }
    }

    fun setHelperText(text: CharSequence?) {
        binding.textInputLayout.helperText = text
    }

    val editTextInstance: TextInputEditText
        get() = binding.editText

    fun setIconDrawable(src: Drawable?) = binding.icon.setImageDrawable(src)

    fun setIconClickListener(onSafeClick: (View) -> Unit) {
        binding.icon.setSafeOnClickListener(onSafeClick)
    }

    fun setError(text: CharSequence?) {
        binding.textInputLayout.error = text
    }

    fun setErrorDrawableIcon(@DrawableRes res: Int) {
        binding.textInputLayout.setErrorIconDrawable(res)
    }

    /**
     * A ViewGroup does not pass its enabled state down to its children, so each inner widget is
     * set explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            textInputLayout.isEnabled = enabled
            editText.isEnabled = enabled
            button.isEnabled = enabled
            textButton.isEnabled = enabled
            icon.isEnabled = enabled
            dropdownButton.isEnabled = enabled
        }
        invalidate()
    }

    /**
     * A new popup and adapter are built on every opening. The popup takes this view's current
     * width and the height of its list's content.
     */
    private fun popupDropdownWindow(context: Context): PopupWindow {
        val popup = PopupWindow(context)

        popup.width = width
        val adapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, options)
        val listView = ListView(context).apply {
            setAdapter(adapter)
            // Writes the chosen entry through the text property, then dismisses. Dismissing fires
            // the listener that resets the arrow.
            setOnItemClickListener { _, _, position, _ ->
                text = options[position]
                popup.dismiss()
            }
        }

        popup.apply {
            // Making the popup focusable lets it receive key input while it is shown.
            isFocusable = true
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dropdown_background))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setContentView(listView)
        }

        return popup
    }

    /**
     * Stores the caller's list itself, not a copy. The next dropdown opening reads it, and an
     * empty list keeps the arrow from opening anything.
     */
    fun setOptions(options: ArrayList<String>) {
        this.options = options
    }
}
