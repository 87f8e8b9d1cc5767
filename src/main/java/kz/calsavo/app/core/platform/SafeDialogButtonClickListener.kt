package kz.calsavo.app.core.platform

import android.content.DialogInterface
import android.os.SystemClock

/**
 * A dialog button listener that ignores a repeated press within [interval] ms of the last one
 * passed on.
 */
class SafeDialogButtonClickListener(
    private val interval: Long = SafeClickListener.DEFAULT_INTERVAL_MS,
    private val onSafeClick: (DialogInterface, Int) -> Unit
) : DialogInterface.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(dialog: DialogInterface, which: Int) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(dialog, which)
    }
}
