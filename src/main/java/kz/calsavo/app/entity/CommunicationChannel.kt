package kz.calsavo.app.entity

import android.net.Uri
import androidx.core.net.toUri

/**
 * chatUri is a var on a shared constant, so a change is seen everywhere; VIBER and WHATSAPP_SOLO
 * start with null.
 */
enum class CommunicationChannel(val packageName: String, var chatUri: Uri? = null) {
    TELEGRAM("org.telegram.messenger", "https://t.me/examplebot?start=redirect-to-operator".toUri()),
    WHATSAPP("com.whatsapp", getWhatsappLink().toUri()),
    WHATSAPP_SOLO("com.whatsapp"),
    FACEBOOK("com.facebook.orca", "https://m.me/100000000000000".toUri()),
    VIBER("com.viber.voip")
}
