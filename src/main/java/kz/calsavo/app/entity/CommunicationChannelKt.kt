/*
 * Builds the WhatsApp links for CommunicationChannel: getWhatsappLink supplies WHATSAPP's link
 * when the enum initialises, and whatsAppWithPhone rewrites the shared WHATSAPP_SOLO chatUri and
 * returns that same constant.
 */
@file:JvmName("CommunicationChannelKt")

package kz.calsavo.app.entity

import androidx.core.net.toUri

// Points WHATSAPP_SOLO, kept apart from the support chat's WHATSAPP, to the given phone's chat
fun whatsAppWithPhone(phone: String) = CommunicationChannel.WHATSAPP_SOLO.apply {
    // The phone is appended after "+", so a number that already starts with a plus gets two; each
    // call replaces the link for every holder.
    chatUri = "$WHATSAPP_LINK_TO_SOLO_MAN$phone".toUri()
}

internal fun getWhatsappLink(): String = WHATSAPP_LINK_TO_FORTEBOT_PROD

private const val WHATSAPP_LINK_TO_FORTEBOT_PROD = "https://api.whatsapp.com/send?phone=+70000000001"
private const val WHATSAPP_LINK_TO_FORTEBOT_QA = "https://api.whatsapp.com/send?phone=+70000000002"
private const val WHATSAPP_LINK_TO_SOLO_MAN = "https://api.whatsapp.com/send?phone=+"
private const val FACEBOOK_LINK_TO_FORTEBOT = "https://m.me/100000000000000"
