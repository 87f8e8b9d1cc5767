/*
 * Drives a transfer confirmation screen: each public method sets its own event to Loading, calls
 * one use case, and then posts Error or Success on that same event for the screen to observe.
 * Confirmation, golden-crown confirmation and the receipt lookup run as suspend calls in
 * viewModelScope. OTP generation and the pares/CVV step go through callback-style use cases, which
 * are disposed in onCleared. Every event is a SingleLiveEvent, so each result reaches the screen
 * as a one-off signal rather than as lasting state.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferForGoldenCrownUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase
import kz.calsavo.app.domain.transfers.entity.GoldenCrownTransferConfirmResult
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvParams
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvUseCase
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import timber.log.Timber

@Deprecated("Rolled back at 14.10.2021")
class LegacyConfirmTransferViewModel constructor(
    private val confirmTransferUseCase: ConfirmTransferUseCase,
    private val confirmTransferForGoldenCrownUseCase: ConfirmTransferForGoldenCrownUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val putParesAndCvvUseCase: PutParesAndCvvUseCase,
    private val getTransferReceiptUseCase: GetTransferReceiptUseCase,
    private val transactionSecurityMethodUseCase: SetTransactionSecurityMethodUseCase
) : ViewModel() {

    /**
     * Success here carries the receipt URL string. Unlike the other events, its payload type is
     * not nullable.
     */
    private val _showReceiptEvent = SingleLiveEvent<Resource<String>>()
    /**
     * The nullable payload lets an observer receive null, although no method here ever posts null.
     */
    private val _confirmTransferEvent = SingleLiveEvent<Resource<TransferConfirmResult>?>()
    private val _confirmTransferForGoldenCrownEvent =
        SingleLiveEvent<Resource<GoldenCrownTransferConfirmResult>?>()
    private val _generateOtpEvent = SingleLiveEvent<Resource<Unit>?>()
    private val _putParesAndCvvEvent = SingleLiveEvent<Resource<Unit>?>()

    /**
     * These are read-only views of the private events, so only this class can post values while
     * the screen observes them.
     */
    val confirmTransferEvent: LiveData<Resource<TransferConfirmResult>?>
        get() = _confirmTransferEvent
    val confirmTransferForGoldenCrownEvent: LiveData<Resource<GoldenCrownTransferConfirmResult>?>
        get() = _confirmTransferForGoldenCrownEvent
    val generateOtpEvent: LiveData<Resource<Unit>?>
        get() = _generateOtpEvent
    val putParesAndCvvEvent: LiveData<Resource<Unit>?>
        get() = _putParesAndCvvEvent
    val showReceiptEvent: LiveData<Resource<String>>
        get() = _showReceiptEvent

    fun confirmTransfer(
        transferId: String,
        securityMethod: String,
    ) {
        // Loading is set on the calling thread before the coroutine starts, so observers always
        // see Loading before the result. Setting value directly needs the main thread.
        _confirmTransferEvent.value = Resource.Loading

        viewModelScope.launch {
            val either = confirmTransferUseCase(transferId, securityMethod)
            // Either is tested with two separate is-checks. A Left posts Error with its error, and
            // a Right posts Success, so each call ends in exactly one terminal value.
            if (either is Either.Left) {
                val error = either.a
                Timber.e(error, "Either#onFailure called")
                Timber.e(error, "Confirm failed")
                _confirmTransferEvent.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                // Only the ForteKey banner flag is reset; everything else is kept as returned
                _confirmTransferEvent.value = Resource.Success(either.b.copy(
                    needForteKeyBanner = false
                ))
            }
        }
    }

    fun confirmTransferForGoldenCrown(transferId: String) {
        _confirmTransferForGoldenCrownEvent.value = Resource.Loading

        viewModelScope.launch {
            // This path takes only the transfer id, and its result is posted unchanged, with no
            // copy as in confirmTransfer.
            val either = confirmTransferForGoldenCrownUseCase(transferId)
            if (either is Either.Left) {
                val error = either.a
                Timber.e(error, "Either#onFailure called")
                Timber.e(error, "ConfirmGC failed")
                _confirmTransferForGoldenCrownEvent.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                _confirmTransferForGoldenCrownEvent.value = Resource.Success(either.b)
            }
        }
    }

    fun generateOtp(operationId: String?, balance: Balance) {
        _generateOtpEvent.value = Resource.Loading

        // The phone is read from ProfileStorage at call time. The operation list always holds the
        // single entry "TRANSFER", and operationId may be null.
        generateOtpUseCase(GenerateOtpUseCase.Params(
            ProfileStorage.getPhone(),
            listOf("TRANSFER"),
            operationId,
            balance
        )) { either ->
            if (either is Either.Left) {
                val error = either.a
                Timber.e(error, "Either#onFailure called")
                Timber.e(error, "generateOtp failed")
                _generateOtpEvent.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                _generateOtpEvent.value = Resource.Success(Unit)
            }
        }
    }

    fun putParesAndCvv(transferId: String, pares: String, cvv: String) {
        _putParesAndCvvEvent.value = Resource.Loading

        // The CVV is passed on as typed, in the same params object as the pares.
        val params = PutParesAndCvvParams(transferId, pares, cvv)

        // The result arrives through the lambda rather than through a coroutine. This use case is
        // disposed in onCleared.
        putParesAndCvvUseCase(params) { either ->
            if (either is Either.Left) {
                val error = either.a
                Timber.e(error, "Either#onFailure called")
                _putParesAndCvvEvent.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                _putParesAndCvvEvent.value = Resource.Success(Unit)
            }
        }
    }

    fun onShowReceiptClicked(transferId: String, transferType: TransferType) {
        _showReceiptEvent.value = Resource.Loading

        viewModelScope.launch {
            val either = getTransferReceiptUseCase(transferId, transferType)
            if (either is Either.Left) {
                val error = either.a
                Timber.e(error, "Either#onFailure called")
                _showReceiptEvent.value = Resource.Error(error)
            }
            if (either is Either.Right) {
                // The Right value is the receipt URL, which the screen receives as Success data.
                val url = either.b
                _showReceiptEvent.value = Resource.Success(url)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the two callback-style use cases need explicit disposal. Work launched in
        // viewModelScope is cancelled with the ViewModel.
        generateOtpUseCase.dispose()
        putParesAndCvvUseCase.dispose()
    }

    fun setupTransactionSecurityMethod(method: ProfileStorage.TransactionSecurityMethod) {
        // The local setting is stored synchronously before the network call. The use case result
        // is ignored, so if the server call fails, the local value stays changed.
        ProfileStorage.setTransactionsSecurityMethod(method)
        viewModelScope.launch {
            transactionSecurityMethodUseCase(method.name)
        }
    }
}
