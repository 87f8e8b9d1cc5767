/*
 * Chooses the notice header icon. CHECK gets the selected icon and WARNING gets the exclamation
 * icon.
 */
package kz.calsavo.app.ui.main.profile.codeword

enum class NoticeItemType {
    CHECK,
    WARNING
}
