/*
 * Clickable text span that runs the given lambda each time its text is tapped.
 */
package kz.calsavo.app.ui.auth.sign_up.iin

import android.text.style.ClickableSpan
import android.view.View

class TermClickableSpan(
    private val onSpanClick: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) = onSpanClick()
}
