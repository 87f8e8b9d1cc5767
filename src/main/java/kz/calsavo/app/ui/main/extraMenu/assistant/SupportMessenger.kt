package kz.calsavo.app.ui.main.extraMenu.assistant

import kz.calsavo.app.R

/**
 * st is the string resource id of the messenger's display label.
 */
enum class SupportMessenger(val st: Int) {
    WHATSAPP(R.string.whatsapp),
    TELEGRAM(R.string.telegram),
    FACEBOOK_MESSENGER(R.string.facebook_messenger)
}
