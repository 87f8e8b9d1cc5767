/*
 * The camera permission, with the code that this permission's results are matched against.
 */
package kz.calsavo.app.core.platform.launcher

import android.Manifest
import androidx.fragment.app.Fragment

class CameraPermission(fragment: Fragment) : Permission(fragment) {

    override val requiredPermission: String
        get() = Manifest.permission.CAMERA

    override val permissionRequestCode: Int
        get() = 1245

}
