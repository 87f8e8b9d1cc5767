/*
 * Final screen after an assignment is closed or confirmed, where the user can mark the order as a
 * favourite or leave for the main screen. Navigation arguments supply orderId, which names the
 * order to update, and isAssignmentConfirmedStage, which switches to a confirmed-only variant. The
 * favourite button sends an update through the details view model. That view model's
 * updateAssignment stream then drives the loader and, on success, navigates back to the assignment
 * list.
 */
package kz.calsavo.app.ui.assignment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCloseAssignmentResultBinding
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import kz.calsavo.app.ui.assignment.list.details.AssignmentDetailsViewModel
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop

class AssignmentCloseResultFragment: BaseFragment(R.layout.fragment_close_assignment_result) {

    private val binding by viewBindingFragment<FragmentCloseAssignmentResultBinding>()

    private val args by navArgs<AssignmentCloseResultFragmentArgs>()

    private val viewModel by viewModel<AssignmentDetailsViewModel>()

    /**
     * Lazy so that requireContext runs on first use, after the fragment is attached; building the
     * dialog at construction would throw for lack of a context.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        initViews()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Bound to viewLifecycleOwner, so results stop arriving when the view is destroyed,
            // and a recreated view registers a new observer.
            updateAssignment.observe(viewLifecycleOwner, ::handleUpdateAssignment)
        }
    }

    private fun handleUpdateAssignment(resource: Resource<Unit>) {
        // The loader shows only while Loading, so both Success and Error hide it before their
        // branch runs.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                // Passes true as the generated action's argument to the list destination.
                AssignmentCloseResultFragmentDirections
                    .assignmentCloseResultFragmentToAssignmentListFragment(true)
                    .run { findNavController().navigate(this) }
            }
            is Resource.Error -> showError(resource.exception)
            else -> {}
        }
    }

    private fun initViews() {
        with(binding) {
            buttonAddToFavourites.setSafeOnClickListener {
                // Built from the navigation orderId, so the update targets the order this screen
                // was opened for.
                val updateAssignment = AssignmentUpdate(
                    id = args.orderId,
                    isFavorite = true
                )
                viewModel.updateAssignment(updateAssignment)
            }
            buttonClose.setSafeOnClickListener {
                requireContext().startSingleMainActivityClearTop()
            }
            // In the confirmed stage the title is swapped and the description and favourite button
            // are hidden, so no update can be sent from this screen.
            if (args.isAssignmentConfirmedStage) {
                titleTextView.text = getString(R.string.assignment_is_confirmed)
                descriptionTextView.visibility = View.GONE
                buttonAddToFavourites.visibility = View.GONE
            }
        }
    }
}
