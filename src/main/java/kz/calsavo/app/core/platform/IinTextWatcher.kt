package kz.calsavo.app.core.platform

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps an IIN field to its 12 digits: other characters and extra digits are dropped.
 */
class IinTextWatcher : TextWatcher {

    private var isRunning = false

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isRunning) return
        val digits = s.filter { it.isDigit() }.take(IIN_LENGTH).toString()
        if (digits == s.toString()) return
        isRunning = true
        val filters = s.filters
        s.filters = emptyArray()
        s.replace(0, s.length, digits)
        s.filters = filters
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private companion object {
        const val IIN_LENGTH = 12
    }
}
