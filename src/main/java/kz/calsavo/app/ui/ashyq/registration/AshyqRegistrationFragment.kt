/*
 * Shows the result of a check-in made from a URL passed in the fragment arguments. The URL goes to
 * the view model, and the fragment observes three streams from it: the check-in status, a
 * countdown in seconds, and a close signal. The status controls the loader and then either shows
 * an error dialog or fills the status card. The close signal and the dialog callbacks both
 * navigate away from the screen.
 */
package kz.calsavo.app.ui.ashyq.registration

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import java.util.Date
import kotlin.LazyThreadSafetyMode.NONE
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAshyqRegistartionBinding
import kz.calsavo.app.domain.ashyq.AshyqStatus
import kz.calsavo.app.ui.ashyq.AshyqFragmentDialog
import kz.calsavo.app.ui.ashyq.AshyqStatusViewData
import kz.calsavo.app.ui.ashyq.toViewData
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class AshyqRegistrationFragment : BaseFragment(R.layout.fragment_ashyq_registartion), AshyqFragmentDialog.DialogListener {

    companion object {
        private const val PARAM_ASHYQ_URL = "PARAM_ASHYQ_URL"
        /**
         * The lookbehind matches the digits that follow "bin=" without including the prefix, so
         * "...?bin=123456&x=1" yields "123456".
         */
        private const val ASHYQ_URL_BIN_PARSE_REGEX = "(?<=(bin=))\\d+"
        private const val SEC_PER_MIN = 60

        fun bundle(url: String) = bundleOf(
            PARAM_ASHYQ_URL to url
        )
    }

    /**
     * Read once on first access; the cast to String fails if the fragment was created without
     * arguments from bundle().
     */
    private val ashyqUrl by lazy(NONE) { arguments?.get(PARAM_ASHYQ_URL) as String }
    private val regexBin by lazy { ASHYQ_URL_BIN_PARSE_REGEX.toRegex() }

    /**
     * The URL is passed as a Koin parameter, so the view model receives it when it is created.
     */
    private val viewModel: AshyqRegistrationViewModel by lifecycleScope.viewModel(this) { parametersOf(ashyqUrl) }
    private val binding by viewBindingFragment(FragmentAshyqRegistartionBinding::bind)
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }
    private val forteLoader by lazy { ForteLoaderDialog(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.checkIn.observe(viewLifecycleOwner, ::collectStatus)
        viewModel.timer.observe(viewLifecycleOwner, ::updateTimer)
        viewModel.closeScreen.observe(viewLifecycleOwner, ::closeScreen)

        with(binding) {
            btnBackToMain.setSafeOnClickListener { requireActivity().startSingleMainActivityClearTop() }
            backButton.setSafeOnClickListener { activity?.onBackPressed() }
        }
    }

    fun collectStatus(resource: Resource<AshyqStatus>) {
        // The loader shows only while the state is Loading, and every other state hides it before
        // the branch below runs.
        forteLoader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> errorDialog()
            is Resource.Success -> updateUi(resource.data.toViewData())
            Resource.Loading, Resource.Empty -> Unit
        }
    }

    fun updateUi(ashyqStatus: AshyqStatusViewData) {
        // The progress layout hides once a successful status arrives and stays hidden after that.
        binding.progressBarLayout.visibility = View.GONE

        with(binding) {
            with(viewBackground) {
                background = ContextCompat.getDrawable(requireContext(), ashyqStatus.registrationDrawableRes)
            }
            textStatus.text = getText(ashyqStatus.statusTextRes)
            textInfo.text = getText(ashyqStatus.descriptionRes)
            statusBarColorDelegate.updateColorRes(ashyqStatus.statusBarColorRes)

            // The entry time comes from the device clock at render time, not from the status data.
            textEnterTimeUser.text = DateUtils.formatToFullDate(Date())
            textBin.text = getBin(ashyqUrl)
            textIinUser.text = ProfileStorage.iin
        }
    }

    fun closeScreen(isBack: Boolean) {
        if (isBack) requireActivity().startSingleMainActivityClearTop()
    }

    fun updateTimer(value: Int) {
        binding.textExpire.text = secondsFormatTime(value)
    }

    /**
     * For example, 125 seconds gives min 2 and sec 5, which are then formatted by the mm_ss string
     * resource.
     */
    fun secondsFormatTime(seconds: Int): String {
        val min = seconds / SEC_PER_MIN
        val sec = seconds % SEC_PER_MIN

        return getString(R.string.mm_ss, min, sec)
    }

    fun getBin(url: String): String {
        val result = regexBin.find(url)
        // This returns an empty string when the URL has no bin parameter.
        return result?.value ?: ""
    }

    fun errorDialog() {
        // The tag lookup stops a second dialog from stacking when repeated errors arrive while one
        // is still shown.
        if (childFragmentManager.findFragmentByTag(AshyqFragmentDialog::class.simpleName) != null) return
        val dialog = AshyqFragmentDialog.Builder(requireContext()).build()
        dialog.show(childFragmentManager, AshyqFragmentDialog::class.simpleName)
    }

    /**
     * Confirming and cancelling the error dialog both leave the screen through back navigation.
     */
    override fun onPositiveButtonClick() {
        activity?.onBackPressed()
    }

    override fun onDialogCancel() {
        activity?.onBackPressed()
    }
}
