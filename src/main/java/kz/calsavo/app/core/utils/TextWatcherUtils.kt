/*
 * Builds a TextWatcher from up to three lambdas, and each lambda defaults to a no-op, so callers
 * pass by name only the callbacks they need.
 */
package kz.calsavo.app.core.utils

import android.text.Editable
import android.text.TextWatcher

object TextWatcherUtils {

    fun create(
            beforeTextChanged: (text: CharSequence, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
            onTextChanged: (text: CharSequence, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
            afterTextChanged: (s: Editable) -> Unit = {}
    ) = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = afterTextChanged.invoke(s)

        override fun beforeTextChanged(
                text: CharSequence,
                start: Int,
                count: Int,
                after: Int
        ) = beforeTextChanged.invoke(text, start, count, after)

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = onTextChanged.invoke(text, start, before, count)
    }
}
