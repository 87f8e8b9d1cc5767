/*
 * Keeps the mask text watcher attached to a phone field only while the field has focus, and on
 * blur clears a field that holds nothing but the mask's fixed prefix.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

class PhoneServiceFieldFocusChangeListener(
    private val maskedTextWatcher: MaskedTextChangedListener,
    private val unformattedMask: String,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val editText = view as EditText
        if (hasFocus) {
            editText.addTextChangedListener(maskedTextWatcher)
            maskedTextWatcher.apply {
                // The watcher's own focus handling may insert the prefix, so its value listener is
                // muted around that call and then restored, and that text is not reported as a
                // user change.
                val onValueChangedHistoryBuf = valueListener
                valueListener = null
                onFocusChange(view, hasFocus)
                valueListener = onValueChangedHistoryBuf
            }
        } else {
            editText.removeTextChangedListener(maskedTextWatcher)
            val prefix = getPrefixOf(unformattedMask)
            val viewMaskedValue = editText.text.toString()
            // A field left with only the prefix, such as "+7 (", counts as empty and is cleared.
            if (viewMaskedValue == prefix) {
                editText.setText("")
            }
        }
    }

    private fun getPrefixOf(mask: String): String {
        // Example: "+7 (###) ### ## ##" gives the prefix "+7 (", and a mask with no '#' gives "".
        val possibleMatchPosition = mask.indexOfFirst { it == '#' }
        return if (possibleMatchPosition < 0) ""
               else mask.substring(0 until possibleMatchPosition)
    }
}
