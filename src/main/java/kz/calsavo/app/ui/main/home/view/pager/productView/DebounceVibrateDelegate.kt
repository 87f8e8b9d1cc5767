/*
 * Gives a view a short haptic tap that fires at most once per debounce window. vibrateDebounced
 * launches work on the lifecycle scope of the view's context. debounce keeps the running job in
 * debounceJob so calls made while it lives are dropped. vibrate uses the view's haptic feedback
 * when enabled, or the system vibrator otherwise.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceVibrateDelegate(
    private val view: View
) {

    private var debounceJob: Job? = null

    private val vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * The view's context must be a LifecycleOwner, or the cast throws. Calls at 0, 100 and 350 ms
     * give two taps, because the 100 ms call finds debounceJob still set.
     */
    fun vibrateDebounced() {
        (view.context as LifecycleOwner).lifecycleScope.debounce {
            vibrate()
        }
    }

    private fun vibrate() {
        with(view) {
            if (isHapticFeedbackEnabled) {
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            } else {
                // With haptics off on the view, the vibrator is used directly: a one-shot of
                // VIBRATE_TIME ms at amplitude 30 on API 26 and up, or the older duration-only
                // call below.
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            VIBRATE_TIME,
                            30
                        )
                    )
                } else {
                    vibrator.vibrate(VIBRATE_TIME)
                }
            }
        }

    }

    // Runs the action right away and ignores further calls until delayMillis has passed.
    private fun CoroutineScope.debounce(
        delayMillis: Long = 300L,
        action: () -> Unit
    ) {
        if (debounceJob == null) {
            debounceJob = this.launch(Dispatchers.Main) {
                action()
                delay(delayMillis)
                debounceJob = null
            }
        }
    }

}

const val VIBRATE_TIME = 30L
