/*
 * The flows a BaseLauncherFragment can start, each handled by one launcher class.
 */
package kz.calsavo.app.core.platform.launcher

enum class LaunchEntry {
    PICK_CONTACT, CARD_SCANNER,
}
