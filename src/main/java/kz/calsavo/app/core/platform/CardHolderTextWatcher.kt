/*
 * Keeps a cardholder name field to Latin letters and spaces in upper case, rewriting the text
 * after each edit and then calling doAfterChanged.
 */
package kz.calsavo.app.core.platform

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

class CardHolderTextWatcher(
    val doAfterChanged: (Editable) -> Unit = {}
) : TextWatcher {

    private var isRunning = false

    private val nonEnglishChars = "[^a-zA-Z ]".toRegex()

    override fun afterTextChanged(s: Editable) {
        // Replacing the text fires this watcher again; the flag makes that nested call return at
        // once.
        if (isRunning) return else isRunning = true
        val text = s.toString()
        // Uppercasing uses the default locale; for example "ivan-1 o" becomes "IVAN O".
        val filteredText = text.replace(nonEnglishChars, "").uppercase(Locale.getDefault())
        s.replace(0, s.length, filteredText, 0, filteredText.length)
        doAfterChanged(s)
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
