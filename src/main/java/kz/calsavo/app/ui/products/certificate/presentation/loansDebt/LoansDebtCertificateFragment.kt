/*
 * Runs the loan-debt certificate screen: ticking the agreement box enables the request button
 * through the view model, and a click first asks the view model whether a statement is already in
 * progress. If one is, an alert offers to open history or leave; otherwise a certificate is
 * created in the language chosen in the radio group. During creation a progress dialog is shown,
 * followed by a success dialog or an error alert. Alert button results come back by request code
 * on parentFragmentManager, so handleAlertListeners subscribes them when the view is created.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentLoansDebtCertificateBinding
import kz.calsavo.app.ui.auth.sign_up.loader.ProgressDialog
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class LoansDebtCertificateFragment :
    BaseFragment(R.layout.fragment_loans_debt_certificate),
    LoanDebtCertSucceedDialog.LoanDebtCertDialogListener {

    /**
     * Each request code links an alert shown here to its listeners in handleAlertListeners, so the
     * two values must stay distinct.
     */
    companion object {
        private const val REQUEST_ERROR_DIALOG = "request_in_progress_dialog"
        private const val STATEMENT_IN_PROGRESS_DIALOG = "statement_in_progress_dialog"
    }

    private val viewModel by lifecycleScope.viewModel<LoanDebtCertificateViewModel>(this)

    private val binding by viewBinding(FragmentLoansDebtCertificateBinding::bind)

    /**
     * Both dialogs are built lazily because requireContext only works once the fragment is
     * attached; the same instances are then reused for every request.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val progressDialog by lazy {
        ProgressDialog(
            context = requireContext(),
            title = TextResource.create(kz.calsavo.app.R.string.status_in_progress),
            toolbarTitle = TextResource.create(kz.calsavo.app.R.string.status_in_progress),
            description = TextResource.create(kz.calsavo.app.R.string.processing_time_1_min)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        observeViewModel()
        handleAlertListeners()
    }

    private fun initListeners() {

        binding.getCertificateBtn.setSafeOnClickListener {
            onGetCertificateClicked()
        }

        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAgreementCheck(isChecked)
        }

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun onGetCertificateClicked() {
        // This check keeps a click from sending a request without consent, even when the button's
        // enabled state has not yet been set by agreementCheckLiveData.
        if (!binding.agreementCheckBox.isChecked) {
            return
        }

        viewModel.checkStatementInProgress()
    }

    private fun showRequestInProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.hide()
        }

        // Retry leads through handleAlertListeners back to the in-progress check, not straight to
        // certificate creation; no listener is subscribed for the negative button.
        ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager, REQUEST_ERROR_DIALOG)
            .setDescription(R.string.loan_debt__certificate_error_text)
            .setPositiveButton(R.string.retry)
            .setNegativeButton(R.string.ok)
            .setTitle(getString(R.string.loan_debt__certificate_error_title))
            .show()
    }

    private fun showStatementInProgressDialog(result: Boolean) {
        // A true result opens the in-progress alert and stops, while false starts certificate
        // creation at once.
        if (result) {
            ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager, STATEMENT_IN_PROGRESS_DIALOG)
                .setDescription(R.string.loan_debt_description_certificate_in_progress_text)
                .setPositiveButton(R.string.yes)
                .setNegativeButton(R.string.no)
                .setTitle(getString(R.string.loan_debt_title_certificate_in_progress_text))
                .show()
            return
        }

        loadCertificate(language = determineChosenLanguage())
    }

    private fun openCertSucceedDialog() {
        val dialog = LoanDebtCertSucceedDialog.newInstance()
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Also serves as the positive action of the in-progress alert, so both paths go to the same
     * history destination.
     */
    override fun onOpenHistoryClick() {
        findNavController().navigate(R.id.open_history_dest)
    }

    private fun determineChosenLanguage(): String {
        // Any checked id other than the Kazakh button, including none checked, gives "ru".
        return if (binding.languagesLayout.radioGroup.checkedRadioButtonId ==
            kz.calsavo.app.R.id.kazakh
        ) "kk" else "ru"
    }

    private fun loadCertificate(language: String) {
        viewModel.createLoanCertificate(language = language)
    }

    private fun observeViewModel() {
        with(viewModel) {
            createLoanCertificateLiveData.observe(viewLifecycleOwner, ::onCertificateResult)

            agreementCheckLiveData.observe(viewLifecycleOwner) { isEnabled ->
                binding.getCertificateBtn.isEnabled = isEnabled
            }

            statementInProgressLiveData.observe(viewLifecycleOwner, ::handleStatementInProgress)
        }
    }

    private fun onCertificateResult(resource: Resource<Unit>) {
        // Loading shows the progress dialog at 50 percent, and every other state, Error included,
        // sets it to 100 percent and hides it after a delay.
        setLoadingState(isLoading = resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showRequestInProgressDialog()
            is Resource.Success -> openCertSucceedDialog()
            else -> {}
        }
    }

    private fun handleStatementInProgress(resource: Resource<Boolean>) {
        // This small loader is used only for the in-progress check; the larger progress dialog
        // covers certificate creation.
        loader.showOrHide(show = resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(throwable = resource.exception)
            is Resource.Success -> showStatementInProgressDialog(resource.data)
            else -> {}
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            progressDialog.percents = 50
            progressDialog.show()
        } else {
            progressDialog.percents = 100
            // The launch runs on the fragment's lifecycle scope, so a pending hide is cancelled if
            // the fragment is destroyed within the 2000 ms wait.
            lifecycle.coroutineScope.launch {
                delay(2000L)
                if (progressDialog.isShowing()) {
                    progressDialog.hide()
                }
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to pop, and then the host activity is
        // finished instead.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_ERROR_DIALOG,
            positiveButtonListener = {
                viewModel.checkStatementInProgress()
            }
        )

        // A negative answer (no) leaves the screen through the same back handling as the toolbar.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = STATEMENT_IN_PROGRESS_DIALOG,
            positiveButtonListener = { onOpenHistoryClick() },
            negativeButtonListener = { handleBackPress() }
        )
    }
}
