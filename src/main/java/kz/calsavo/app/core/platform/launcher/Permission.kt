/*
 * Checks and requests one runtime permission for a fragment. Subclasses give the permission name
 * and the code used both for the request and for matching its result.
 */
package kz.calsavo.app.core.platform.launcher

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

abstract class Permission(val fragment: Fragment) {
    abstract val requiredPermission: String
    abstract val permissionRequestCode: Int

    fun hasPermission(): Boolean {
        // Before Android 6.0 permissions are granted at install, so the check always passes there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasGrantedPermission()
        } else {
            true
        }
    }

    private fun hasGrantedPermission(): Boolean {
        val permissionState: Int =
            ContextCompat.checkSelfPermission(fragment.requireContext(), requiredPermission)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(permission: Array<String>) {
        fragment.requestPermissions(permission, permissionRequestCode)
    }
}
