package kz.calsavo.app.ui.main.extraMenu.assistant

import kz.calsavo.app.R

/**
 * titleRes is the string resource id of the messenger's display label.
 */
enum class SupportMessenger(val titleRes: Int) {
    WHATSAPP(R.string.whatsapp),
    TELEGRAM(R.string.telegram),
    FACEBOOK_MESSENGER(R.string.facebook_messenger)
}
