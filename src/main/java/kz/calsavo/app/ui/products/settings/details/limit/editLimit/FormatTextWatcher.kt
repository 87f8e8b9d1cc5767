/*
 * Reformats amount text on each change and passes the result to the setText callback, which writes
 * it back. The isRunning flag makes nested calls return at once while setText runs, so a
 * write-back does not format the text again.
 */
package kz.calsavo.app.ui.products.settings.details.limit.editLimit

import android.text.Editable
import android.text.TextWatcher
import kz.calsavo.app.core.utils.formatDecimal

/**
 * TextWatcher that formats the amount typed into an [EditText].
 *
 * @param setText passes updated text through a callback.
 */
class FormatTextWatcher(
    val setText: (String?) -> Unit
) : TextWatcher {

    var isRunning = false

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (isRunning) {
            return
        }

        isRunning = true

        if (!s.isNullOrEmpty()) {
            if (s.length == 0) {
                setText(null)
                isRunning = false
                return
            }
            // Any failure inside the formatting is caught by runCatching, and setText is then not
            // called for that change.
            runCatching {
                val cleanString = s.toString()
                // A trailing dot is passed through unchanged, so "12 500." keeps its dot instead
                // of being formatted.
                if (cleanString.last() == '.') {
                    setText(s.toString())
                } else {
                    val formattedText = formatDecimal(
                        cleanString.replace(" ", "")
                    )
                    setText(formattedText)
                }
            }
        } else {
            // Null or empty text clears the field through setText(null).
            setText(null)
        }
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
