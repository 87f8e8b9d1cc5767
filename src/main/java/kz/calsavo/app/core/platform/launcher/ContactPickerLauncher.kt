/*
 * Lets the user pick a phone contact from the system picker, asking for permission to read
 * contacts first. launch starts the picker if the permission is held. Otherwise it requests the
 * permission, first through a rationale dialog when Android asks for one. A grant result then
 * starts the picker. The picked row's URI becomes a name and phone pair for the host fragment.
 */
package kz.calsavo.app.core.platform.launcher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import kz.calsavo.app.core.extension.getContactNameAndPhoneNumber
import kz.calsavo.app.core.extension.showContactRationaleDialog
import kz.calsavo.app.core.view.ForteAlertDialog

class ContactPickerLauncher(fragment: BaseLauncherFragment) :
    ThirdPartyAppLauncher(fragment) {

    companion object {
        private const val REQUEST_CODE_RATIONALE_DIALOG = "REQUEST_CODE_RATIONALE_DIALOG"
        private const val ACTIVITY_REQUEST_CODE_PICK_CONTACT = 3512
    }

    private val permission = ReadContactPermission(fragment)

    init {
        handleAlertListeners()
    }

    override fun launch() {
        if (permission.hasPermission()) {
            startActivity()
        } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            // The permission request runs in the callback given to showContactRationaleDialog,
            // after the user has seen the explanation.
            fragment.requireContext().showContactRationaleDialog {
                permission.requestPermission(
                    arrayOf(Manifest.permission.READ_CONTACTS)
                )
            }
        } else {
            permission.requestPermission(
                arrayOf(Manifest.permission.READ_CONTACTS)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is checked first, so grants for the other launcher's permission do not
        // open the picker.
        if (requestCode == permission.permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ACTIVITY_REQUEST_CODE_PICK_CONTACT) {
            // A callback is made only for RESULT_OK with a non-null contact URI. A cancelled pick
            // delivers nothing.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    data.data?.let {
                        val (name, phone) = fragment.requireContext()
                            .getContactNameAndPhoneNumber(it)
                        fragment.onLauncherResult(LaunchEntry.PICK_CONTACT, Pair(name, phone))
                    }
                }
            }
        }
    }

    private fun startActivity() {
        // Picking from the Phone content URI returns one phone-number row, which
        // getContactNameAndPhoneNumber reads.
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        fragment.startActivityForResult(intent, ACTIVITY_REQUEST_CODE_PICK_CONTACT)
    }

    private fun handleAlertListeners() {
        // Closing the dialog registered under this key requests the permission again.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = fragment.parentFragmentManager,
            lifecycleOwner = fragment,
            requestCode = REQUEST_CODE_RATIONALE_DIALOG,
            dismissListener = {
                permission.requestPermission(arrayOf(Manifest.permission.READ_CONTACTS))
            }
        )
    }
}
