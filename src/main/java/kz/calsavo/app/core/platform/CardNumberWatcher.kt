/*
 * Reformats a card number field into at most 16 digits shown in groups of four, keeping the
 * formatted form in currentText and writing it back into the field.
 */
package kz.calsavo.app.core.platform

import android.text.Editable
import android.text.TextWatcher

class CardNumberWatcher(private val textChanged: (s: Editable) -> Unit) : TextWatcher {

    private var currentText: String = ""

    override fun afterTextChanged(s: Editable) {
        val enterText: String = s.toString()
        if (enterText.isEmpty()) return
        // Writing currentText back fires this method again with equal text, and this check ends
        // that second call.
        if (enterText != currentText) {
            val regexNonDigits = "[^\\d]".toRegex()
            val newText = regexNonDigits.replace(enterText, "")
            when {
                // For example "4111-1111 1111 1111 22" keeps 16 digits and becomes "4111 1111 1111
                // 1111".
                newText.length > 16 -> convert(newText.substring(0, 16))
                else -> convert(newText)
            }

            // Filters are lifted while the text is replaced, then restored
            val filters = s.filters
            s.filters = emptyArray()
            s.replace(0, s.length, currentText, 0, currentText.length)
            s.filters = filters
            textChanged(s)
        }
    }

    private fun convert(input: String) {
        val builder = StringBuilder()
        for ((i, it) in input.withIndex()) {
            // A space goes before indexes 4, 8 and 12.
            if (i % 4 == 0 && i > 0) {
                builder.append(" ")
            }
            builder.append(it)
        }
        currentText = builder.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
