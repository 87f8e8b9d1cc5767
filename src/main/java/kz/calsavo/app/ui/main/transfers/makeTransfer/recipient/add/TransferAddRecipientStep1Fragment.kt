/*
 * Collects a recipient IBAN, and an IIN when one is needed, then asks the view model to look up
 * the destination account. onViewCreated wires the input fields, subscribes to
 * destinationAccountLD and restores IIN field visibility from the last lookup. The check button
 * validates the fields and calls getDestinationAccountInfo. Each emitted Resource goes to
 * handleDestinationAccount, which drives the loader and shows errors. It either reveals the IIN
 * field or navigates to step 2 with the account in a bundle.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.isVisible
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTransferAddRecipientStep1Binding
import kz.calsavo.app.entity.transfer.TransferAccount
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferAddRecipientViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.IbanTextWatcher
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class TransferAddRecipientStep1Fragment : BaseFragment(R.layout.fragment_transfer_add_recipient_step_1) {

    private val binding by viewBindingFragment<FragmentTransferAddRecipientStep1Binding>()
    /**
     * Resolved from the fragment's Koin lifecycle scope, and initPreviousData reads the current
     * value of its LiveData directly.
     */
    private val viewModel by lifecycleScope.viewModel<TransferAddRecipientViewModel>(this)
    /**
     * Lazy because requireContext only works once the fragment is attached; the dialog is built on
     * the first showOrHide call.
     */
    private val loader by lazy {
        ForteLoaderDialog(context = requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        observeLiveData()

        // Reads the last lookup synchronously, so the IIN field has the right visibility before
        // the observer fires.
        initPreviousData()
    }

    private fun initViews() = with(binding) {
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        btnCheck.setSafeOnClickListener {
            if (inputDataValid()) {
                viewModel.getDestinationAccountInfo(
                    inputViewIban.editTextInstance.text.toString(),
                    inputViewIin.editTextInstance.text.toString()
                )
            }
        }

        // The IBAN field has two watchers; the second only clears its error.
        inputViewIban.editTextInstance.addTextChangedListener(IbanTextWatcher())
        inputViewIin.editTextInstance.addTextChangedListener(iinTextWatcher)
        inputViewIban.editTextInstance.addTextChangedListener(ibanTextWatcher)
    }

    private fun observeLiveData() {
        viewModel.destinationAccountLD.observe(viewLifecycleOwner, ::handleDestinationAccount)
    }

    private fun handleDestinationAccount(response: Resource<TransferAccount>) {
        // Visible only while Loading; any Success or Error hides it again.
        loader.showOrHide(response is Resource.Loading)
        when {
            response is Resource.Success -> {
                // A non-ForteBank account with an empty body reveals the IIN field, so the next
                // check also validates and sends the IIN. A ForteBank account with an empty body
                // matches neither branch and changes nothing.
                if (!response.data.isForteBank && response.data.isBodyEmpty()) {
                    binding.inputViewIin.show()
                } else {
                    if (!response.data.isBodyEmpty()) {
                        navigateSafe(
                            R.id.open_transfer_to_account_add_recipient_step_2,
                            TransferAddRecipientStep2Fragment.bundle(response.data)
                        )
                    }
                }
            }
            // Loading needs no branch, since the loader line already covers it.
            response is Resource.Error -> showError(response.exception)
        }
    }

    /**
     * Clears the IBAN error on any edit, so a stale validation message disappears while the user
     * types.
     */
    private val ibanTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.inputViewIban.setError(null)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    private val iinTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.inputViewIin.setError(null)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Checks lengths only, IBAN first and then IIN, and stops at the first failure. For example, a
     * 19-character IBAN fails with an IBAN error and the IIN is not checked.
     */
    private fun inputDataValid(): Boolean {
        binding.apply {
            if (inputViewIban.editTextInstance.text.toString().length < 20) {
                inputViewIban.setError(getString(R.string.enter_valid_data))
                return false
            }
            // A hidden IIN field is skipped, so an empty IIN passes while the field is not
            // visible.
            inputViewIin.takeIf { it.isVisible() }?.apply {
                if ((binding.inputViewIin.editTextInstance.text.toString()
                        .isNullOrEmpty() || binding.inputViewIin.editTextInstance.text.toString()
                        .length < 12)
                ) {
                    inputViewIin.setError(getString(R.string.enter_valid_data))
                    return false
                }
            }
            return true
        }
    }

    private fun initPreviousData() = with(binding) {
        // The value may be null or a non-Success state, and then visibility is left as the layout
        // sets it.
        viewModel.destinationAccountLD.value.let {
            if (it is Resource.Success) {
                // Shown only when the cached account has a non-empty iinOrBin and is not
                // ForteBank; otherwise it is hidden.
                inputViewIin.showOrHide(!it.data.iinOrBin.isNullOrEmpty() && !it.data.isForteBank)
            }
        }
    }


    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
