/*
 * Shows the assignment terms screen. The agree button asks the view model to accept the terms, and
 * the fragment observes the result to show a loader, report an error, or move on to the assignment
 * list. The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
 * Back and cancel finish the whole activity instead of popping the back stack. The user-agreement
 * link opens the confirmation screen.
 */
package kz.calsavo.app.ui.assignment.confirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAssignmentAgreementBinding

class AssignmentAgreementFragment : BaseFragment(R.layout.fragment_assignment_agreement) {

    private val viewModel by lifecycleScope.viewModel<AssignmentAgreementViewModel>(this)
    private val binding: FragmentAssignmentAgreementBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentAssignmentAgreementBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Lazy, so the dialog is built on the first result, when the fragment already has a context.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initViews()
    }

    private fun observeViewModel() {
        viewModel.termsAcceptationLiveData.observe(viewLifecycleOwner, ::handleAcceptedTerms)
    }

    private fun handleAcceptedTerms(resource: Resource<Unit>) {
        // Shows the loader only for Loading, so both Error and Success hide it before their branch
        // runs.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Loading -> return
            is Resource.Success -> {
                // On success the user moves to the assignment list.
                val action =
                    AssignmentAgreementFragmentDirections.actionAgreementFragmentToAssignmentListFragment()
                findNavController().navigate(action)
            }
        }
    }

    private fun initViews() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener {
                activity?.finish()
            }

            tvUserAgreement.setOnClickListener {
                val action =
                    AssignmentAgreementFragmentDirections.actionAgreementFragmentToAssignmentConfirmationFragment(
                        true,
                        null
                    )
                findNavController().navigate(action)
            }

            // Only starts the request; the result arrives through the observer set up in
            // observeViewModel.
            buttonAgreed.setOnClickListener {
                viewModel.acceptTerms()
            }

            buttonCancel.setOnClickListener {
                activity?.finish()
            }
        }
    }
}
