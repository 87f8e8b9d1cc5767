/*
 * Groups a support contact's name, phone, work time, optional banner and messenger choice.
 */
package kz.calsavo.app.domain.assistant

import kz.calsavo.app.ui.main.extraMenu.assistant.SupportMessenger

data class SoloData(
    val name: String,
    val phone: String,
    val workTime: String,
    val personalManagerBanner: String?,
    val messengerType: SupportMessenger
)
