/*
 * Normalizes an IBAN field as the user types: it removes every character other than Latin letters
 * and digits and upper-cases the rest.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

import android.text.Editable
import android.text.TextWatcher
import kotlin.text.Regex

class IbanTextWatcher : TextWatcher {
    private val nonIbanCharsRegex = Regex("[^A-Za-z0-9]")
    private var isRunning: Boolean = false

    override fun afterTextChanged(s: Editable?) {
        // Replacing the text fires afterTextChanged again, and this flag makes that nested call
        // return at once.
        if (isRunning) return
        isRunning = true
        s?.run {
            val newString = replace(nonIbanCharsRegex, "")
                .toUpperCase()
            replace(0, length, newString, 0, newString.length)
        }
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
