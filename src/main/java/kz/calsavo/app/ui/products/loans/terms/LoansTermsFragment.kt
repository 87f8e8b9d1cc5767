/*
 * Displays the loan terms in a web view. The fragment observes the view model's terms LiveData.
 * While loading it shows a loader. On success it loads the received string into the WebView. On
 * failure it shows an error dialog that cannot be cancelled, whose retry button calls load again
 * and whose cancel button goes back. The dialog and its listeners are linked by one shared request
 * code. Back navigation moves up the nav graph and finishes the activity when there is nowhere to
 * go up to.
 */
package kz.calsavo.app.ui.products.loans.terms

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentLoansTermsBinding
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class LoansTermsFragment : BaseFragment(R.layout.fragment_loans_terms) {

    companion object {
        private const val REQUEST_CODE_ERROR_DIALOG = "REQUEST_CODE_ERROR_DIALOG"
    }

    private val binding by viewBinding(FragmentLoansTermsBinding::bind)

    private val viewModel by lifecycleScope.viewModel<LoansTermsViewModel>(this)

    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    private fun observeViewModel() {
        viewModel.terms.observe(viewLifecycleOwner, ::observeTerms)
    }

    private fun observeTerms(resource: Resource<String>) {
        // Every state other than Loading hides the loader, so it is dismissed before the error
        // dialog appears or the page starts loading.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showErrorDialog(resource.exception)
            }
            is Resource.Success -> {
                // The success payload is passed to loadUrl, so it is treated as a URL and not as
                // HTML content.
                binding.webView.loadUrl(resource.data)
            }
        }
    }

    private fun showErrorDialog(throwable: Throwable) {
        // If the fragment is not attached, context is null and no dialog is shown.
        context?.let {
            ForteAlertDialog.Companion.Builder(
                context = it,
                fragmentManager = parentFragmentManager,
                requestCode = REQUEST_CODE_ERROR_DIALOG
            ).setTitle(R.string.failure)
                .setDescription(it.getErrorMessage(throwable))
                .setPositiveButton(R.string.retry)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        val navigationResult = findNavController().navigateUp()
        // navigateUp returns false when the nav graph has no destination to go up to, so the
        // activity is closed instead.
        if (!navigationResult) requireActivity().finish()
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_ERROR_DIALOG,
            positiveButtonListener = { viewModel.load() },
            negativeButtonListener = ::handleBackPress
        )
    }
}
