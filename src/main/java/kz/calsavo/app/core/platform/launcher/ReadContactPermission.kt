/*
 * The permission to read contacts, with the code that ContactPickerLauncher matches permission
 * results against.
 */
package kz.calsavo.app.core.platform.launcher

import android.Manifest
import androidx.fragment.app.Fragment

class ReadContactPermission(fragment: Fragment) : Permission(fragment) {

    override val requiredPermission: String
        get() = Manifest.permission.READ_CONTACTS

    override val permissionRequestCode: Int
        get() = 2356

}
