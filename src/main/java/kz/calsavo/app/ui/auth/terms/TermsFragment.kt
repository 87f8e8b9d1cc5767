/*
 * Shows the terms agreement in a web view and drives the accept flow. On view creation it
 * subscribes to four view model streams, wires the toolbar and accept button, requests the
 * agreement text and logs a screen view. Pressing accept asks the view model to accept the terms.
 * A successful result stores the returned profile and starts a token refresh, and only a
 * successful refresh navigates to login. Each stage shows or hides the shared loader dialog from
 * its Loading state and shows its errors, and a relogin signal starts the login flow again.
 */
package kz.calsavo.app.ui.auth.terms

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTermsBinding
import kz.calsavo.app.entity.UserProfile
import kz.calsavo.app.ui.auth.AuthRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import kotlin.LazyThreadSafetyMode

class TermsFragment : BaseFragment(R.layout.fragment_terms) {

    /**
     * Resolved from the Koin lifecycle scope with this fragment as owner; NONE skips locking
     * because it is first read in onViewCreated on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.getViewModel<TermsViewModel>(this)
    }
    private val binding by viewBinding(FragmentTermsBinding::bind)

    /**
     * One dialog instance serves all three observers, so the latest emission from any stream
     * decides whether it is visible.
     */
    private val forteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    private val analytics by inject<AuthAnalytics>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setListeners()

        viewModel.loadAgreement()

        analytics.sendScreenAcceptTerms()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with the view and attached
     * again on each new view.
     */
    private fun observeViewModel() {
        viewModel.agreements.observe(viewLifecycleOwner, ::observeAgreements)
        viewModel.acceptTermsState.observe(viewLifecycleOwner, ::observeAcceptTerms)
        viewModel.refreshTokenState.observe(viewLifecycleOwner, ::observeRefreshTokenState)
        viewModel.shouldReLogin.observe(viewLifecycleOwner) { reLogin() }
    }

    private fun observeAgreements(agreementsRes: Resource<String>) {
        // Any state other than Loading, Error and Success alike, hides the loader.
        forteLoaderDialog.showOrHide(agreementsRes is Resource.Loading)

        if (agreementsRes is Resource.Error) {
            showError(agreementsRes.exception)
            // A failed load leaves the screen right after the error is shown, using the same back
            // handling as the toolbar arrow.
            handleBackPress()
        } else if (agreementsRes is Resource.Success) {
            binding.agreementWebView.loadData(agreementsRes.data, "text/html", "UTF-8")
        }
    }

    private fun observeAcceptTerms(acceptTermsRes: Resource<UserProfile>) {
        forteLoaderDialog.showOrHide(acceptTermsRes is Resource.Loading)

        if (acceptTermsRes is Resource.Error) {
            showError(acceptTermsRes.exception)
        } else if (acceptTermsRes is Resource.Success) {
            // The profile is saved before the refresh starts, so it stays updated even if the
            // refresh later fails.
            ProfileStorage.setUserProfile(acceptTermsRes.data)
            processAcceptedTerms()
        }
    }

    private fun processAcceptedTerms() {
        viewModel.refreshToken()
    }

    private fun observeRefreshTokenState(refreshTokenRes: Resource<Unit>) {
        forteLoaderDialog.showOrHide(refreshTokenRes is Resource.Loading)

        if (refreshTokenRes is Resource.Error) {
            showError(refreshTokenRes.exception)
        } else if (refreshTokenRes is Resource.Success) {
            // Reached only after both accept and refresh succeeded; the bundle passes
            // arg_accepted_terms = true to the login destination.
            findNavController().navigate(
                    R.id.action_terms_dest_to_login_fragment_dest,
                    bundleOf("arg_accepted_terms" to true)
            )
        }
    }

    /**
     * Runs on the view model's relogin event and starts the intent AuthRouter builds for the LOGIN
     * action.
     */
    private fun reLogin() {
        val intent = AuthRouter.intentClearTask(requireContext(), AuthRouter.AuthAction.LOGIN)
        requireContext().startActivity(intent)
    }

    private fun setListeners() {
        binding.toolbarLayout.apply {
            setNavigationOnClickListener { handleBackPress() }
            // The close item finishes the whole activity instead of going back; any other item
            // returns false and stays unhandled.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_close) {
                    activity?.finish()
                    true
                } else {
                    false
                }
            }
        }
        binding.accept.setSafeOnClickListener {
            // Analytics is sent before the request, so each accepted click is logged even when
            // acceptance fails.
            analytics.sendEventAcceptTermsClick()
            viewModel.acceptTerms()
        }
    }

    /**
     * Pops the navigation stack when possible; if navigateUp returns false because nothing is left
     * to pop, the activity is finished instead.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }
}
