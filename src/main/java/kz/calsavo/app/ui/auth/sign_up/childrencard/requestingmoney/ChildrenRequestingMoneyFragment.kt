/*
 * Lets a child ask a parent for money in KZT. It shows the parent's phone, reads an amount and a
 * message, and after the user confirms it passes them with an IBAN to the view model. Typed
 * amounts are debounced before reaching the view model, whose amount LiveData writes the formatted
 * value back into the field. The IBAN comes from the launch argument or from a view model lookup,
 * and sending is blocked until it is set. The phone, request and IBAN results all toggle the same
 * loader dialog.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.model.childcard.GetParentPhoneResponseDto
import kz.calsavo.app.databinding.FragmentChildrenRequestingMoneyBinding
import kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.success.RequestingMoneyFromParentsSucceedDialog
import kz.calsavo.app.ui.model.requestmoney.ChildrenRequestMoneyLaunchPlace
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ChildrenRequestingMoneyFragment : BaseFragment(R.layout.fragment_children_requesting_money) {

    private val binding: FragmentChildrenRequestingMoneyBinding by viewBindingFragment(
        FragmentChildrenRequestingMoneyBinding::bind
    )

    private val childrenRequestMoneyLaunchPlace: ChildrenRequestMoneyLaunchPlace by lazy(LazyThreadSafetyMode.NONE) {
        // If the argument is missing, null is cast to a non-null type and this throws, so the
        // fragment must always be created with this key.
        arguments?.get("EXTRA_CHILDREN_REQUEST_MONEY_LAUNCH_PLACE") as ChildrenRequestMoneyLaunchPlace
    }

    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Holds the pending debounce so that each new keystroke can cancel the one before it.
     */
    private var amountJob: Job? = null
    private var amountChanged = false
    /**
     * The last debounced amount; this value, not the field text, is what requestMoney sends.
     */
    private var amount: Double = 0.0

    private val viewModel: ChildrenRequestingMoneyViewModel by lifecycleScope.viewModel(this)

    private lateinit var iban: String

    // Debounces typed amounts before passing them to the view model
    private val amountWatcher = AmountTextWatcher { newAmount: Double? ->
        newAmount?.also { changedAmount ->
            amountJob?.cancel()
            // Null amounts are ignored and keep the previous value. With a 100 ms delay, typing
            // "5" then "50" within 100 ms sends only 50.
            amountJob = lifecycle.coroutineScope.launch {
                delay(AMOUNT_DELAY)
                // Checked before setAmount, so it records whether the new value differs from the
                // one the view model already holds.
                if (viewModel.amountLiveData.value != changedAmount) {
                    amountChanged = true
                } else {
                    amountChanged = false
                }

                amount = changedAmount
                viewModel.setAmount(amount)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        observeViewModel()
        initListeners()
        // Called after the observers are registered, so the loader and the result both reach the
        // screen.
        viewModel.getParentPhone()
        getIban()
    }

    private fun initListeners() {
        binding.amountEdit.addTextChangedListener(amountWatcher)

        binding.requestButton.setSafeOnClickListener {
            showConfirmDialog()
        }
    }

    private fun observeViewModel() {
        viewModel.parentPhoneLiveData.observe(viewLifecycleOwner) {
            observeParentPhoneInfo(it)
        }
        viewModel.requestMoneyLiveData.observe(viewLifecycleOwner) {
            observeRequestMoney(it)
        }
        viewModel.amountLiveData.observe(viewLifecycleOwner) {
            handleAmount(it)
        }
        viewModel.ibanLiveData.observe(viewLifecycleOwner) {
            observeIban(it)
        }
    }

    private fun showConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_action)
            .setMessage(getString(R.string.confirm_request_money, binding.amountEdit.text.toString()))
            .setPositiveButton(R.string.confirm) { _, _ ->
                if (!::iban.isInitialized || binding.amountEdit.text.isNullOrEmpty()) return@setPositiveButton
                viewModel.requestMoney(
                    amount,
                    "KZT",
                    iban,
                    binding.messageEdit.text.toString()
                )
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun observeRequestMoney(result: Resource<Unit>) {
        // Every result except Loading hides the shared loader, including Success and Error.
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Success -> {
                // Shown on childFragmentManager, so the dialog is tied to this fragment's
                // lifetime.
                RequestingMoneyFromParentsSucceedDialog.newInstance().also {
                    it.show(childFragmentManager, it.tag)
                }
            }

            is Resource.Error -> {
                showError(result.exception)
            }

            else -> {

            }
        }
    }

    private fun observeParentPhoneInfo(result: Resource<GetParentPhoneResponseDto>) {
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Success -> {
                // Shows the parent's phone number in the destination field.
                binding.textDestinationContact.setText(result.data.phone)
            }

            is Resource.Error -> showError(result.exception)
            else -> {}
        }
    }

    private fun handleAmount(amount: Double) {
        val str = DecimalUtils.formatAmount(amount)
        // Without this check, setText would fire amountWatcher again and feed the same value back
        // through setAmount on every update.
        if (binding.amountEdit.text?.toString() != str) {
            binding.amountEdit.setText(str)
        }
    }

    private fun getIban() {
        // FromMainScreen sets iban at once. FromDeeplink leaves it uninitialized until observeIban
        // receives Data.
        when (val place = childrenRequestMoneyLaunchPlace) {
            is ChildrenRequestMoneyLaunchPlace.FromMainScreen -> iban = place.iban
            is ChildrenRequestMoneyLaunchPlace.FromDeeplink -> viewModel.getIbanFromDefaultProduct()
        }
    }

    private fun observeIban(ibanResult: StatefulResource<String>) {
        loader.showOrHide(ibanResult is StatefulResource.Loading)
         when (ibanResult) {
             is StatefulResource.Data -> {
                 // Once set here, the confirm button can send the request.
                 iban = ibanResult.data
             }
             is StatefulResource.Error -> {
                 showError(ibanResult.exception)
             }
             else -> {

             }
         }
    }

    companion object {
        /**
         * Debounce window in milliseconds, passed to delay in amountWatcher.
         */
        private const val AMOUNT_DELAY = 100L
    }
}
