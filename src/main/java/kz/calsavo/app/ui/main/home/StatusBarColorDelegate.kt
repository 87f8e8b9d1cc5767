/*
 * Recolours an activity's status bar and later restores it. On the first recolour it records the
 * window's original colour and system UI flags, which restoreOriginalColor puts back.
 */
package kz.calsavo.app.ui.main.home

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class StatusBarColorDelegate(private val activity: Activity) {

    private val window by lazy { activity.window }

    private var originalColor: Int? = null

    private var originalFlags: Int? = null

    /**
     * The default darkness is computed from the resolved colour. Below API 23 the call does
     * nothing.
     */
    fun updateColorRes(@ColorRes color: Int, isColorDark: Boolean = isColorDark(ContextCompat.getColor(activity, color))) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val rgbColor = ContextCompat.getColor(activity, color)
            // Original values are captured only on the first change, so repeated updates still
            // restore the pre-delegate state.
            if (originalColor == null) {
                originalColor = window.statusBarColor
                originalFlags =  window.decorView.systemUiVisibility
            }
            window.statusBarColor = rgbColor
            setLightStatusBar(!isColorDark)
        }
    }

    private fun isColorDark(color: Int): Boolean {
        // Weighted luminance: white gives 0 (light), black gives 1, and pure red gives 1 − 0.299 =
        // 0.701 (dark).
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.5
    }

    private fun setLightStatusBar(isLightStatusBar: Boolean = true) {
        val flags = window.decorView.systemUiVisibility
        if (isLightStatusBar)
            window.decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else
            window.decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun restoreOriginalColor() {
        // Without a prior update nothing is restored.
        originalColor?.let {
            window.statusBarColor = it
            window.decorView.systemUiVisibility = originalFlags!!
        }
    }
}
