/*
 * Lets the user save a payment as a named template. The screen is filled from a SaveTemplate
 * passed in the fragment arguments, and the typed name is sent to SavePaymentToTemplatesViewModel.
 * The fragment then reacts to the view model's Resource events: it shows a loader while loading,
 * an error on failure, and on success a dialog that leads back to the payments screen.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.openPayments
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSaveTemplateBinding
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class SavePaymentToTemplatesFragment : BaseFragment(R.layout.fragment_save_template) {

    private val viewModel: SavePaymentToTemplatesViewModel by lifecycleScope.viewModel(this)

    /**
     * The fragment expects the argument put there by bundle(). The cast is read lazily on first
     * use, which here is updateViews in onViewCreated.
     */
    private val templateData: SaveTemplate by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_SAVE_TEMPLATE) as SaveTemplate
    }

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSaveTemplateBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * The loader dialog is only built when the first save event arrives, because that is when
     * showOrHide first needs it.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext(), false) }

    /**
     * Fields are filled before listeners are attached. Observation starts last, tied to
     * viewLifecycleOwner, so no event reaches views that do not exist yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
        setListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.savePaymentEvent.observe(viewLifecycleOwner, ::handleSaveTemplate)
    }

    private fun updateViews() = with(binding) {
        valueTemplate.text = templateData.value
        ava.load(templateData.logo.fixThemedImageUrl())
        nameTemplate.text = templateData.title
    }

    private fun setListeners() = with(binding) {
        toolbar.setNavigationOnClickListener { handleBackPress() }
        save.setSafeOnClickListener {
            val templateName = nameEditText.text.toString()
            // A blank or whitespace-only name does nothing: there is no view model call, no loader
            // and no message.
            if (templateName.isNotBlank()) {
                viewModel.savePayment(templateData.paymentId, templateName)
            }
        }
    }

    private fun handleSaveTemplate(resource: Resource<Unit>) {
        // The loader is shown only for Loading and hidden for every other state. This way Error
        // and Success both close it before the when branch runs.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showSavePaymentSuccessDialog()
        }
    }

    private fun showSavePaymentSuccessDialog() {
        showDialog(
            getString(R.string.payment_template_saved),
            null,
            R.drawable.ic_check,
            listOf(
                ActionDialog.ActionButton(
                    getString(R.string.back_to_payments),
                    ActionDialog.ButtonStyle.WITH_CORNERS,
                    object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            dialog.dismiss()
                            // Both flags ask the payments screen to start on its history tab and
                            // refresh that tab.
                            requireContext().openPayments(
                                isHistoryTabInitial = true,
                                needToRefreshTab = true
                            )
                        }
                    }
                )
            )
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no destination to go up to. In that case the
        // hosting activity is closed so the back press is not lost.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    companion object {

        private const val ARG_SAVE_TEMPLATE = "arg_save_template"

        /**
         * This is the only place that writes ARG_SAVE_TEMPLATE, so callers should build the
         * fragment's arguments with it.
         */
        fun bundle(saveTemplate: SaveTemplate) = bundleOf(
            ARG_SAVE_TEMPLATE to saveTemplate
        )
    }
}
