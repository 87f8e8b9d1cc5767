/*
 * Base fragment that starts outside flows by LaunchEntry and sends Android permission and activity
 * results back to them. Each entry gets one launcher, built on its first launch and then reused.
 * Every result callback goes to all cached launchers, and each one ignores request codes it does
 * not own. A launcher reports its outcome through onLauncherResult.
 */
package kz.calsavo.app.core.platform.launcher

import android.content.Intent
import androidx.annotation.LayoutRes
import kz.calsavo.app.core.platform.BaseFragment

abstract class BaseLauncherFragment : BaseFragment {

    /**
     * Holds one launcher per entry and only for entries launched at least once, so results meant
     * for other entries reach no one.
     */
    private val launchers: MutableMap<LaunchEntry, ThirdPartyAppLauncher> = mutableMapOf()

    constructor() : super()
    constructor(@LayoutRes resId: Int) : super(resId)

    fun launch(launchEntry: LaunchEntry) {
        if (launchers.containsKey(launchEntry)) {
            launchers[launchEntry]?.launch()
        } else {
            // The when must stay exhaustive, so a new LaunchEntry needs its own branch here.
            val launcher = when (launchEntry) {
                LaunchEntry.PICK_CONTACT -> ContactPickerLauncher(this)
                LaunchEntry.CARD_SCANNER -> CardScannerLauncher(this)
            }
            launcher.launch()
            launchers[launchEntry] = launcher
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        launchers.forEach { (_, launcher) ->
            launcher.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        launchers.forEach { (_, launcher) ->
            launcher.onActivityResult(requestCode, resultCode, data)
        }
    }

    abstract fun onLauncherResult(entry: LaunchEntry, data: Any?)

}
