/*
 * Shows the details of a loan repayment (source account, loan account, amount, customer and
 * contract) and drives its confirmation through an OTP step. Tapping confirm sends the terms
 * checkbox state to the view model. A successful generateOtpEvent then launches the OTP activity,
 * and a confirmed OTP result calls back into the view model. Its confirmRepaymentEvent ends in a
 * success dialog, an error dialog or a terms toast. The repayment data comes from the bundle built
 * by the companion's bundle function and is also passed to the view model as a Koin parameter.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentRepaymentConfirmBinding
import kz.calsavo.app.ui.main.startWithClearTopOrFinishMainActivity
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class RepaymentConfirmFragment : BaseFragment(R.layout.fragment_repayment_confirm) {

    /**
     * Binds through requireView, so it can only be read once the view exists; initViews reads it
     * from onViewCreated.
     */
    private val binding: FragmentRepaymentConfirmBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentRepaymentConfirmBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * The view model is created on first access with the repayment DTO as its parameter. Access
     * must stay on the main thread because the lazy is not synchronized.
     */
    private val viewModel: RepaymentConfirmViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(RepaymentConfirmViewModel::class, null) { parametersOf(repaymentConfirmDTO) }
    }

    private val repaymentConfirmDTO by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument makes this cast throw, so the fragment must be created with the
        // bundle from the companion object.
        arguments?.get(ARG_REPAYMENT_CONFIRM_DTO) as RepaymentConfirmDTO
    }

    /**
     * One loader instance is shared by both event handlers, so whichever event arrives last
     * decides whether it is visible.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    // region on OTP confirmed
    private val otpActivityContract = registerForActivityResult(OtpActivity.Contract()) {
        // Only a confirmed OTP moves the flow forward; any other result leaves the user on this
        // screen with nothing changed.
        if (it.isOtpConfirmed) viewModel.onOtpConfirmSuccess()
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are filled before observation starts, so the loader and dialogs triggered by
        // events appear over a populated screen.
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            confirmButton.setSafeOnClickListener {
                // The checkbox state is passed rather than checked here; the view model answers
                // with TermsNotAcceptedError when the terms are not accepted.
                viewModel.onConfirmClicked(repaymentTermsCheckBox.isChecked)
            }

            // Allows up to 60 seconds for the logo to load and caches only the fetched source data
            // on disk.
            Glide.with(requireContext())
                .load(repaymentConfirmDTO.transferDTO.product.logo)
                .timeout(60_000)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(sourceProductIcon)

            sourceAccountTextView.text = repaymentConfirmDTO.transferDTO.getNameAndBalance()
            sourceAccountNumberTextView.text = repaymentConfirmDTO.transferDTO.product.productId
            destinationAccountTextView.text = repaymentConfirmDTO.loanAccount.productTitle
            destinationAccountNumberTextView.text = repaymentConfirmDTO.loanAccount.iban
            amountTextView.text = repaymentConfirmDTO.repaymentBalance.toSpan()
            // The same repayment balance span is shown both as the transfer amount and as the
            // repayment amount.
            repaymentAmountTextView.text = repaymentConfirmDTO.repaymentBalance.toSpan()
            fullNameTextView.text = repaymentConfirmDTO.customerFullName
            contractNumberTextView.text = repaymentConfirmDTO.loanAccount.contractNumber
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            generateOtpEvent.observeData(viewLifecycleOwner, ::handleGenerateOtpEvent)
            confirmRepaymentEvent.observeData(viewLifecycleOwner, ::handleConfirmEvent)
        }
    }

    private fun handleGenerateOtpEvent(resource: Resource<OtpData>) {
        // The loader is shown while the resource is Loading and hidden for both Success and Error.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> otpActivityContract.launch(
                OtpActivity.Params(
                    resource.data.scope,
                    resource.data.phone,
                    entryPoint = OtpEntryPoint.MAKE_LOAN_REPAYMENT
                )
            )
            else -> {}
        }
    }

    private fun handleConfirmEvent(event: ConfirmRepaymentEvent) {
        // This follows the same rule as the OTP handler: the loader is visible only while the
        // event is Loading.
        loader.showOrHide(event is ConfirmRepaymentEvent.Loading)
        when (event) {
            is ConfirmRepaymentEvent.Error -> showConfirmErrorDialog(event)
            is ConfirmRepaymentEvent.Data -> showConfirmSuccessDialog(event)
            is ConfirmRepaymentEvent.TermsNotAcceptedError -> showTermsNotAcceptedToast()
            else -> Unit
        }
    }

    private fun showTermsNotAcceptedToast() {
        requireContext().showToast(R.string.accept_terms_to_continue)
    }

    /**
     * "Back to credits" finishes only the hosting activity, while "back to home" clears the stack
     * to the main activity.
     */
    private fun showConfirmSuccessDialog(event: ConfirmRepaymentEvent.Data) {
        val backToCredits = ActionDialog.ActionButton(
            getString(R.string.back_to_credits),
            ActionDialog.ButtonStyle.PURPLE,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    activity?.finish()
                }
            }
        )
        val backToHome = ActionDialog.ActionButton(
            getString(R.string.back_to_home),
            ActionDialog.ButtonStyle.WITH_CORNERS,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    activity?.startWithClearTopOrFinishMainActivity()
                }
            }
        )
        // The message puts the amount in bold followed by a space, then the event's text. For
        // example, amount "5000" gives bold "5000 " followed by the message string.
        showDialog(
            title = getString(R.string.successfully_completed),
            message = SpannableStringBuilder()
                .bold { append("${event.amount} ") }
                .append(getString(event.messageStringRes))
                .let { SpannedString(it) },
            icon = R.drawable.ic_check,
            buttons = listOf(backToCredits, backToHome),
            tag = tag
        )
    }

    /**
     * Closing the error dialog finishes the whole activity instead of returning to the previous
     * step, so the user cannot retry from this screen.
     */
    private fun showConfirmErrorDialog(event: ConfirmRepaymentEvent.Error) {
        val close = ActionDialog.ActionButton(
            getString(R.string.close),
            ActionDialog.ButtonStyle.PURPLE,
            object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    requireActivity().finish()
                }
            }
        )
        showDialog(
            title = getString(R.string.try_later),
            message = requireContext().getErrorMessage(event.throwable),
            icon = R.drawable.ic_attention,
            buttons = listOf(close),
            tag = tag
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // The base handling runs first, then this screen is popped from the navigation graph.
        findNavController().navigateUp()
    }

    companion object {

        private const val ARG_REPAYMENT_CONFIRM_DTO = "arg_repayment_confirm_dto"

        /**
         * Wraps the DTO under the same key that repaymentConfirmDTO reads back.
         */
        fun bundle(repaymentConfirmDTO: RepaymentConfirmDTO) =
            bundleOf(ARG_REPAYMENT_CONFIRM_DTO to repaymentConfirmDTO)
    }
}
