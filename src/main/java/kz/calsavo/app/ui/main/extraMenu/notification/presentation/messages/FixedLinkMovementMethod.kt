package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import android.content.ActivityNotFoundException
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import timber.log.Timber

/**
 * Opens links in message texts; a link that no installed app can open is logged instead of
 * crashing the screen.
 */
object FixedLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean =
        try {
            super.onTouchEvent(widget, buffer, event)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            true
        }
}
