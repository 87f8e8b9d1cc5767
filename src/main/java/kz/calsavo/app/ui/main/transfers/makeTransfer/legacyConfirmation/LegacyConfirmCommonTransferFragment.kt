/*
 * Shows a transfer confirmation screen built from the prepared result and drives the confirmation
 * through OTP, local biometry, or CVV followed by 3DS. confirmTransfer chooses a path from
 * fingerprint hardware support and the stored security method; continueConfirmTransfer checks OTP
 * before 3DS, and onActivityResult carries the flow on after the OTP and CVV screens. View-model
 * events finish the job: a confirm result shows a success dialog or an error, and a successful
 * PaRes/CVV put triggers the final confirm. The bottom sheet, fingerprint strategy and no-hardware
 * dialog call back into this fragment, and cancel paths re-enable the confirm button.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.auth.fingerprint_utils.FingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.transfer.OnTransferFingerprintCallback
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.transfer.TransferFingerprintStrategy
import kz.calsavo.app.ui.cvv.CvvActivity
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferConfirmBottomSheetFragment
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.inject

@Deprecated(message = "Rolled back at 14.10.2021")
class LegacyConfirmCommonTransferFragment :
    LegacyConfirmBaseTransferFragment<LegacyPrepareResult.Transfer>(),
    TransferConfirmBottomSheetFragment.TransferSelectConfirmBottomSheetListener, OnTransferFingerprintCallback {

    /**
     * Both owner and fragment return this fragment itself, so the base class works against this
     * instance.
     */
    override val owner: ViewModelStoreOwner
        get() = this

    /**
     * Rebuilt on every read in this order: source title, source details, divider, destination
     * title, destination details, divider, then amount, commission and total. For example, two
     * source details and one destination detail give 10 items.
     */
    override val views: List<ConfirmItem> get() {
        val result = prepareResult.result
        val listViews: MutableList<ConfirmItem> = mutableListOf()

        with(listViews) {
            add(ConfirmItem.TitleItem(R.string.from_where))
            // Source details are wrapped unchanged; only destination details go through
            // toDetailItem.
            addAll(result.sourceDetails.map(ConfirmItem::DetailItem))
            add(ConfirmItem.DividerItem)

            add(ConfirmItem.TitleItem(R.string.where))
            addAll(result.destinationDetails.map(::toDetailItem))
            add(ConfirmItem.DividerItem)

            add(ConfirmItem.AmountItem(R.string.amount, result.amount))
            add(ConfirmItem.AmountItem(R.string.commission, result.commission))
            add(ConfirmItem.TotalAmountItem(R.string.total, result.total))
        }

        return listViews
    }

    /**
     * Only a detail whose name is exactly "phoneNumber" is replaced by a copy with its value
     * passed through formatPhoneNumber; any other detail is returned as it is.
     */
    private fun toDetailItem(inputDetails: InputDetails): ConfirmItem.DetailItem {
        val details = inputDetails
            .takeIf { it.name == "phoneNumber" }
            ?.let { it.copy(value = it.value.formatPhoneNumber()) }
            ?: inputDetails

        return ConfirmItem.DetailItem(details)
    }

    /**
     * Other request codes, and any result that is not RESULT_OK, are ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val result = prepareResult.result
        when (requestCode) {
            // A transfer that needs both OTP and 3DS reaches here after the OTP step. The CVV is
            // then requested under CVV_REQUEST_CODE before 3DS. Otherwise the transfer is
            // confirmed with the OTP method name.
            OtpActivity.OTP_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                if (result.is3DSVerificationRequired) {
                    startActivityForResult(
                        CvvActivity.callingIntent(requireContext()),
                        CvvActivity.CVV_REQUEST_CODE
                    )
                } else {
                    viewModel.confirmTransfer(
                        result.transferId,
                        ProfileStorage.TransactionSecurityMethod.OTP.name
                    )
                }
            }

            // The CVV is stored only when the result is OK and carries "arg_cvv"; if
            // preparedTransfer3DSData is null, nothing more happens here.
            CvvActivity.CVV_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK && data?.hasExtra("arg_cvv") == true) {
                cvv = data.getStringExtra("arg_cvv")

                result.preparedTransfer3DSData?.let { open3dsWebPage(it) }
            }
        }
    }

    /**
     * With fingerprint hardware and a transfer that needs OTP, a stored OTP method continues
     * directly, LOCAL_BIOMETRY starts the fingerprint prompt, and any other method opens a sheet
     * for the user to choose. Without hardware, a stored LOCAL_BIOMETRY method shows a warning
     * dialog whose OK button switches to OTP; otherwise the flow continues directly.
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
                        // The choice comes back through onSelectConfirmMethod, or onCancel when
                        // the sheet is dismissed.
                        val sheet = TransferConfirmBottomSheetFragment()
                        sheet.show(childFragmentManager, tag)
                        sheet.setSelectConfirmListener(this)
                    }
                }
            } else {
                continueConfirmTransfer()
            }
        } else {
            if (ProfileStorage.getTransactionsSecurityMethod() == ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY) {
                showConfirmBySmsDialog()
            } else {
                continueConfirmTransfer()
            }
        }
    }

    private fun continueConfirmTransfer() {
        val result = prepareResult.result
        // OTP is checked before 3DS, so a transfer needing both generates the OTP first. 3DS
        // follows in the OTP_REQUEST_CODE result.
        when {
            result.isOtpVerificationRequired -> viewModel.generateOtp(result.transferId, Balance(getAmountFromResult(result.amount), result.currency))

            // Перед 3DS верификацией запрашиваем CVV у клиента
            result.is3DSVerificationRequired -> startActivityForResult(
                CvvActivity.callingIntent(requireContext()), CvvActivity.CVV_REQUEST_CODE
            )

            else -> viewModel.confirmTransfer(result.transferId, ProfileStorage.TransactionSecurityMethod.UNKNOWN.name)
        }
    }

    /**
     * The alert listeners are subscribed here, so the no-hardware dialog's OK button has an effect
     * only after this has run.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.confirmTransferEvent.observe(viewLifecycleOwner, ::handleConfirmTransferEvent)
        viewModel.putParesAndCvvEvent.observe(viewLifecycleOwner, ::handlePutParesEvent)
        handleAlertListeners()
    }

    private fun showConfirmBySmsDialog() {
        // If the fragment has no context, the dialog is not shown and the flow stops here.
        fragment.context?.let {
            ForteAlertDialog.Companion.Builder(it, fragment.parentFragmentManager, REQUEST_CODE_NO_HARDWARE_DIALOG)
                .setTitle(R.string.warning)
                .setDescription(R.string.device_not_support_touch)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    private fun handleAlertListeners() {
        // The OK button saves OTP as the security method and then runs continueConfirmTransfer.
        // REQUEST_CODE_NO_HARDWARE_DIALOG ties this listener to the dialog built in
        // showConfirmBySmsDialog.
        ForteAlertDialog.subscribeListeners(fragment.parentFragmentManager, fragment, REQUEST_CODE_NO_HARDWARE_DIALOG,
            positiveButtonListener = {
                viewModel.setupTransactionSecurityMethod(ProfileStorage.TransactionSecurityMethod.OTP)
                continueConfirmTransfer()
            }
        )
    }

    /**
     * The loader is shown only for Loading and hidden for every other state, including null; null
     * and Loading cause nothing else.
     */
    private fun handleConfirmTransferEvent(resource: Resource<TransferConfirmResult>?) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> onConfirmError(resource.exception)
            is Resource.Success -> onConfirmSuccessTransfer(resource.data)
            else -> Unit
        }
    }

    private fun onConfirmSuccessTransfer(result: TransferConfirmResult) {
        pushConfirmSuccessAnalytics()
        val title = getString(R.string.transfers_confirm_succeed)
        val description = getString(R.string.transfers_confirm_succeed_desc)
        // The history button is passed separately as the accent button, not as part of the buttons
        // list.
        val button = getString(R.string.transfers_confirm_go_to_history_action).let { createHistoryTransfersButton(it) }

        showDialog(title, description, null, createButtonsSuccessTransfer(result), tag = tag, accentButton = button)
    }

    /**
     * The save-template button is added only when the result allows a template and the transfer
     * did not start from one; a back button is always added. For example, canCreateTemplate true
     * outside a template gives save, then back to the create sub-tab; from a template it gives one
     * purple back-to-favorites button.
     */
    override fun createButtonsSuccessTransfer(confirmResult: TransferConfirmResult): List<ActionDialog.ActionButton> {
        val buttons = mutableListOf<ActionDialog.ActionButton>()
        if (confirmResult.canCreateTemplate && !isFromTemplate) buttons.add(createSaveTransferDialogBtn(confirmResult.transferId))

        // The template flow uses a different button style and the favorites sub-tab.
        if (isFromTemplate) {
            buttons.add(createBackToTransfersDialogBtn(ActionDialog.ButtonStyle.PURPLE, Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES))
        } else {
            buttons.add(createBackToTransfersDialogBtn(ActionDialog.ButtonStyle.WITH_CORNERS, Constants.SUB_NAVIGATION_TRANSFERS_CREATE))
        }

        return buttons
    }

    /**
     * Errors here go to handleError, not onConfirmError as in handleConfirmTransferEvent.
     */
    private fun handlePutParesEvent(resource: Resource<Unit>?) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> handleError(resource.exception)
            is Resource.Success -> onPutSuccess()
            else -> Unit
        }
    }

    /**
     * After the PaRes and CVV are accepted, the transfer is confirmed with the same UNKNOWN method
     * name used when no verification is needed.
     */
    private fun onPutSuccess() {
        viewModel.confirmTransfer(
            prepareResult.transferId, ProfileStorage.TransactionSecurityMethod.UNKNOWN.name
        )
    }

    /**
     * For OTP the code is requested before OTP is saved as the method, and for biometry the prompt
     * starts before LOCAL_BIOMETRY is saved; any other value does nothing.
     */
    override fun onSelectConfirmMethod(method: ProfileStorage.TransactionSecurityMethod) {
        when (method) {
            ProfileStorage.TransactionSecurityMethod.OTP -> {
                val data = prepareResult.result
                viewModel.generateOtp(prepareResult.transferId, Balance(getAmountFromResult(data.amount), data.currency))
                viewModel.setupTransactionSecurityMethod(ProfileStorage.TransactionSecurityMethod.OTP)
            }

            ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY -> {
                processBiometryConfirm()
                viewModel.setupTransactionSecurityMethod(ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY)
            }

            else -> {
                //do nothing
            }
        }
    }

    private fun processBiometryConfirm() {
        fingerprintStrategy.execute()
    }

    /**
     * Dismissing the sheet without a choice re-enables the confirm button so the user can start
     * again.
     */
    override fun onCancel() {
        binding.confirm.isEnabled = true
    }

    private val tokenProvider: TokenProvider by inject()

    /**
     * A successful fingerprint check confirms the transfer directly with the LOCAL_BIOMETRY method
     * name; no OTP is generated.
     */
    override fun onTransferFingerprintConfirm() {
        viewModel.confirmTransfer(prepareResult.transferId, ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY.name)
    }

    /**
     * Cancel and unavailable both only re-enable the confirm button; neither falls back to OTP.
     */
    override fun onTransferFingerprintCancel() {
        binding.confirm.isEnabled = true
    }

    override fun onTransferFingerprintUnavailable() {
        binding.confirm.isEnabled = true
    }

    override val fragment: Fragment
        get() = this

    /**
     * Forwards the request unchanged to showDialog, including the icon and orientation.
     */
    override fun onShowDialog(
        title: String,
        description: String,
        icon: Int,
        buttons: List<ActionDialog.ActionButton>,
        orientation: Int
    ) {
        showDialog(title, description, icon, buttons, orientation)
    }

    /**
     * Being lazy defers reading the analytics and tokenProvider until the first confirmation.
     */
    private val fingerprintStrategy: FingerprintStrategy by lazy {
        // The fragment passes itself as the callback, so results arrive in the
        // onTransferFingerprint methods above.
        TransferFingerprintStrategy(transfersAnalytics, tokenProvider, this)
    }

    companion object {
        /**
         * Shared key that matches the no-hardware dialog with the listener subscribed in
         * handleAlertListeners.
         */
        private const val REQUEST_CODE_NO_HARDWARE_DIALOG = "REQUEST_CODE_NO_HARDWARE_DIALOG"
    }
}
