package kz.calsavo.app.core.functional

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale
import kz.calsavo.app.core.storage.ProfileStorage

/**
 * Applies the language the user chose (kept in [ProfileStorage]) to a context's resources.
 */
object LocaleManager {

    /**
     * Applies the stored language. The returned context is the one to attach; the given
     * context's resources are updated as well.
     */
    fun setLocale(context: Context): Context = updateResources(context, ProfileStorage.getLanguage())

    /**
     * Stores [language] as the user's choice and applies it.
     */
    fun setLocale(context: Context, language: String): Context {
        ProfileStorage.setLanguage(language)
        return updateResources(context, language)
    }

    fun getLocaleCompat(configuration: Configuration): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
