/*
 * Raw assistant payload, where the messenger is a plain string and the manager banner is kept
 * separately.
 */
package kz.calsavo.app.domain.assistant

data class AssistantDataResponse(
    val contactWithinKz: String,
    val foreignContact: String,
    val defaultMessenger: String?,
    val actions: List<ActionItem>,
    val isPersonalManagerAvailable: Boolean?,
    val personalManagerBanner: String?,
    val personalManagerInfo: PersonalManagerInfo?,
)
