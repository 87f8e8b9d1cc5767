package kz.calsavo.app.core.platform.launcher

import android.content.Intent

/**
 * Starts another app (or a system screen) for a result on behalf of [fragment], which passes on
 * its permission and activity results; the result goes back through
 * BaseLauncherFragment.onLauncherResult.
 */
abstract class ThirdPartyAppLauncher(protected val fragment: BaseLauncherFragment) {

    abstract fun launch()

    abstract fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
