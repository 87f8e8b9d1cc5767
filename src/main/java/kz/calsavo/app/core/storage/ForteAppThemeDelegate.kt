/*
 * Turns a stored theme mode string into AppCompat's default night mode and a style resource, and
 * tells registered listeners when the mode changes. updateThemeMode applies the night mode, saves
 * the string to ThemeStorage, then notifies listeners, while initBeforeActivities only applies it.
 * Every later lookup of the current theme reads ThemeStorage.mode again.
 */
package kz.calsavo.app.core.storage

import android.app.Application
import android.content.res.Configuration

import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDelegate

import kz.calsavo.app.R

class ForteAppThemeDelegate(private val app: Application) {

    private val themeListeners = mutableListOf<(theme: Int, isNight: Boolean) -> Unit>()

    /**
     * Applies the saved mode without notifying listeners, so activities created afterwards start
     * in that mode.
     */
    fun initBeforeActivities() {
        val themeMode = ThemeStorage.mode
        applyThemeMode(themeMode)
    }

    fun onClearMode() {
        updateThemeMode(ThemeStorage.mode)
    }

    fun updateThemeMode(themeMode: String) {
        applyThemeMode(themeMode)
        ThemeStorage.mode = themeMode
        // Computed after applyThemeMode so the night check sees the newly set default mode; for
        // "premier" this gives true and ForteTheme_Night_Premier.
        val isNight = isNightModeActive()
        val currentTheme = themeModeToThemeResId(themeMode, isNight)
        updateThemeListeners(currentTheme, isNight)
    }

    private fun isNightModeActive(): Boolean {
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> false
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> false
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> false
            // Follow-system and unknown modes fall through the elvis to the night bit of the app
            // configuration; auto-battery counts as day without any check.
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> null
            else -> null
        } ?: ((app.getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
    }

    @StyleRes
    fun getThemeResId(useAltyThemes: Boolean = false): Int {
        val themeResId = themeModeToThemeResId(ThemeStorage.mode, isNightModeActive())
        return if (useAltyThemes) mapThemeToAltyTheme(themeResId) else themeResId
    }

    /**
     * Unknown mode strings give the day theme here even though applyThemeMode maps them to
     * follow-system.
     */
    @StyleRes
    private fun themeModeToThemeResId(themeMode: String, isNightModeActive: Boolean): Int =
        when (themeMode) {
            "only_day" -> R.style.ForteTheme_Day
            "only_night" -> R.style.ForteTheme_Night
            "day_night" -> if (isNightModeActive) R.style.ForteTheme_Night else R.style.ForteTheme_Day
            "premier" -> R.style.ForteTheme_Night_Premier
            else -> R.style.ForteTheme_Day
        }

    private fun applyThemeMode(themeMode: String) {
        val appCompatMode = when (themeMode) {
            "only_day" -> AppCompatDelegate.MODE_NIGHT_NO
            "only_night" -> AppCompatDelegate.MODE_NIGHT_YES
            "day_night" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            "premier" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(appCompatMode)
    }

    /**
     * Listeners are kept in registration order, and removal matches by equality, so the same
     * lambda instance passed here must later be passed to removeThemeListener.
     */
    fun setThemeListener(listener: (theme: Int, isNight: Boolean) -> Unit) {
        themeListeners.add(listener)
    }

    fun removeThemeListener(listener: (theme: Int, isNight: Boolean) -> Unit) {
        themeListeners.remove(listener)
    }

    fun updateThemeListeners(@StyleRes themeResId: Int, isNight: Boolean) {
        // Listeners must not add or remove listeners from inside their callback, because this list
        // is iterated directly.
        themeListeners.forEach { listener ->
            listener.invoke(themeResId, isNight)
        }
    }

    @StyleRes
    fun getCurrentAltyTheme(): Int {
        val themeResId = themeModeToThemeResId(ThemeStorage.mode, isNightModeActive())
        return mapThemeToAltyTheme(themeResId)
    }

    /**
     * Maps night themes to the dark Alty theme, everything else to the light one
     */
    @StyleRes
    private fun mapThemeToAltyTheme(theme: Int): Int =
        when (theme) {
            R.style.ForteTheme_Night,
            R.style.ForteTheme_Night_Premier -> R.style.Theme_Forte_Premier
            else -> R.style.Theme_Forte_Light
        }

    /**
     * The JVM getter name is changed because getCurrentAltyTheme already uses that name.
     */
    val currentAltyTheme: Int
        @StyleRes @JvmName("currentAltyThemeProperty") get() = getCurrentAltyTheme()
}
