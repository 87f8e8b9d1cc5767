/*
 * Shows a screen for renaming a payment invoice. The invoice arrives as a parcelable in the
 * arguments and its current name fills the text field. Saving passes a copy with the trimmed new
 * name to the view model. The fragment observes the edit result: it shows a loader while loading
 * and finishes the host activity with RESULT_FIRST_USER on success, while an error only hides the
 * loader. Back navigation also finishes the activity.
 */
package kz.calsavo.app.ui.main.payments.invoice.rename

import android.app.Activity
import android.os.Bundle
import android.view.View
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentRenamePaymentTemplateBinding
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class RenameInvoiceFragment : BaseFragment(R.layout.fragment_rename_payment_template) {

    private val binding by viewBinding(FragmentRenamePaymentTemplateBinding::bind)

    private val viewModel by lifecycleScope.viewModel<RenameInvoiceViewModel>(this)

    private val loader by lazy { ForteLoaderDialog(requireContext(), false) }

    /**
     * Arguments must be built with bundle(); if the key is missing, the cast of null to a non-null
     * type throws on first access.
     */
    private val invoice by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_INVOICE) as PaymentInvoiceWithDetailsDTO
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before any click can start an edit, so the first Loading
        // state is not missed.
        observeViewModel()
        with(binding) {
            initViews()
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }
            buttonSave.setSafeOnClickListener {
                editTemplate()
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // recreated view registers only one.
        viewModel.editInvoiceLiveData.observe(viewLifecycleOwner, ::handleEditProcess)
    }

    private fun initViews() {
        binding.newTemplateName.setText(invoice.name)
    }

    private fun handleEditProcess(resource: Resource<Unit>?) {
        // The loader is visible only for Loading; Success, Error and null all hide it.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> requireActivity().run {
                // The caller of this activity sees RESULT_FIRST_USER instead of the default
                // result, which tells it the rename went through.
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
            else -> Unit
        }
    }

    private fun editTemplate() {
        // Trimming makes a whitespace-only entry such as "   " count as empty, so it shows the
        // dialog instead of sending a request.
        val newName = binding.newTemplateName.editTextInstance.text.toString().trim()
        if (newName.isNotEmpty()) {
            viewModel.editInvoice(invoice.copy(name = newName))
        } else {
            ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager)
                .setTitle(R.string.fill_all_fields)
                .setPositiveButton(R.string.ok)
                .show()
        }

    }

    companion object {
        private const val ARG_INVOICE = "arg_template"

        /**
         * Builds the arguments that the invoice property reads back under ARG_INVOICE.
         */
        fun bundle(invoice: PaymentInvoiceWithDetailsDTO) = Bundle().apply {
            putParcelable(ARG_INVOICE, invoice)
        }
    }

}
