/*
 * Loads the details of an SMP transfer to reverse, caches them, then builds a reverse-transfer
 * preparation request from that cache. A successful getDetailsToReverse must come before
 * prepareTransfer, because prepareTransfer reads only the cached transferReverse and returns
 * silently when the source product or destination is missing. Each call posts Loading first, then
 * Error or Success on its own LiveData. The preparation result goes out through a SingleLiveEvent,
 * not a plain MutableLiveData.
 */
package kz.calsavo.app.ui.products.transaction.reverse.smp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.cardAccountIban
import kz.calsavo.app.core.extension.currency
import kz.calsavo.app.core.extension.detailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.transfers.entity.SMPTransferReverse
import kz.calsavo.app.domain.transfers.reverse.SMPDetailsToReverseUseCase
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferUseCase
import timber.log.Timber

class SmpReverseTransactionViewModel(
    private val smpDetailsToReverseUseCase: SMPDetailsToReverseUseCase,
    private val prepareSmpTransferUseCase: PrepareSmpTransferUseCase
) : BaseViewModel() {

    /**
     * Set only when details load successfully, so a later failed load leaves the earlier transfer
     * cached and usable by prepareTransfer.
     */
    private var transferReverse: SMPTransferReverse? = null

    private val _transferReverseLiveData = MutableLiveData<Resource<SMPTransferReverse>>()
    val transferReverseLiveData: LiveData<Resource<SMPTransferReverse>> = _transferReverseLiveData

    private val _prepareTransferLD = SingleLiveEvent<Resource<PrepareSmpTransferResult>>()
    val prepareTransferLD: LiveData<Resource<PrepareSmpTransferResult>> = _prepareTransferLD


    fun getDetailsToReverse(transferId: String) {
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result arrives.
        _transferReverseLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = smpDetailsToReverseUseCase(transferId)
            // A failure is logged only when it is a Throwable, but it is always posted as Error.
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _transferReverseLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                val transfer = result.b
                // The transfer is cached before Success is posted, so an observer reacting to
                // Success can call prepareTransfer at once.
                transferReverse = transfer
                _transferReverseLiveData.value = Resource.Success(transfer)
            }
        }
    }

    fun prepareTransfer(parentTransferId: String) {
        // These early returns happen before Loading is posted, so with no cached details
        // prepareTransfer changes nothing observable.
        val source = transferReverse?.source?.product ?: return
        val destination = transferReverse?.destination ?: return

        // Source and destination come from the cached details. The amount falls back to 0.0 when
        // none is cached. isReverseTransfer and parentTransferId tie this request to the transfer
        // being reversed.
        val request = PrepareSmpTransferRequest(
            sourceProductId = source.productId,
            sourceCardAccountIban = source.cardAccountIban,
            sourceProductType = source.productType.name,
            sourceProductDetailedType = source.detailedType,
            amount = transferReverse?.amount ?: 0.0,
            currency = source.currency,
            smpRecipientId = destination.recipientId,
            destinationProductId = destination.accountNumber!!,
            isReverseTransfer = true,
            parentTransferId = parentTransferId
        )

        // Set only after the request is built, so an exception while building it leaves the
        // LiveData untouched.
        _prepareTransferLD.value = Resource.Loading

        viewModelScope.launch {
            val result = prepareSmpTransferUseCase(request)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _prepareTransferLD.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _prepareTransferLD.value = Resource.Success(result.b)
            }
        }
    }
}
