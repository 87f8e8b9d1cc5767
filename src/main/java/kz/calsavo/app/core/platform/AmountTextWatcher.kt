/*
 * Normalises an amount as it is typed, dropping leading zeros and keeping at most two digits after
 * the first separator, then reports it as a Double or null.
 */
package kz.calsavo.app.core.platform

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal

class AmountTextWatcher(
        private val textChanged: (Double?) -> Unit
) : TextWatcher {

    private var isRunning = false
    private val regexNonDigits = "[\\D]".toRegex()

    override fun afterTextChanged(s: Editable?) {
        // Replacing the text below fires this watcher again; the flag makes that nested call
        // return at once.
        if (isRunning) return else isRunning = true

        // Remove filters
        val filters = s?.filters
        // Filters are lifted so an input filter cannot reject the rewritten text.
        s?.filters = emptyArray()

        val stringNumber = s.toString()

        val newNumber = when {
            regexNonDigits.containsMatchIn(stringNumber) -> {
                // For example "007.456" splits into "007" and "456", giving "7", the '.' at index
                // 3 and "45", so "7.45"; ".5" becomes "0.5", and any part after a second separator
                // is dropped.
                val array = stringNumber.split(regexNonDigits, 0)
                StringBuilder().apply {
                    val int = array[0]
                    if (int.isEmpty()) append(0)
                    else append(BigDecimal(int))
                    append(stringNumber[int.length])
                    val dec = array[1]
                    if (dec.length > 2) append(dec.substring(0, 2))
                    else append(dec)
                }.toString()
            }
            stringNumber.isEmpty() -> ""
            else -> BigDecimal(stringNumber).toString()
        }

        s?.replace(0, s.length, newNumber, 0, newNumber.length)

        // Restore filters
        s?.filters = filters

        val newNumberDouble = newNumber.toDoubleOrNull()
        textChanged.invoke(newNumberDouble)
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
