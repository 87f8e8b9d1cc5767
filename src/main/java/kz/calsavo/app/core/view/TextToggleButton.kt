/*
 * A text view that switches between an "on" text and an "off" text on each click and reports the
 * new state. Constructor attributes set the starting state and both texts. Every state change goes
 * through updateText, so the shown text always matches isTurnOn. Saved state bundles the flag,
 * both texts and the superclass state, so restore can rebuild them and redraw.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener

class TextToggleButton @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleRes: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleRes) {

    var isTurnOn = false
        private set

    private var textOn: String? = null
    private var textOff: String? = null

    init {
        // Attributes are read only when inflated from XML. A view created in code starts off, with
        // both texts null.
        attributeSet?.let { setupAttrs(it, defStyleRes) }
        initDefaultState()
    }

    fun setSafeToggleListener(listener: (Boolean) -> Unit) {
        setSafeOnClickListener {
            // Toggling runs before the listener, so the listener gets the new state: off becomes
            // true.
            toggle()
            listener(isTurnOn)
        }
    }

    private fun setupAttrs(attrs: AttributeSet, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextToggleButton, defStyleAttr, 0)
        // Defaults to off when the attribute is absent.
        isTurnOn = typedArray.getBoolean(R.styleable.TextToggleButton_toggle_checked, false)
        textOn = typedArray.getString(R.styleable.TextToggleButton_toggle_text_on)
        textOff = typedArray.getString(R.styleable.TextToggleButton_toggle_text_off)
        typedArray.recycle()
    }

    private fun initDefaultState() {
        updateText()
    }

    private fun toggle() {
        isTurnOn = !isTurnOn
        updateText()
    }

    private fun updateText() {
        // If the matching attribute was missing, the text is set to null and the view shows
        // nothing.
        text = if (isTurnOn) textOn else textOff
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(BUNDLE_SUPER_PARCELABLE, super.onSaveInstanceState())
        bundle.putBoolean(BUNDLE_IS_TURN_ON, isTurnOn)
        bundle.putString(BUNDLE_TEXT_ON, textOn)
        bundle.putString(BUNDLE_TEXT_OFF, textOff)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            isTurnOn = state.getBoolean(BUNDLE_IS_TURN_ON)
            textOn = state.getString(BUNDLE_TEXT_ON)
            textOff = state.getString(BUNDLE_TEXT_OFF)

            // The superclass gets back only its own nested state, not the wrapping bundle it never
            // produced.
            super.onRestoreInstanceState(state.getParcelable(BUNDLE_SUPER_PARCELABLE) as? Parcelable)
            // Redraws so the text matches the restored flag.
            updateText()
        } else super.onRestoreInstanceState(state)
    }

    companion object {
        private const val BUNDLE_SUPER_PARCELABLE = "bundle_super_parcelable"
        private const val BUNDLE_IS_TURN_ON = "bundle_is_turn_on"
        private const val BUNDLE_TEXT_ON = "bundle_text_on"
        private const val BUNDLE_TEXT_OFF = "bundle_text_off"
    }

    override fun onDetachedFromWindow() {
        // Clearing the listener means clicks after reattaching do nothing until
        // setSafeToggleListener is called again.
        setOnClickListener(null)
        super.onDetachedFromWindow()
    }
}
