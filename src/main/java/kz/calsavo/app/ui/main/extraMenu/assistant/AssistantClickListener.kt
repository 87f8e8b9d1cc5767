/*
 * Callbacks that the assistant list rows use to report taps on menu items, messengers, actions and
 * the assignment entry.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import kz.calsavo.app.domain.assistant.ActionItem

interface AssistantClickListener {
    fun onClicked(item: Int)
    fun onChangeClicked()
    fun onMessengerClicked(messenger: SupportMessenger)
    fun onAssignmentClicked()
    fun onActionClicked(item: ActionItem)
    fun onMessengerSoloClicked(messenger: SupportMessenger, phone: String? = null)
}
