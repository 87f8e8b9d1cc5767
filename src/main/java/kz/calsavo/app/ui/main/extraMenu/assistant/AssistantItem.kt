/*
 * Row models for the assistant list: Item rows carry a drawable, a title string and the id passed
 * to onClicked, and the object rows hold no data.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import kz.calsavo.app.domain.assistant.ActionItem
import kz.calsavo.app.domain.assistant.SoloData

sealed class AssistantItem {
    class Item(val imgRes: Int, val titleRes: Int, val id: Int) : AssistantItem()
    class MessengerItem(val messenger: SupportMessenger) : AssistantItem()
    class SelectedMessenger(val messenger: SupportMessenger) : AssistantItem()
    class ActionAdapterItem(val action: ActionItem) : AssistantItem()
    object NoMessenger : AssistantItem()
    object Assignment : AssistantItem()
    class SoloItem(val data: SoloData) : AssistantItem()
}
