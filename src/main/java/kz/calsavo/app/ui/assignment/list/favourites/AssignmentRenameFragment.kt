/*
 * Shows a screen for renaming an assignment. The text field starts filled from the Order passed in
 * the navigation arguments. Save sends an AssignmentUpdate to the view model. The fragment then
 * reacts to the view model's updateAssignment stream: it shows a loader while the request runs,
 * shows the error if it fails, and closes the screen if it succeeds. observeViewModel is tied to
 * viewLifecycleOwner, so it must run from onViewCreated, after the view exists.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentRenamePaymentTemplateBinding
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class AssignmentRenameFragment :
    BaseFragment(R.layout.fragment_rename_payment_template) {

    private val viewModel: AssignmentRenameViewModel by lifecycleScope.viewModel(this)
    private val binding by viewBinding(FragmentRenamePaymentTemplateBinding::bind)
    private val args by navArgs<AssignmentRenameFragmentArgs>()

    /**
     * Lazy because requireContext only works once the fragment is attached; the dialog is built on
     * first use in handleUpdateAssignment.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModel()
    }

    private fun initViews() = with(binding) {
        toolbarLayout.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // The field starts with the order's destination, so saving without editing sends that same
        // value back.
        newTemplateName.setText(args.order.destination)

        buttonSave.setSafeOnClickListener {
            // A null order id becomes an empty string via orEmpty, and the request is still sent.
            val model = AssignmentUpdate(
                args.order.id.orEmpty(),
                binding.newTemplateName.text.toString()
            )

            viewModel.updateAssignment(model)
        }
    }

    private fun observeViewModel() = with(viewModel) {
        updateAssignment.observe(viewLifecycleOwner, ::handleUpdateAssignment)
    }

    private fun handleUpdateAssignment(result: Resource<Unit>) {
        // The loader is visible only for Loading; any later Error or Success hides it before that
        // result is handled.
        loader.showOrHide(result is Resource.Loading)

        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> findNavController().popBackStack()
            else -> Unit
        }
    }

}
