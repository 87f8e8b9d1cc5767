/*
 * Sends the assignment confirmation for the order from the navigation arguments and routes the
 * user by the outcome. When the view is created, the fragment wires the toolbar back button and
 * subscribes to the view model's confirmation result before it triggers the request, so the result
 * has an observer when it arrives. Success opens the close-result screen with the confirmed-stage
 * flag set to true and the order id. An error shows a dialog whose callback pops back.
 */
package kz.calsavo.app.ui.assignment.confirmation.processing

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import kz.calsavo.app.R
import kz.calsavo.app.api.AssignmentConfirmationRequest
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentAssignmentProcessingBinding

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class AssignmentProcessingFragment : BaseFragment(R.layout.fragment_assignment_processing) {

    private val binding by viewBindingFragment<FragmentAssignmentProcessingBinding>()

    private val viewModel by lifecycleScope.viewModel<AssignmentProcessingViewModel>(this)

    private val args by navArgs<AssignmentProcessingFragmentArgs>()

    /**
     * Kept on the fragment instance rather than the view, so it survives the view being rebuilt
     * from the back stack, where savedInstanceState is null even though the request was already
     * sent.
     */
    private var confirmationRequested = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        // Runs only on the first view creation, so a recreated view does not send the confirmation again. A null
        // order sends an empty id rather than skipping the call.
        if (savedInstanceState == null && !confirmationRequested) {
            confirmationRequested = true
            viewModel.confirmAssignment(AssignmentConfirmationRequest(args.order?.id.orEmpty()))
        }
    }

    private fun initViews() {
        // Подключил стандартный обработчик нажатия на кнопку "back"
        binding.toolbarLayout.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // The observer is bound to viewLifecycleOwner, so it goes away with the view instead
            // of piling up on each view recreation; Resource subtypes other than Success and Error
            // are ignored here.
            assignmentConfirmationLiveData.observe(viewLifecycleOwner, { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // A null order yields an empty id here, the same value the request was
                        // sent with.
                        findNavController().navigate(
                            AssignmentProcessingFragmentDirections.actionAssignmentProcessingFragmentToAssignmentCloseResultFragment(
                                true,
                                args.order?.id.orEmpty()
                            )
                        )
                    }
                    is Resource.Error -> {
                        // Popping back in the dialog callback leaves this screen, because it has
                        // nothing to show after a failure.
                        showErrorDialog(
                            message = requireContext().getErrorMessage(resource.exception)
                        ) { findNavController().popBackStack() }
                    }
                }
            })
        }
    }
}
