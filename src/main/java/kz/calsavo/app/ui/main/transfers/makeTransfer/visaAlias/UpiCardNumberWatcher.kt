/*
 * Formats a card number as it is typed. After each edit it keeps only the digits, cuts them to 23,
 * groups them in fours with spaces, writes the result back into the field and then calls
 * textChanged.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class UpiCardNumberWatcher(private val textChanged: (Editable) -> Unit) : TextWatcher {

    companion object {
        @JvmStatic
        private val CARD_NUMBERS_DIVIDER_PATTERN_LENGTH: Int = 4

        @JvmStatic
        private val MAX_INPUT_LENGTH = 23
    }

    private var currentText: String = ""
    private val emptyCharacterRegex = "[^\\d]".toRegex()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //not implemented
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //not implemented
    }

    override fun afterTextChanged(s: Editable) {
        val str = s.toString()
        if (str.isEmpty()) return
        // Writing currentText back re-enters afterTextChanged, and this check ends that second
        // pass.
        if (str == currentText) return
        val cleanString = str.replace(emptyCharacterRegex, "")
        if (cleanString.length <= MAX_INPUT_LENGTH) {
            convert(cleanString)
        } else {
            val result = cleanString.substring(0, MAX_INPUT_LENGTH)
            convert(result)
        }
        val filters: Array<InputFilter> = s.filters
        // Filters are removed during the rewrite so that ones on the field, such as a length
        // limit, cannot trim or reject the spaced text; they are restored right after.
        s.filters = arrayOf()
        s.replace(0, s.length, currentText, 0, currentText.length)
        s.filters = filters
        textChanged(s)
    }

    private fun convert(input: String) {
        var index = 0
        val result = StringBuilder()
        input.forEach {
            // A space goes before each group of four after the first: "12345678" becomes "1234
            // 5678", and 23 digits give 28 characters.
            if (index % CARD_NUMBERS_DIVIDER_PATTERN_LENGTH == 0 && index > 0) result.append(" ")
            result.append(it)
            index++
        }
        currentText = result.toString()
    }
}
