/*
 * Keeps the theme mode and short theme name in a KeyValueStorage that must be assigned to storage
 * before any access, and returns fixed defaults when a value is unset.
 */
package kz.calsavo.app.core.storage

import kotlin.jvm.JvmStatic

import org.koin.core.KoinComponent
import org.koin.core.inject

object ThemeStorage : KoinComponent {

    lateinit var storage: KeyValueStorage

    @JvmStatic
    var mode: String
        get() = storage.getValue("themeMode") ?: "day_night"
        set(theme) = storage.setValue("themeMode", theme)

    @JvmStatic
    fun clearData() {
        storage.removeValue("themeMode")
        // Resolved from Koin only when clearing, after the stored mode has been removed.
        val delegate: ForteAppThemeDelegate by inject()
        delegate.onClearMode()
    }

    @JvmStatic
    var themeShortName: String
        get() = storage.getValue("themeshortname") ?: "dark"
        set(shortTheme) = storage.setValue("themeshortname", shortTheme)

    @JvmName("themeShortNameValue")
    fun getThemeShortName(): String = themeShortName

    @JvmName("modeValue")
    fun getMode(): String = mode
}
