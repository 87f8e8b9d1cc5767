package kz.calsavo.app.core.platform

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one passed was at least [interval] ms ago, so a double
 * tap does not start the same action twice.
 */
class SafeClickListener(
    private val interval: Long = DEFAULT_INTERVAL_MS,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 1000L
    }
}
