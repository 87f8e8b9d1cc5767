package kz.calsavo.app.core.platform

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats a card expiry date as MM/YY while it is typed: up to 4 digits, a slash after the month.
 */
class ExpireDateWatcher : TextWatcher {

    private var isRunning = false

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isRunning) return
        val digits = s.filter { it.isDigit() }.take(4).toString()
        // A slash typed (or left) right after the month stays, so the user can delete back over it.
        val formatted = when {
            digits.length > 2 -> "${digits.substring(0, 2)}/${digits.substring(2)}"
            digits.length == 2 && s.endsWith("/") -> "$digits/"
            else -> digits
        }
        if (formatted == s.toString()) return
        isRunning = true
        val filters = s.filters
        s.filters = emptyArray()
        s.replace(0, s.length, formatted)
        s.filters = filters
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
