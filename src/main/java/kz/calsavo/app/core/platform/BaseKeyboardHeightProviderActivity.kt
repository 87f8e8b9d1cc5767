/*
 * Ties a KeyboardHeightProvider to the activity lifecycle and forwards each reported height to the
 * fragment currently shown in the navigation host.
 */
package kz.calsavo.app.core.platform

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.NavHostFragment
import kz.calsavo.app.core.utils.KeyboardHeightProvider

abstract class BaseKeyboardHeightProviderActivity :
        BaseActivity,
        KeyboardHeightProvider.KeyboardHeightObserver {
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    fun start() {
        // The provider is created in onCreate, so this must be called after it; an earlier call
        // throws because the lateinit field is still unset.
        keyboardHeightProvider.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyboardHeightProvider = KeyboardHeightProvider(this)
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider.setKeyboardHeightObserver(this)
        // Reports zero at once so the current fragment starts from a height of zero after
        // resuming.
        onKeyboardHeightChanged(0, 0)
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused means heights reach fragments only while the activity is resumed.
        keyboardHeightProvider.setKeyboardHeightObserver(null)
    }

    override fun onDestroy() {
        keyboardHeightProvider.close()
        super.onDestroy()
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment?)
                ?.childFragmentManager?.primaryNavigationFragment?.let { fragment ->
                    if (fragment is KeyBoardHeightChangeListener) {
                        // Only the height is passed on; the orientation argument is dropped.
                        fragment.onKeyboardHeightChanged(height)
                    }
                }
    }
}
