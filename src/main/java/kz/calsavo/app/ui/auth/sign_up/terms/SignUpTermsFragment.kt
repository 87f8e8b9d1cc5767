/*
 * Shows the sign-up agreement as HTML in a web view, using text the view model fetches. A loader
 * dialog is shown while the request runs and hidden once a result arrives. An error is reported
 * and then the screen is left. Leaving works the same from the toolbar and the back handler: it
 * navigates up, or finishes the activity when there is nothing to go back to. A screen analytics
 * event is sent each time the view is created.
 */
package kz.calsavo.app.ui.auth.sign_up.terms

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSignUpTermsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class SignUpTermsFragment : BaseFragment(R.layout.fragment_sign_up_terms) {

    private val viewModel by lifecycleScope.viewModel<SignUpTermsViewModel>(this)

    private val binding: FragmentSignUpTermsBinding by viewBindingFragment(FragmentSignUpTermsBinding::bind)

    /*
       ---------------------
       Lifecycle delegates
       ---------------------
   */

    private val analytics: AuthAnalytics by inject()

    /**
     * Lazy, so requireContext is only called on first use, once the fragment is attached and its
     * view exists.
     */
    private val forteLoaderDialog: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /*
        ----------------------------------------------------------------------------
        Lifecycle
        ----------------------------------------------------------------------------
    */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers its current value on subscription. The view model starts loading in
        // its init, so this gets Loading or a cached result at once, and a recreated view reuses
        // the last result without a new fetch.
        observeViewModel()
        setListeners()

        analytics.sendScreenAcceptTerms()
    }

    /*
        ----------------------------------------------------------------------------
        Functional
        ----------------------------------------------------------------------------
    */

    private fun observeViewModel() {
        viewModel.agreements.observe(viewLifecycleOwner, ::observeAgreements)
    }

    private fun observeAgreements(agreementsRes: Resource<String>) {
        // Hides the loader for every non-Loading state. For example, Success hides the dialog and
        // then shows the content.
        forteLoaderDialog.showOrHide(agreementsRes is Resource.Loading)

        // Loading has no branch here because the loader call above already covers it.
        when (agreementsRes) {
            is Resource.Success -> showContent(agreementsRes.data)
            is Resource.Error -> {
                showError(agreementsRes.exception)
                // The screen has nothing to show without the agreement, so it is closed after the
                // error.
                handleBackPress()
            }
        }
    }

    private fun showContent(content: String) {
        // The HTML string is passed unchanged, with its MIME type and encoding given explicitly.
        binding.agreementWebView.loadData(
            content,
            "text/html",
            "UTF-8"
        )
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when the back stack has no earlier destination, so the activity
        // is finished instead.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }
}
