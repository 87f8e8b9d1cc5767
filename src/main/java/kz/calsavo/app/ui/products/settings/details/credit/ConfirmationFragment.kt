/*
 * Shows the confirmation step of a partial credit repayment, with an optional amount taken from
 * the fragment arguments. Tapping confirm logs an analytics event and asks ConfirmationViewModel
 * to generate an OTP for the OTP_CONFIRM scope. The loader and the outcome follow
 * generateOtpLiveData. On success OtpActivity is started for a result. When it returns RESULT_OK
 * under the same request code, a request-accepted dialog offers to stay or to close the host
 * activity.
 */
package kz.calsavo.app.ui.products.settings.details.credit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.CreditAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentConfirmationBinding
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint

class ConfirmationFragment : BaseFragment() {

    companion object {
        private const val ARG_AMOUNT = "amount"

        private const val TAG_DIALOG_REQUEST_ACCEPTED = "tag_dialog_request_accepted"

        /**
         * Builds this fragment's arguments, which amount reads back as a Float; for example,
         * bundle(5000f) makes the screen show 5000 formatted through amount_tenge.
         */
        fun bundle(amount: Float): Bundle {
            return Bundle().apply {
                putFloat(ARG_AMOUNT, amount)
            }
        }
    }

    /**
     * Binds to the root view that onCreateView already inflated, so it may only be read after that
     * view exists.
     */
    private val binding: FragmentConfirmationBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentConfirmationBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * Null when there are no arguments or no Float under ARG_AMOUNT; then initPartialRepaymentUi
     * leaves the amount section and debit labels as the layout defines them.
     */
    private val amount: Float? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_AMOUNT) as Float?
    }

    private val viewModel: ConfirmationViewModel by lifecycleScope.viewModel(this)

    /**
     * Created on first use, so requireContext is only called once the loader is actually needed.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val creditAnalytics: CreditAnalytics by inject()

    private val tokenProvider: TokenProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPartialRepaymentUi()
        observeViewModel()
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        // Analytics is logged before the OTP request; the result comes back through
        // generateOtpLiveData and handleGenerateOtp.
        binding.confirm.setSafeOnClickListener {
            creditAnalytics.confirmPartialPayment()
            viewModel.generateOtp(
                listOf(
                    "OTP_CONFIRM",
                ),
            )
        }
    }

    /**
     * Ignores the saved state and always rebuilds the request-accepted dialog.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        showRepaymentConfirmDialog()
    }

    /**
     * Only a present amount reveals the divider and amount row and replaces the debit labels with
     * the where and from_where strings.
     */
    private fun initPartialRepaymentUi() = with(binding) {
        if (amount != null) {
            dividerAmount.show()
            requestedAmountLayout.show()
            amountTextView.text = getString(
                R.string.amount_tenge,
                amount,
            )
            cardForDebiting.text = getString(R.string.where)
            accountForDebiting.text = getString(R.string.from_where)
        }
    }

    private fun observeViewModel() = with(viewModel) {
        generateOtpLiveData.observe(viewLifecycleOwner, ::handleGenerateOtp)
    }

    /**
     * The loader is visible only while the resource is Loading and hidden for every other state;
     * errors go to showError, and success opens the OTP screen.
     */
    private fun handleGenerateOtp(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> successGenerateOtp()
            else -> Unit
        }
    }

    /**
     * Uses the stored profile phone, falling back to the token's preferred user name; if both are
     * null, no OTP screen opens and nothing is shown. The request code 156 must match the one
     * checked in onActivityResult.
     */
    private fun successGenerateOtp() {
        (ProfileStorage.phone ?: tokenProvider.preferredUserName)?.let { phoneToSend ->
            startActivityForResult(
                OtpActivity.callingIntent(
                    context = requireContext(),
                    scope = "OTP_CONFIRM",
                    phone = phoneToSend,
                    entryPoint = OtpEntryPoint.CREDIT_PARTIAL_PAYMENT,
                ),
                156,
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a RESULT_OK return for request code 156 shows the accepted dialog; a cancelled
            // OTP or any other request is ignored.
            requestCode == 156 && resultCode == Activity.RESULT_OK -> showRepaymentConfirmDialog()
            else -> Unit
        }
    }

    private fun showRepaymentConfirmDialog() {
        // Sent on every call, including each restore through restoreDialog.
        creditAnalytics.partialPaymentDone()
        showDialog(
            getString(R.string.your_request_is_accepted),
            null,
            R.drawable.ic_check,
            listOf(
                ActionDialog.ActionButton(
                    getString(R.string.show_check),
                    ActionDialog.ButtonStyle.TRANSPARENT,
                    object : ActionDialog.OnActionButtonClickListener {
                        // Only dismisses the dialog and leaves this screen in place.
                        override fun onClick(dialog: ActionDialog) {
                            dialog.dismiss()
                        }
                    },
                ),
                ActionDialog.ActionButton(
                    getString(R.string.back_to_credits),
                    ActionDialog.ButtonStyle.PURPLE,
                    object : ActionDialog.OnActionButtonClickListener {
                        // requireActivity throws if the fragment is detached, whereas the home
                        // button below uses activity?.finish and then does nothing; otherwise both
                        // close the same host activity.
                        override fun onClick(dialog: ActionDialog) {
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                    },
                ),
                ActionDialog.ActionButton(
                    getString(R.string.back_to_home),
                    ActionDialog.ButtonStyle.WITH_CORNERS,
                    object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            dialog.dismiss()
                            activity?.finish()
                        }
                    },
                ),
            ),
            tag = TAG_DIALOG_REQUEST_ACCEPTED,
        )
    }

    /**
     * Runs the base handling first and then pops this destination from the navigation back stack;
     * the toolbar's navigation icon also leads here.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
