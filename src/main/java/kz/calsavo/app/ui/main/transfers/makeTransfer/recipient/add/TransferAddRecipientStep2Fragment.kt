/*
 * Collects the transfer codes for a recipient account passed in as a TransferAccount argument,
 * then asks TransferAddRecipientViewModel to save that account. Tapping the Kbe or Knp field opens
 * a bottom sheet, and its selection callback writes the chosen code into both the field text and
 * transferAccount; the residency checkboxes write holderResidency directly. On continue the inputs
 * are checked and the save result arrives through saveDestinationAccountLD. On success the saved
 * product is handed to the activity-shared result view model before navigating on. Both which
 * fields are shown and which are required depend on isLegalAccount and isForteAccount.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.transfers.account.HolderResidency
import kz.calsavo.app.databinding.FragmentTransferAddRecipientStep2Binding
import kz.calsavo.app.entity.transfer.Kbe
import kz.calsavo.app.entity.transfer.Knp
import kz.calsavo.app.entity.transfer.SaveProfileProduct
import kz.calsavo.app.entity.transfer.TransferAccount
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferAddRecipientViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferSaveRecipientResultSharedViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.KbeBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.KnpBottomSheetFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

class TransferAddRecipientStep2Fragment : BaseFragment(R.layout.fragment_transfer_add_recipient_step_2),
    KnpBottomSheetFragment.OnKnpSelectedListener, KbeBottomSheetFragment.OnKbeSelectedListener {

    companion object {
        private const val ARG_TRANSFER_DEST_ACCOUNT = "ARG_TRANSFER_DEST_ACCOUNT"

        /**
         * Builds the arguments this fragment expects; transferAccount reads this key back, and a
         * bundle without it makes the cast fail on first access.
         */
        fun bundle(transferAccount: TransferAccount) = Bundle().apply {
            putParcelable(ARG_TRANSFER_DEST_ACCOUNT, transferAccount)
        }
    }

    /**
     * The handlers below mutate this single instance, and saveAccount then receives it whole, so
     * the form state is held in this object.
     */
    private val transferAccount: TransferAccount by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_DEST_ACCOUNT) as TransferAccount
    }

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val binding: FragmentTransferAddRecipientStep2Binding by viewBindingFragmentWithCallbacks(
        { FragmentTransferAddRecipientStep2Binding.bind(it.requireView()) },
        emptyVbCallback()
    )

    private val viewModel: TransferAddRecipientViewModel by lifecycleScope.viewModel(this)

    /**
     * Scoped to the activity, so the saved recipient reaches whichever screen observes it after
     * this fragment navigates away.
     */
    private val transferSaveRecipientResultSharedViewModel: TransferSaveRecipientResultSharedViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeLiveData()
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        binding.inputKbe.useAsButton {
            KbeBottomSheetFragment().apply {
                show(this@TransferAddRecipientStep2Fragment.childFragmentManager, this@TransferAddRecipientStep2Fragment.tag)
                // The listener is set on the new sheet so that onKbeSelected below receives the
                // pick.
                setOnKbeSelectedListener(this@TransferAddRecipientStep2Fragment)
            }
        }

        binding.inputKnp.useAsButton {
            // The sheet is told whether the account is legal; a null isLegalAccount counts as
            // false.
            KnpBottomSheetFragment.newInstance(transferAccount.isLegalAccount == true).apply {
                show(this@TransferAddRecipientStep2Fragment.childFragmentManager, this@TransferAddRecipientStep2Fragment.tag)
                setOnKnpSelectedListener(this@TransferAddRecipientStep2Fragment)
            }
        }

        // The two boxes mirror each other: checking one unchecks the other, whose listener then
        // runs with false, so only the checked box writes holderResidency.
        binding.checkBoxResidence.setOnCheckedChangeListener { _, isChecked ->
            binding.checkBoxNotResidence.isChecked = !isChecked
            if (isChecked) transferAccount.holderResidency = HolderResidency.RESIDENT
        }

        binding.checkBoxNotResidence.setOnCheckedChangeListener { _, isChecked ->
            binding.checkBoxResidence.isChecked = !isChecked
            if (isChecked) transferAccount.holderResidency = HolderResidency.NOT_RESIDENT
        }

        // Invalid input shows a dialog and sends nothing; valid input starts the save, whose
        // progress and outcome are handled in handleSaveDestinationAccount.
        binding.btnContinue.setSafeOnClickListener {
            if (inputDataValid())
                viewModel.saveAccount(transferAccount)
            else showDialog(message = getString(R.string.fill_all_fields), context = requireContext())
        }

        initAccountInfo()
    }

    private fun initAccountInfo() {
        binding.apply {
            transferAccount.bankLogo?.let { imgSourceIcon.load(it) }
            txtSourceName.text = transferAccount.holderName
            txtSourceDescription.text = transferAccount.iban + "\n" + transferAccount.bankName
            val isLegalAccount = transferAccount.isLegalAccount == true
            val isForteAccount = transferAccount.isForteAccount == true
            // Kbe shows only for legal accounts and the residency rows only for individuals, both
            // only when isForteAccount is not true; a legal account with isForteAccount true hides
            // all three, and Knp always stays visible.
            inputKbe.showOrHide(isLegalAccount && !isForteAccount)
            linearResident.showOrHide(!isLegalAccount && !isForteAccount)
            linearNotResidence.showOrHide(!isLegalAccount && !isForteAccount)
        }

    }

    private fun observeLiveData() {
        viewModel.saveDestinationAccountLD.observe(viewLifecycleOwner, this::handleSaveDestinationAccount)
    }

    private fun handleSaveDestinationAccount(response: Resource<SaveProfileProduct>) {
        // The loader is visible only in the Loading state and is hidden by any other result.
        loader.showOrHide(response is Resource.Loading)
        when (response) {
            is Resource.Success -> {
                // The saved destination product is published before navigating, so the next screen
                // can read it.
                transferSaveRecipientResultSharedViewModel.onRecipientSaved(response.data.profileDestinationProduct.destinationProduct)
                findNavController().navigate(R.id.action_transfer_to_account)
            }

            is Resource.Error -> {
                showError(response.exception)
            }

            else -> {
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /**
     * The field text and transferAccount change together, so inputDataValid, which reads the text,
     * matches what saveAccount sends.
     */
    override fun onKnpSelected(knp: Knp) {
        binding.inputKnp.text = knp.name
        transferAccount.knp = knp
    }

    override fun onKbeSelected(kbe: Kbe) {
        binding.inputKbe.text = kbe.code
        transferAccount.kbe = kbe
    }

    /**
     * Follows the visibility rules in initAccountInfo. Knp is always required, and Kbe and
     * residency are required only where shown. For example, an individual with isForteAccount
     * null, a chosen Knp and neither box checked gives invalidResidence true and returns false.
     */
    private fun inputDataValid(): Boolean {
        binding.apply {
            val isLegalAccount = transferAccount.isLegalAccount == true
            val isForteAccount = transferAccount.isForteAccount == true
            val invalidKnp = inputKnp.editTextInstance.text.isNullOrEmpty()
            val invalidKbe = isLegalAccount && !isForteAccount && inputKbe.editTextInstance.text.isNullOrEmpty()
            val invalidResidence = !isLegalAccount && !isForteAccount && !checkBoxResidence.isChecked && !checkBoxNotResidence.isChecked
            return !invalidKnp && !invalidKbe && !invalidResidence
        }
    }

}
