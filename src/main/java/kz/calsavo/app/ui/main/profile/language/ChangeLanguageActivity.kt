/*
 * Lets the user pick one of three interface languages from a radio group that starts on the stored
 * profile language. Tapping the change button sends the selected code to the view model, and this
 * activity reacts to the events it emits. While the request is loading a loader dialog is shown,
 * and an error is displayed if it fails. On success the activity applies the locale locally, logs
 * analytics and restarts the main screen with a flag in its bundle.
 */
package kz.calsavo.app.ui.main.profile.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.MenuAnalytics
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.ActivityChangeLanguageBinding
import kz.calsavo.app.ui.main.startSingleMainActivityWithBundle
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ChangeLanguageActivity : BaseActivity(R.layout.activity_change_language) {

    // Binds against the root container view of the layout
    private val binding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        ActivityChangeLanguageBinding.bind(ActivityCompat.requireViewById(activity, R.id.container))
    }
    private val menuAnalytics: MenuAnalytics by inject()

    /**
     * Lazy, so the dialog is only built when the first language event arrives.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(this) }

    private val viewModel: ChangeLanguageViewModel by lifecycleScope.viewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_language)
        // Registers the observer against this activity's lifecycle, so events are delivered only
        // while it is at least started.
        observeViewModel()

        binding.toolbarLayout.setNavigationOnClickListener { finish() }
        binding.change.setSafeOnClickListener {
            changeLanguage()
        }

        // Any stored value other than these three codes leaves no button checked, so a later tap
        // resolves to "ru" through the fallback below.
        when (ProfileStorage.language) {
            "kk" -> binding.radioGroup.check(R.id.kazakh)
            "ru" -> binding.radioGroup.check(R.id.russian)
            "en" -> binding.radioGroup.check(R.id.english)
        }


        // Set after the preselection above so that the programmatic check does not count as a user
        // choice in analytics.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            menuAnalytics.chooseLanguage()
        }
    }

    private fun determineChosenLanguage(): String {
        // With nothing checked the id is -1, which matches no branch and yields "ru".
        return when (binding.radioGroup.checkedRadioButtonId) {
            R.id.kazakh -> "kk"
            R.id.russian -> "ru"
            R.id.english -> "en"
            else -> "ru"
        }
    }

    private fun changeLanguage() {
        viewModel.onChangeUserLanguage(determineChosenLanguage())
    }

    private fun observeViewModel() {
        viewModel.changeLanguageEvent.observe(this, ::handleChangeLanguageEvent)
    }

    private fun handleChangeLanguageEvent(resource: Resource<Unit>) {
        // Shows the loader only for Loading, so both Error and Success hide it again.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // Reads the radio group again instead of reusing the code sent with the request.
                LocaleManager.setLocale(this, determineChosenLanguage())
                menuAnalytics.showLanguageChanged()
                // Passes true under the dialog key so the restarted main screen can see that the
                // language was changed.
                startSingleMainActivityWithBundle(bundleOf(SHOW_LANGUAGE_CHANGED_DIALOG_KEY to true))
            }
        }
    }

    companion object {
        const val SHOW_LANGUAGE_CHANGED_DIALOG_KEY = "show_language_changed_dialog"

        /**
         * Attaches an empty extras bundle, so callers pass nothing besides the context.
         */
        fun intent(context: Context) = Intent(context, ChangeLanguageActivity::class.java).apply {
            putExtras(bundleOf())
        }
    }
}
