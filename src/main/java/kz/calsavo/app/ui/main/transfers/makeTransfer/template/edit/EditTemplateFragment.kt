/*
 * Shows a saved transfer template's destination and lets the user rename it and submit the edit.
 * On view creation it fills the views from the template passed in the arguments, wires the back
 * and save buttons, and observes the view model's result stream. Saving builds a request from the
 * trimmed name field and the regular transfers held in RegularTransfersStorage, then hands it to
 * the view model. A Loading result shows the loader, Success leaves the screen through the
 * back-press path, and Error is shown to the user.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ViewTarget

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getBankName
import kz.calsavo.app.core.extension.getDestinationHint
import kz.calsavo.app.core.extension.getDestinationNumber
import kz.calsavo.app.core.extension.getPaymentSystem
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.isForeign
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferTemplateDTO
import kz.calsavo.app.databinding.FragmentTransferDestinationSettingsBinding
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer.RegularTransfersStorage
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.CreateRegularTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.toPost

class EditTemplateFragment :
    BaseFragment(R.layout.fragment_transfer_destination_settings) {

    private val binding by viewBinding(FragmentTransferDestinationSettingsBinding::bind)
    private val transfersAnalytics: TransfersAnalytics by inject()

    private val viewModel: EditTemplateViewModel by lifecycleScope.viewModel(this)

    /**
     * Created lazily because requireContext only works once the fragment is attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Reads the argument stored by bundle(). A missing argument or one of another type makes the
     * cast throw on first access, which happens in initViews. The non-synchronized lazy is read
     * only from view setup and click handling.
     */
    private val template by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TEMPLATE) as TransferTemplate.Common
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        with(binding.buttonSave) {
            setSafeOnClickListener {
                saveTransfer()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.editTemplateLiveData.observe(viewLifecycleOwner, ::handleEditTemplate)
    }

    private fun handleEditTemplate(resource: Resource<Any>) {
        // The loader is visible only while the state is Loading, and every other state hides it.
        loader.showOrHide(resource is Resource.Loading)

        when(resource) {
            is Resource.Success -> onSuccess()
            is Resource.Error -> handleError(resource.exception)
            else -> return
        }
    }

    /**
     * The returned Glide target is not used by onViewCreated.
     */
    private fun initViews(): ViewTarget<ImageView, Drawable> {
        binding.toolbar.title = getString(R.string.transfer_settings)

        binding.layoutDestinationInfo.root.background =
            ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
        binding.destinationName.setText(template.name)

        return with(template.destination.product) {
            binding.layoutDestinationInfo.textDestinationName.setText(getDestinationNumber())

            val paymentSystem = getPaymentSystem()
            // UNKNOWN hides the icon, MASTER_CARD gets its own icon, and every other known system
            // falls back to the Visa icon.
            if (paymentSystem == PaymentSystem.UNKNOWN) {
                binding.layoutDestinationInfo.iconPaymentSystem.hide()
            } else {
                binding.layoutDestinationInfo.iconPaymentSystem.show()
                val paymentSystemIcon = when (paymentSystem) {
                    PaymentSystem.MASTER_CARD -> R.drawable.ic_master_card
                    else -> R.drawable.ic_visa
                }
                binding.layoutDestinationInfo.iconPaymentSystem.setImageResource(paymentSystemIcon)
            }

            binding.layoutDestinationInfo.textDestinationHint.setText(
                getDestinationHint(requireContext())
            )
            // The bank name is visible only for foreign destinations, but its text is set in every
            // case.
            binding.layoutDestinationInfo.textDestinationBankName.showOrHide(isForeign())
            binding.layoutDestinationInfo.textDestinationBankName.setText(getBankName())

            // The timeout is in milliseconds, so 60_000 gives the logo load 60 seconds, and DATA
            // caches the downloaded source on disk.
            Glide
                .with(requireContext())
                .load(logo)
                .timeout(60_000)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.layoutDestinationInfo.iconDestination)
        }
    }

    private fun saveTransfer() {
        // Only CreateRegularTransfer entries from the shared storage are sent, each converted with
        // toPost. The name is trimmed, so " Rent " is saved as "Rent".
        val addTransferModel = SaveTransferTemplateDTO(
            templateId = template.id,
            name = binding.destinationName.text.toString().trim(),
            regularTransferTemplateSettings = RegularTransfersStorage.transfers
                .filterIsInstance<CreateRegularTransfer>()
                .map { it.toPost() }
        )

        viewModel.editTemplate(addTransferModel)
    }

    private fun onSuccess() {
        handleBackPress()
    }

    /**
     * The base handling runs first, then this fragment is popped. onSuccess reuses this, so a
     * successful save leaves the screen the same way as pressing back.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    companion object {
        private const val ARG_TEMPLATE = "arg_template"

        /**
         * Pairs with the template lazy above. The template must be a type that bundleOf accepts,
         * or bundleOf throws.
         */
        fun bundle(template: TransferTemplate.Common) = bundleOf(
            ARG_TEMPLATE to template
        )
    }
}
