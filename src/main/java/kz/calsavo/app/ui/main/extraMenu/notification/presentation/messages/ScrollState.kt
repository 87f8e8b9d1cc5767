/*
 * Floating date label state: a date text to show, or none.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

sealed class ScrollState {
    class FloatingDateText(val text: String) : ScrollState()
    object Empty : ScrollState()
}
