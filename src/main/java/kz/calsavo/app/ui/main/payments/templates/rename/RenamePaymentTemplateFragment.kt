/*
 * Lets the user rename a payment template received in the fragment arguments, and closes the
 * hosting activity when done. onViewCreated starts observing the view model's edit result, fills
 * the field with the current name, and wires the toolbar back action and the save button. On save,
 * the entered text is trimmed; a blank name shows an alert, and any other name is written into the
 * template and sent to the view model. The observer shows the loader only while the result is
 * Loading, finishes with RESULT_FIRST_USER on Success, and shows the exception on Error.
 */
package kz.calsavo.app.ui.main.payments.templates.rename

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentRenamePaymentTemplateBinding
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

class RenamePaymentTemplateFragment : BaseFragment(R.layout.fragment_rename_payment_template) {

    private val binding: FragmentRenamePaymentTemplateBinding by viewBindingFragment(
        FragmentRenamePaymentTemplateBinding::bind
    )

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val scope = lifecycleScope

    /**
     * Resolved from the Koin lifecycle scope on first use; NONE skips locking because it is read
     * only from the main thread.
     */
    private val viewModel: RenamePaymentTemplateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.getViewModel(this@RenamePaymentTemplateFragment, RenamePaymentTemplateViewModel::class)
    }

    /**
     * Throws if the argument is absent, since null cannot be cast to the non-null type, so callers
     * must build arguments with bundle().
     */
    private val template: PaymentTemplateWithDetailsV2DTO by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TEMPLATE) as PaymentTemplateWithDetailsV2DTO
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        with(binding) {
            initViews()
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            buttonSave.setSafeOnClickListener { editTemplateName() }
        }
    }

    /**
     * Leaving this way finishes the activity without setting a result, unlike the Success path.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    private fun observeViewModel() {
        with(viewModel) {
            editTemplateLiveData.observe(viewLifecycleOwner, ::handleEditProcess)
        }
    }

    private fun initViews() {
        binding.newTemplateName.setText(template.name)
    }

    private fun handleEditProcess(resource: Resource<*>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                requireActivity().apply {
                    // RESULT_FIRST_USER tells the caller that the rename was saved.
                    setResult(Activity.RESULT_FIRST_USER)
                    finish()
                }
            }
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun editTemplateName() {
        with(binding) {
            // Trimming makes a name of only spaces, such as "   ", become empty, so it takes the
            // alert branch.
            val name = newTemplateName.editTextInstance.text.toString().trim()
            if (name.isNotEmpty()) {
                // The held template object itself is changed before it is sent for saving.
                template.name = name
                viewModel.editTemplateName(template)
            } else {
                ForteAlertDialog.Companion.Builder(
                    requireContext(),
                    parentFragmentManager
                )
                    .setTitle(R.string.fill_all_fields)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    companion object {
        private const val ARG_TEMPLATE = "arg_template"

        /**
         * Puts the template under ARG_TEMPLATE, the same key the template property reads back.
         */
        fun bundle(template: PaymentTemplateWithDetailsV2DTO) = bundleOf(
            ARG_TEMPLATE to template
        )
    }
}
