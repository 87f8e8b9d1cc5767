/*
 * Assistant contacts in app form, with the messenger already resolved to an enum and the manager
 * details mapped.
 */
package kz.calsavo.app.domain.assistant

import kz.calsavo.app.ui.main.extraMenu.assistant.SupportMessenger

data class AssistantData(
    val contactWithinKz: String,
    val foreignContact: String,
    val defaultMessenger: SupportMessenger?,
    val actions: List<ActionItem>,
    val isPersonalManagerAvailable: Boolean?,
    val personalManagerInfo: SoloData?
)
