package kz.calsavo.app.core.extension

import androidx.fragment.app.FragmentActivity
import kz.calsavo.app.ui.main.extraMenu.assistant.CommunicationChannelSelectionDialogFragment

/**
 * Opens the support chat: the sheet where the user picks the messenger to write to the bank in.
 */
fun FragmentActivity.openChat() {
    CommunicationChannelSelectionDialogFragment().show(supportFragmentManager, null)
}
