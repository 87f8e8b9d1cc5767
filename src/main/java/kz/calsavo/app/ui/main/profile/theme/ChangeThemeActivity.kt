/*
 * Lets the user pick the app theme mode from a radio group, showing the premier option only for
 * the Premier Banking role. onCreate checks the button that matches the mode in ThemeStorage. The
 * change button maps the checked button back to a mode string, passes it to ForteAppThemeDelegate
 * and closes the screen. The same four strings appear in both when blocks, so a new mode needs
 * both edited.
 */
package kz.calsavo.app.ui.main.profile.theme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.koin.android.ext.android.inject

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivity
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.databinding.ActivityChangeThemeBinding

class ChangeThemeActivity : BaseActivity(R.layout.activity_change_theme) {

    /**
     * Bound from the view with id container, so it can be read only after the content view is set.
     */
    private val binding by viewBindingActivity(ActivityChangeThemeBinding::bind, R.id.container)

    private val appThemeDelegate by inject<ForteAppThemeDelegate>()

    companion object {
        fun intent(context: Context): Intent = Intent(context, ChangeThemeActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_theme)
        configPremierUserThemes()
        setListeners()
        // An unknown or missing stored mode leaves no button checked, and saving then falls back
        // to day_night.
        when (ThemeStorage.getMode()) {
            "only_day" -> binding.radioGroup.check(R.id.light)
            "only_night" -> binding.radioGroup.check(R.id.dark)
            "premier" -> binding.radioGroup.check(R.id.premier)
            "day_night" -> binding.radioGroup.check(R.id.system)
            else -> {
            }
        }
    }

    private fun configPremierUserThemes() {
        if (ProfileStorage.getRole() == "Premier Banking") {
            with(binding) {
                premier.show()
                dividerPremier.show()
            }
        }
    }

    fun setListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { finish() }
            change.setSafeOnClickListener {
                changeThemeMode()
            }
        }
    }

    private fun changeThemeMode() {
        // Any id other than these three maps to day_night, including -1, which RadioGroup returns
        // when nothing is checked.
        val themeMode = when (binding.radioGroup.checkedRadioButtonId) {
            R.id.light -> "only_day"
            R.id.dark -> "only_night"
            R.id.premier -> "premier"
            else -> "day_night"
        }
        appThemeDelegate.updateThemeMode(themeMode)
        finish()
    }
}
