package kz.calsavo.app.ui.main.extraMenu.delegate

/**
 * The app version shown as the last row of the extra menu.
 */
data class VersionNameItem(
    val version: String
)
