/*
 * Confirms a prepared transfer: it builds the summary rows shown to the user, picks how the user
 * must approve the transfer, and sends the approval through the view model. confirmTransfer
 * chooses a path from three inputs: whether fingerprint hardware is supported, whether the prepare
 * result needs OTP, and the stored security method. The OTP path requests a code and waits for an
 * OK result from the OTP screen. The biometry path runs the fingerprint strategy, and a bottom
 * sheet lets the user pick when no method is stored. Observers then route the outcome: a 3DS
 * challenge opens a web page, a temporary cres identifier triggers the 3DS confirm, and success
 * shows TransferSucceedDialog, whose button callback navigates or saves a template.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.getKoin

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.openTransfers
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferStatus
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.auth.fingerprint_utils.FingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.transfer.OnTransferFingerprintCallback
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.transfer.TransferFingerprintStrategy
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferConfirmBottomSheetFragment

@Suppress("UNCHECKED_CAST")
class ConfirmCommonTransferFragment : ConfirmBaseTransferFragment<PrepareResult.Transfer>(),
    TransferSucceedDialogListener,
    OnTransferFingerprintCallback,
    TransferConfirmBottomSheetFragment.TransferSelectConfirmBottomSheetListener {

    /**
     * Resolved from Koin on first access with no locking (LazyThreadSafetyMode.NONE); the
     * fingerprint strategy below is the reader here.
     */
    private val tokenProvider: TokenProvider by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    /**
     * Built on first use.
     */
    private val fingerprintStrategy: FingerprintStrategy by lazy {
        // Passing this fragment as the callback means the strategy's outcomes come back through
        // onTransferFingerprintConfirm, onTransferFingerprintCancel,
        // onTransferFingerprintUnavailable and onShowDialog.
        TransferFingerprintStrategy(
            transfersAnalytics,
            tokenProvider,
            this
        )
    }

    /**
     * A custom getter, so the rows are rebuilt on every read from the current prepareResult,
     * destination and flags; requireContext means it must only be read while the fragment is
     * attached.
     */
    override val views: List<ConfirmItem> get() {
        val result = prepareResult.result

        val amountDetails = listOf(
            InputDetails(
                name = "",
                title = requireContext().getString(kz.calsavo.app.R.string.amount),
                value = result.amount
            ),
            InputDetails(
                name = "",
                title = requireContext().getString(kz.calsavo.app.R.string.commission),
                value = result.commission
            ),
            InputDetails(
                name = "",
                title = requireContext().getString(kz.calsavo.app.R.string.total),
                value = result.total
            )
        )

        // Built on every read but used only when customDialogForLoanTransfer is set, where it
        // replaces the destination rows.
        val loanDetails = listOf(
            InputDetails(
                name = "",
                title = requireContext().getString(kz.calsavo.app.R.string.accountNumber),
                value = destination?.productId.toString()
            ),
            InputDetails(
                name = "",
                title = requireContext().getString(kz.calsavo.app.R.string.agreement_number),
                value = loanAgreementNumber
            ),
            InputDetails(
                name = "",
                title = requireContext().getString(kz.calsavo.app.R.string.make_loan_payment_purpose),
                value = requireContext().getString(kz.calsavo.app.R.string.make_loan_payment_purpose_details)
            )
        )

        // Order matters: index 0 is the "from" title, 1 the source rows, 2 the "where" title and 3
        // the destination rows, which the loan branch below overwrites by position.
        return arrayListOf(
            ConfirmItem.TitleItem(kz.calsavo.app.R.string.from),
            ConfirmItem.DetailsItem(result.sourceDetails.map { formatPhone(it) }),
            ConfirmItem.TitleItem(kz.calsavo.app.R.string.where),
            ConfirmItem.DetailsItem(result.destinationDetails.map { formatPhone(it) }),
            ConfirmItem.TitleItem(kz.calsavo.app.R.string.amount),
            ConfirmItem.DetailsItem(amountDetails)
        ).apply {
            // The notice is appended after the amount rows as index 6, so it never shifts the
            // index 3 that the loan branch replaces.
            if (usingExchange) {
                add(
                    ConfirmItem.NoticeItem(
                        message = kz.calsavo.app.R.string.exchange_transfer_notice,
                        icon = kz.calsavo.app.R.drawable.info_grey
                    )
                )
            }

            if (customDialogForLoanTransfer) {
                this[3] = ConfirmItem.DetailsItem(loanDetails)
            }
        }
    }

    /**
     * Only entries whose name is exactly "phoneNumber" get their value reformatted; copy keeps
     * every other field, and all other entries pass through unchanged.
     */
    private fun formatPhone(details: InputDetails): InputDetails = when (details.name) {
        "phoneNumber" -> details.copy(value = details.value.formatPhoneNumber())
        else -> details
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = prepareResult.result

        // OTP_REQUEST_CODE with RESULT_OK confirms the transfer, sending the OTP method name.
        if (requestCode == OtpActivity.OTP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.confirmTransfer(
                result.transferId,
                ProfileStorage.TransactionSecurityMethod.OTP.name
            )
        }
    }

    /**
     * Example paths: with hardware, OTP required and stored method OTP, it requests a code. With a
     * stored method that is neither OTP nor LOCAL_BIOMETRY, it shows the selection sheet. With
     * hardware but no OTP needed, it confirms directly. Without hardware and with LOCAL_BIOMETRY
     * stored, it warns first; otherwise it continues.
     */
    override fun confirmTransfer() {
        if (fingerprintStrategy.isHardwareSupport()) {
            if (prepareResult.result.isOtpVerificationRequired) {
                when (ProfileStorage.getTransactionsSecurityMethod()) {
                    ProfileStorage.TransactionSecurityMethod.OTP -> {
                        continueConfirmTransfer()
                    }
                    ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY -> {
                        processBiometryConfirm()
                    }
                    else -> {
                        // The sheet reports the user's choice back through onSelectConfirmMethod,
                        // registered on this fragment after showing.
                        TransferConfirmBottomSheetFragment().apply {
                            show(childFragmentManager, this@ConfirmCommonTransferFragment.tag)
                            setSelectConfirmListener(this@ConfirmCommonTransferFragment)
                        }
                    }
                }
            } else {
                continueConfirmTransfer()
            }
        } else {
            when (ProfileStorage.getTransactionsSecurityMethod()) {
                ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY -> {
                    showConfirmBySmsDialog()
                }
                else -> {
                    continueConfirmTransfer()
                }
            }
        }
    }

    /**
     * With OTP required, it asks for a code for the prepared amount and currency; otherwise it
     * confirms at once with the UNKNOWN method name and the foreign card cache identifier.
     */
    private fun continueConfirmTransfer() {
        if (prepareResult.result.isOtpVerificationRequired) {
            viewModel.generateOtp(
                prepareResult.transferId,
                Balance(getAmountFromResult(prepareResult.amount), prepareResult.currency)
            )
        } else {
            viewModel.confirmTransfer(
                prepareResult.transferId,
                ProfileStorage.TransactionSecurityMethod.UNKNOWN.name,
                foreignCardCacheIdentifier = foreignCardCacheIdentifier
            )
        }
    }


    /**
     * The alert listener is subscribed here, so the warning dialog's positive button reaches this
     * fragment.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.run {
            confirmTransferEvent.observe(viewLifecycleOwner, ::handleConfirmTransferEvent)
            confirmTransfer3dsEvent.observe(viewLifecycleOwner, ::handleConfirmTransfer3dsEvent)
            temporaryCresIdentifierEvent.observe(
                viewLifecycleOwner,
                ::handleTemporaryCresEvent
            )
        }

        handleAlertListeners()
    }

    /**
     * Second step of the 3DS flow: once the temporary cres identifier arrives, the transfer is
     * confirmed with it and the foreign card cache identifier.
     */
    private fun handleTemporaryCresEvent(resource: Resource<String>) {
        // The loader stays visible only while loading; any other state hides it.
        showLoader(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                viewModel.confirm3dsTransfer(
                    prepareResult.transferId,
                    foreignCardCacheIdentifier ?: "",
                    resource.data
                )
            }
            else -> Unit
        }
    }

    private fun handleConfirmTransferEvent(resource: Resource<TransferConfirmResult>) {
        showLoader(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> onConfirmError(resource.exception)
            is Resource.Success -> {
                val result = resource.data
                // This status means a 3DS challenge is needed; acsURL and cReq are asserted
                // non-null with !!, so a result missing either throws here.
                if (result.transferStatus == TransferStatus.REQUIRED_OTP_CONFIRM) {
                    open3dsWebPage(
                        acsUrl = result.acsURL!!,
                        cReq = result.cReq!!
                    )
                } else {
                    onConfirmSuccessTransfer(result)
                }
            }
            else -> Unit
        }
    }

    /**
     * Result of confirm3dsTransfer; a success goes straight to the success dialog with no status
     * check.
     */
    private fun handleConfirmTransfer3dsEvent(resource: Resource<TransferConfirmResult>) {
        showLoader(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> onConfirmError(resource.exception)
            is Resource.Success -> {
                onConfirmSuccessTransfer(resource.data)
            }
            else -> Unit
        }
    }

    /**
     * Analytics are pushed before the dialog; the description joins the title and value of the
     * first destination detail whose name contains "destination", separated by two spaces.
     */
    private fun onConfirmSuccessTransfer(result: TransferConfirmResult) {
        pushConfirmSuccessAnalytics()
        val prepareResultAmount = prepareResult.result
        // 5 lets the dialog offer saving a template, 4 is the plain state
        val templateState =
            if (result.canCreateTemplate && !isFromTemplate) 5
            else 4

        val dialog = TransferSucceedDialog.newInstance(
            description = "${prepareResultAmount.destinationDetails.firstOrNull { it.name.contains("destination") }?.title}  " +
                    "${
                        prepareResultAmount.destinationDetails.firstOrNull { it.name.contains("destination") }?.value
                    }",
            buttons = templateState,
            customDialogForLoanTransfer = customDialogForLoanTransfer,
            isReverseTransfer = isReverseTransfer
        )

        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Handles TransferSucceedDialog's buttons: two open transfer sub-screens, one saves a template
     * for the transfer id and one finishes the activity; any other action is ignored.
     */
    override fun onDialogButtonClick(action: Int) {
        when (action) {
            TransferSucceedDialog.TO_MAIN ->
                requireContext().openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
            TransferSucceedDialog.MASK_TEMPLATE ->
                saveTemplate(prepareResult.result.transferId)
            TransferSucceedDialog.MASK_HISTORY ->
                requireContext().openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_HISTORY)
            TransferSucceedDialog.TO_HOME ->
                activity?.finish()
        }
    }

    /**
     * Shown when the device lacks fingerprint support but LOCAL_BIOMETRY is stored; it does
     * nothing if the fragment has no context.
     */
    private fun showConfirmBySmsDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_NO_HARDWARE_DIALOG)
                .setTitle(kz.calsavo.app.R.string.warning)
                .setDescription(
                    kz.calsavo.app.R.string.device_not_support_touch
                )
                .setPositiveButton(kz.calsavo.app.R.string.ok)
                .show()
        }
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_NO_HARDWARE_DIALOG,
            positiveButtonListener = {
                viewModel.setupTransactionSecurityMethod(ProfileStorage.TransactionSecurityMethod.OTP)
                continueConfirmTransfer()
            }
        )
    }

    /**
     * The chosen method is started and then stored through the view model; methods other than OTP
     * and LOCAL_BIOMETRY are ignored.
     */
    override fun onSelectConfirmMethod(method: ProfileStorage.TransactionSecurityMethod) {
        when (method) {
            ProfileStorage.TransactionSecurityMethod.OTP -> {
                viewModel.generateOtp(
                    prepareResult.transferId,
                    Balance(
                        getAmountFromResult(prepareResult.result.amount),
                        prepareResult.result.currency
                    )
                )
                viewModel.setupTransactionSecurityMethod(ProfileStorage.TransactionSecurityMethod.OTP)
            }
            ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY -> {
                processBiometryConfirm()
                viewModel.setupTransactionSecurityMethod(ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY)
            }
            else -> {
                // no-op
            }
        }
    }

    private fun processBiometryConfirm() {
        fingerprintStrategy.execute()
    }

    /**
     * Re-enables the confirm button so another confirmation attempt can start.
     */
    override fun onCancel() =
        binding.confirm.setEnabled(true)

    /**
     * A successful biometric check confirms directly with the LOCAL_BIOMETRY method name; no OTP
     * step follows.
     */
    override fun onTransferFingerprintConfirm() {
        viewModel.confirmTransfer(
            prepareResult.transferId,
            ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY.name
        )
    }

    override fun onTransferFingerprintCancel() =
        binding.confirm.setEnabled(true)

    override fun onTransferFingerprintUnavailable() =
        binding.confirm.setEnabled(true)

    override fun onShowDialog(
        title: String,
        description: String,
        icon: Int,
        buttons: List<ActionDialog.ActionButton>,
        orientation: Int
    ) {
        // Forwards the strategy's dialog request to the base showDialog, with null as the final
        // argument.
        showDialog(title, description, icon, buttons, orientation, null)
    }

    companion object {
        /**
         * The same key ties the dialog built in showConfirmBySmsDialog to the listener subscribed
         * in handleAlertListeners; both must use this value.
         */
        private const val REQUEST_CODE_NO_HARDWARE_DIALOG = "REQUEST_CODE_NO_HARDWARE_DIALOG"
    }

    /**
     * Both overrides hand back this fragment itself, so view model scoping and fragment access
     * resolve to the confirmation screen.
     */
    override val owner: ViewModelStoreOwner get() = this

    override val fragment: Fragment get() = this
}
