/*
 * Drives the confirmation step of a transfer and its side actions: standard, 3DS, GoldenCrown and
 * SMP confirmation, OTP generation, storing a 3DS CRes, loading a receipt and saving the
 * transaction security method. Most methods follow one path: post Loading to their own event, run
 * a use case in viewModelScope, then post Error or Success. The UI observes the matching read-only
 * LiveData. confirm3dsTransfer needs a temporary CRes identifier as input, and putCres is the
 * method here that posts one. generateOtp runs through a callback instead of a coroutine, and
 * onCleared releases that use case with dispose.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.tokenization.PutTemporaryCresUseCase
import kz.calsavo.app.domain.transfers.confirm.Confirm3dsTransferUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferForGoldenCrownUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase
import kz.calsavo.app.domain.transfers.entity.GoldenCrownTransferConfirmResult
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.domain.transfers.smp.ConfirmSmpTransferResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvUseCase
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferUseCase

import timber.log.Timber

/**
 * All dependencies come in through the constructor. The only state the class keeps is the private
 * events; ProfileStorage is reached statically.
 */
class ConfirmTransferViewModel(
    private val confirmTransferUseCase: ConfirmTransferUseCase,
    private val confirm3dsTransferUseCase: Confirm3dsTransferUseCase,
    private val confirmTransferForGoldenCrownUseCase: ConfirmTransferForGoldenCrownUseCase,
    private val confirmSmpTransferUseCase: ConfirmSmpTransferUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val putParesAndCvvUseCase: PutParesAndCvvUseCase,
    private val getTransferReceiptUseCase: GetTransferReceiptUseCase,
    private val transactionSecurityMethodUseCase: SetTransactionSecurityMethodUseCase,
    private val putTemporaryCresUseCase: PutTemporaryCresUseCase
) : ViewModel() {

    /**
     * Each flow has its own event, so a Loading or Error from one request never overwrites the
     * state of another.
     */
    private val _showReceiptEvent = SingleLiveEvent<Resource<String>>()
    private val _confirmTransferEvent = SingleLiveEvent<Resource<TransferConfirmResult>>()
    private val _confirmTransfer3dsEvent = SingleLiveEvent<Resource<TransferConfirmResult>>()
    private val _confirmTransferForGoldenCrownEvent =
        SingleLiveEvent<Resource<GoldenCrownTransferConfirmResult>>()
    private val _confirmSmpTransferEvent = SingleLiveEvent<Resource<ConfirmSmpTransferResult>>()
    private val _generateOtpEvent = SingleLiveEvent<Resource<Unit>>()
    private val _temporaryCresIdentifierEvent = SingleLiveEvent<Resource<String>>()

    /**
     * These getters expose the mutable events as LiveData, so only this class can post values.
     */
    val confirmTransferEvent: LiveData<Resource<TransferConfirmResult>>
        get() = _confirmTransferEvent
    val confirmTransfer3dsEvent: LiveData<Resource<TransferConfirmResult>>
        get() = _confirmTransfer3dsEvent
    val confirmTransferForGoldenCrownEvent: LiveData<Resource<GoldenCrownTransferConfirmResult>>
        get() = _confirmTransferForGoldenCrownEvent
    val confirmSmpTransferEvent: LiveData<Resource<ConfirmSmpTransferResult>>
        get() = _confirmSmpTransferEvent
    val generateOtpEvent: LiveData<Resource<Unit>>
        get() = _generateOtpEvent
    val showReceiptEvent: LiveData<Resource<String>>
        get() = _showReceiptEvent
    val temporaryCresIdentifierEvent: LiveData<Resource<String>>
        get() = _temporaryCresIdentifierEvent

    fun confirmTransfer(
        transferId: String,
        securityMethod: String,
        foreignCardCacheIdentifier: String? = null
    ) {
        // Loading is set synchronously before launch, so observers see it before any result.
        // LiveData.value must be assigned on the main thread.
        _confirmTransferEvent.value = Resource.Loading
        viewModelScope.launch {
            // A successful result is always passed on with needForteKeyBanner forced to false, whatever
            // the use case returned. Observers must not rely on this flag from this event.
            confirmTransferUseCase(transferId, securityMethod, foreignCardCacheIdentifier)
                .onFailure {
                    // Failures are logged before they are posted, so the error appears in logs
                    // even if no observer is active.
                    Timber.e(it, "Confirm failed")
                    _confirmTransferEvent.value = Resource.Error(it)
                }
                .onSuccess { transferConfirmResult ->
                    _confirmTransferEvent.value =
                        Resource.Success(transferConfirmResult.copy(needForteKeyBanner = false))
                }
        }
    }

    /**
     * Unlike confirmTransfer, the GoldenCrown result is passed on unchanged.
     */
    fun confirmTransferForGoldenCrown(transferId: String) {
        _confirmTransferForGoldenCrownEvent.value = Resource.Loading
        viewModelScope.launch {
            confirmTransferForGoldenCrownUseCase(transferId)
                .onFailure {
                    Timber.e(it, "ConfirmGC failed")
                    _confirmTransferForGoldenCrownEvent.value = Resource.Error(it)
                }
                .onSuccess { transferConfirmResult ->
                    _confirmTransferForGoldenCrownEvent.value = Resource.Success(transferConfirmResult)
                }
        }
    }

    fun confirmSmpTransfer(smpTransferId: String) {
        _confirmSmpTransferEvent.value = Resource.Loading
        viewModelScope.launch {
            // Only the SMP transfer id goes into the request object.
            confirmSmpTransferUseCase(ConfirmSmpTransferRequest(smpTransferId))
                .onFailure {
                    Timber.e(it, "Confirm smp failed")
                    _confirmSmpTransferEvent.value = Resource.Error(it)
                }
                .onSuccess { result ->
                    _confirmSmpTransferEvent.value = Resource.Success(result)
                }
        }
    }

    fun confirm3dsTransfer(
        transferId: String,
        foreignCardCacheIdentifier: String,
        temporaryCresIdentifier: String
    ) {
        _confirmTransfer3dsEvent.value = Resource.Loading
        viewModelScope.launch {
            // This flow needs two identifiers besides the transfer id. A failure here is posted
            // without being logged.
            confirm3dsTransferUseCase(transferId, foreignCardCacheIdentifier, temporaryCresIdentifier)
                .onFailure {
                    _confirmTransfer3dsEvent.value = Resource.Error(it)
                }
                .onSuccess { transferConfirmResult ->
                    _confirmTransfer3dsEvent.value = Resource.Success(transferConfirmResult)
                }
        }
    }

    fun generateOtp(
        operationId: String?,
        balance: Balance
    ) {
        _generateOtpEvent.value = Resource.Loading
        // The phone number is read from ProfileStorage at call time, and the operation list always
        // holds the single entry "TRANSFER". operationId may be null and is passed through as
        // given.
        generateOtpUseCase(
            GenerateOtpUseCase.Params(
                ProfileStorage.getPhone(),
                listOf("TRANSFER"),
                operationId,
                balance
            )
        ) {
            // The outer it is the result of the use case. Inside onFailure, it refers to the
            // throwable.
            it.onFailure {
                Timber.e(it, "generateOtp failed")
                _generateOtpEvent.value = Resource.Error(it)
            }
                .onSuccess {
                    // Whatever the use case returns on success is dropped; observers only learn
                    // that an OTP was requested.
                    _generateOtpEvent.value = Resource.Success(Unit)
                }
        }
    }

    fun putCres(cres: String) {
        _temporaryCresIdentifierEvent.value = Resource.Loading
        viewModelScope.launch {
            // The success value is the temporary identifier posted for the caller. The order of
            // onSuccess and onFailure differs from the other methods but does not change which
            // branch posts.
            putTemporaryCresUseCase(cres)
                .onSuccess {
                    _temporaryCresIdentifierEvent.value = Resource.Success(it)
                }.onFailure {
                    _temporaryCresIdentifierEvent.value = Resource.Error(it)
                }
        }
    }

    fun onShowReceiptClicked(transferId: String, transferType: TransferType) {
        _showReceiptEvent.value = Resource.Loading
        viewModelScope.launch {
            // The receipt arrives as a String and is posted as it is. The transfer type is passed
            // along with the id.
            getTransferReceiptUseCase(transferId, transferType)
                .onFailure {
                    _showReceiptEvent.value = Resource.Error(it)
                }
                .onSuccess {
                    _showReceiptEvent.value = Resource.Success(it)
                }
        }
    }

    fun setupTransactionSecurityMethod(method: ProfileStorage.TransactionSecurityMethod) {
        // The method is saved locally first and synchronously, so the app reads the new value even
        // before the remote call finishes.
        ProfileStorage.setTransactionsSecurityMethod(method)
        viewModelScope.launch {
            // The enum constant name is sent. Its result is not observed and no event is posted,
            // so a remote failure leaves the local setting in place.
            transactionSecurityMethodUseCase(method.name)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope coroutines are cancelled by the framework when the ViewModel is cleared.
        // These use cases are instead released through explicit dispose calls.
        generateOtpUseCase.dispose()
        putParesAndCvvUseCase.dispose()
    }

}
