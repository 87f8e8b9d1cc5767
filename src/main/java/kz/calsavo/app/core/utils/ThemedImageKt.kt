/*
 * Rewrites the theme path segment in an image URL to match the current theme kept by ThemeStorage.
 */
@file:JvmName("ThemedImageKt")

package kz.calsavo.app.core.utils

import kz.calsavo.app.core.storage.ThemeStorage

private const val THEME_DARK_PATH = "/dark/"
private const val THEME_LIGHT_PATH = "/light/"

/**
 * If getThemeShortName returns "light", "x/dark/a.png" becomes "x/light/a.png". A URL with neither
 * segment comes back unchanged.
 */
fun String.fixThemedImageUrl(): String {
    return replaceAny(
            oldValues = setOf(THEME_DARK_PATH, THEME_LIGHT_PATH),
            newValue = "/${ThemeStorage.getThemeShortName()}/"
    )
}

// Replaces only the first of oldValues that occurs in the string.
private fun String.replaceAny(
        oldValues: Set<String>,
        newValue: String
): String {
    // setOf keeps insertion order, so the dark segment is tested first. replace then swaps every
    // occurrence of the matched value.
    for (oldValue in oldValues) {
        if (this.contains(oldValue)) {
            return this.replace(oldValue, newValue)
        }
    }
    return this
}
