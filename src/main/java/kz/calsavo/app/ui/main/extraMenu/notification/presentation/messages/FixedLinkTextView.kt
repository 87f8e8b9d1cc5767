package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose links are clickable but which takes only the touches that land on a link,
 * so taps and long presses elsewhere still reach the message row.
 */
class FixedLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val spannable = text as? Spannable ?: return false
        val layout = layout ?: return false
        val x = event.x.toInt() - totalPaddingLeft + scrollX
        val y = event.y.toInt() - totalPaddingTop + scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        if (spannable.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) return false
        return movementMethod?.onTouchEvent(this, spannable, event) ?: false
    }
}
