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
        if (themeDelegate.getThemeResId(useAltyThemes) != appliedThemeResId) recreate()
    }

    open val useAltyThemes: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        appliedThemeResId = themeDelegate.getThemeResId(useAltyThemes)
        setTheme(appliedThemeResId)
        super.onCreate(savedInstanceState)
        themeDelegate.setThemeListener(themeListener)
    }

    override fun onDestroy() {
        themeDelegate.removeThemeListener(themeListener)
        super.onDestroy()
    }
}
