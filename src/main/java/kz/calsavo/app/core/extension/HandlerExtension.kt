/*
 * Runs runnable after delay ms on the caller's Looper; a thread without a Looper schedules
 * nothing.
 */
package kz.calsavo.app.core.extension

import android.os.Handler
import android.os.Looper

fun <T> runHandlerWithPostDelayed(delay: Long, runnable: (Unit) -> T) {
    val looper = Looper.myLooper()
    looper?.let { handlerLooper ->
        Handler(handlerLooper).postDelayed(
            {
                runnable(Unit)
            },
            delay
        )
    }
}
