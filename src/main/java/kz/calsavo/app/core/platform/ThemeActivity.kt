package kz.calsavo.app.core.platform

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import org.koin.android.ext.android.inject

/**
 * Applies the app theme chosen in ThemeStorage (or its Alty variant when [useAltyThemes]) before
 * the activity's views are created, and recreates the activity when the theme changes.
 */
abstract class ThemeActivity : AppCompatActivity {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private val themeDelegate: ForteAppThemeDelegate by inject()

    @StyleRes
    private var appliedThemeResId: Int = 0

    private val themeListener: (Int, Boolean) -> Unit = { _, _ ->
        if (themeResId() != appliedThemeResId) recreate()
    }

    open val useAltyThemes: Boolean
        get() = false

    /**
     * A theme this screen always uses, whatever the user chose; null follows the chosen theme.
     */
    @StyleRes
    open fun getHardcodedThemeResId(): Int? = null

    private fun themeResId(): Int = getHardcodedThemeResId() ?: themeDelegate.getThemeResId(useAltyThemes)

    override fun onCreate(savedInstanceState: Bundle?) {
        appliedThemeResId = themeResId()
        setTheme(appliedThemeResId)
        super.onCreate(savedInstanceState)
        themeDelegate.setThemeListener(themeListener)
    }

    override fun onDestroy() {
        themeDelegate.removeThemeListener(themeListener)
        super.onDestroy()
    }
}
