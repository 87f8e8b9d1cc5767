/*
 * Base for screens that wraps the context through LocaleManager before attaching it, pins the
 * configuration to the base context's, and offers toast and dialog helpers for errors and actions.
 */
package kz.calsavo.app.core.platform

import android.content.Context
import android.content.res.Configuration
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog

abstract class BaseActivity : ThemeActivity {
    constructor() : super()

    constructor(@LayoutRes resId: Int) : super(resId)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    /**
     * Ignores the requested override and re-applies the base context's own configuration, keeping
     * whatever LocaleManager set in attachBaseContext.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) =
            super.applyOverrideConfiguration(baseContext.resources.configuration)

    protected fun showError(throwable: Throwable) {
        // getErrorMessage turns the throwable into the text shown in the toast.
        showToast(getErrorMessage(throwable))
    }

    private fun showErrorDevQaDialog(error: CharSequence) {
        ForteAlertDialog.Companion.Builder(this, supportFragmentManager)
                .setDescription(error.toString())
                .setTitle(R.string.failure)
                .setPositiveButton(R.string.ok)
                .show()
    }

    protected fun showDialog(
        title: String?,
        message: CharSequence?,
        icon: Int?,
        buttons: List<ActionDialog.ActionButton>,
        orientation: Int = LinearLayout.VERTICAL,
        tag: String?,
        accentButton: ActionDialog.AccentButton? = null,
        isUpdatePage: Boolean = false
    ) {
        // Buttons are spread into the builder's varargs in list order, and the dialog is shown
        // through the support fragment manager under the given tag, which may be null.
        ActionDialog.Builder()
            .setTitle(title)
            .setDescription(message)
            .setIcon(icon)
            .setAccentButton(accentButton)
            .setButtons(*buttons.toTypedArray())
            .setButtonOrientation(orientation)
            .setIsUpdatePage(isUpdatePage)
            .create()
            .show(supportFragmentManager, tag)
    }
}
