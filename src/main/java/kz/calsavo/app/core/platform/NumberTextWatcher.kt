package kz.calsavo.app.core.platform

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Lets a number field take a comma as the decimal separator: it is turned into a dot (the form
 * the amount parsers read), and the cursor is put back at the end.
 */
class NumberTextWatcher(private val editText: EditText) : TextWatcher {

    private var isRunning = false

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isRunning || !s.contains(',')) return
        isRunning = true
        val text = s.toString().replace(',', '.')
        s.replace(0, s.length, text)
        editText.setSelection(s.length)
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
