/*
 * Loads the details of an earlier transfer and then prepares a reverse transfer from them.
 * getDetailsToReverse has to succeed first, because it stores the loaded TransferReverse in a
 * private field that prepareTransfer reads. Each request sets its own LiveData to Loading and then
 * to Error or Success when the use case returns inside viewModelScope.
 */
package kz.calsavo.app.ui.products.transaction.reverse.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.transfers.entity.TransferReverse
import kz.calsavo.app.domain.transfers.reverse.DetailsToReverseUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import timber.log.Timber

class ReverseTransactionViewModel(
    private val detailsToReverseUseCase: DetailsToReverseUseCase,
    private val prepareTransferUseCase: PrepareTransferUseCase
) : BaseViewModel() {

    /**
     * Set only when a details load succeeds. A later failed load does not clear it, so an earlier
     * success stays usable. While it is null, prepareTransfer does nothing.
     */
    private var transferReverse: TransferReverse? = null
    private val _transferReverseLiveData = MutableLiveData<Resource<TransferReverse>>()
    val transferReverseLiveData: LiveData<Resource<TransferReverse>>
        get() = this._transferReverseLiveData


    private val _prepareTransferLD = SingleLiveEvent<Resource<PrepareTransferResult>>()
    val prepareTransferLD: LiveData<Resource<PrepareTransferResult>> = _prepareTransferLD

    fun getDetailsToReverse(transferId: String) {
        // Loading is set before the coroutine starts, so observers see it ahead of any result.
        _transferReverseLiveData.value = Resource.Loading
        viewModelScope.launch {
            when (val result = detailsToReverseUseCase(transferId)) {
                is Either.Left -> {
                    val failure = result.a
                    // Only Throwable failures are logged. Any other failure type still reaches
                    // Resource.Error, just without a log entry.
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _transferReverseLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    transferReverse = result.b
                    _transferReverseLiveData.value = Resource.Success(result.b)
                }
            }
        }
    }

    fun prepareTransfer(parentTransferId: String) {
        // Both the source and destination products must be present. Otherwise the method returns
        // without emitting anything, so observers of prepareTransferLD get no Loading and no
        // Error.
        if (transferReverse?.source?.product == null || transferReverse?.destination?.product == null ) {
            return
        }
        val sender = transferReverse?.source?.product
        val receiver = transferReverse?.destination?.product

        val senderCardAccountIban = sender?.getCardAccountIban()
        val receiverCardAccountIban = receiver?.getCardAccountIban()

        // The request copies the ids, types, detailed types and card account IBANs from the
        // original transfer's source and destination. It uses the sender's currency. A missing
        // amount becomes 0.0. The !! assertions rely on the null check above. parentTransferId and
        // isReverseTransfer tie this request to the transfer being reversed.
        val transferParams = PrepareTransferParams(
            sourceProductId = sender!!.productId,
            destinationProductId = receiver!!.productId,
            sourceProductType = sender.productType.name,
            sourceProductDetailedType = sender.getDetailedType(),
            destinationProductType = receiver.productType.name,
            destinationProductDetailedType = receiver.getDetailedType(),
            amount = transferReverse?.amount ?: 0.0,
            currency = sender.getCurrency(),
            sourceCardAccountIban = senderCardAccountIban,
            destinationCardAccountIban = receiverCardAccountIban,
            isReverseTransfer = true,
            parentTransferId = parentTransferId,
        )

        _prepareTransferLD.value = Resource.Loading
        viewModelScope.launch {
            // Failure and success are handled the same way as in getDetailsToReverse. The prepared
            // result itself is not stored in this class.
            when (val result = prepareTransferUseCase(transferParams)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _prepareTransferLD.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    _prepareTransferLD.value = Resource.Success(result.b)
                }
            }
        }
    }
}
