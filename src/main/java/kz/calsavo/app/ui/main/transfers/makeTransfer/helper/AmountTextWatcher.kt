/*
 * Calls the callback only when the whole text parses as an Int, so empty, non-numeric or
 * out-of-range text is ignored.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.text.Editable
import android.text.TextWatcher

class AmountTextWatcher(private val textChanged: (Int) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Text such as "12a" or "-" gives null and sends nothing.
        val amount = s.toString().toIntOrNull()
        amount?.let {
            textChanged(it)
        }
    }
}
