package kz.calsavo.app.core.platform

import androidx.annotation.LayoutRes
import kz.calsavo.app.core.platform.launcher.BaseLauncherFragment
import kz.calsavo.app.core.platform.launcher.LaunchEntry

/**
 * A screen that lets the user fill a phone number from the contacts: [pickContact] opens the
 * picker (asking for the permission first) and [onContactSelected] receives the number.
 */
abstract class ContactRequestFragment(@LayoutRes layoutId: Int) : BaseLauncherFragment(layoutId) {

    fun pickContact() {
        launch(LaunchEntry.PICK_CONTACT)
    }

    override fun onLauncherResult(entry: LaunchEntry, data: Any?) {
        if (entry == LaunchEntry.PICK_CONTACT) {
            val phoneNumber = (data as? Pair<*, *>)?.second as? String ?: return
            onContactSelected(phoneNumber)
        }
    }

    abstract fun onContactSelected(phoneNumber: String)
}
