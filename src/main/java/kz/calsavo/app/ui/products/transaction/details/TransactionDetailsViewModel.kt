/*
 * Loads one transaction's details, fetches its receipt and sends its data onward, publishing
 * progress and results through SingleLiveEvent streams exposed as read-only LiveData. The details
 * request goes through a callback-style use case that must be disposed in onCleared. Receipt and
 * send requests run as coroutines in viewModelScope. Each result arrives as an Either: a Left
 * becomes Resource.Error and a Right becomes Resource.Success.
 */
package kz.calsavo.app.ui.products.transaction.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.GetReceiptUseCase
import kz.calsavo.app.domain.repository.ProductsType
import kz.calsavo.app.domain.transaction.SendTransactionDetailsToDeskUseCase
import kz.calsavo.app.domain.transaction.SendTransactionParamsUseCase
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.transactions.TransactionDetailsResult
import kz.calsavo.app.entity.transactions.TransactionType
import timber.log.Timber

class TransactionDetailsViewModel(
    private val transactionDetailsUseCase: GetTransactionDetailsUseCase,
    private val getTransferReceiptUseCase: GetTransferReceiptUseCase,
    private val getPaymentReceiptUseCase: GetReceiptUseCase,
    private val sendTransactionDetailsUseCase: SendTransactionDetailsToDeskUseCase,
    private val sendTransactionParamsUseCase: SendTransactionParamsUseCase) : ViewModel() {

    /**
     * Backing stream for the details screen: a request sets Loading first, then either Error or
     * Success once the use case answers.
     */
    private val _transactionDetailsLiveData = SingleLiveEvent<Resource<TransactionDetailsResult>>()
    val transactionDetailsLiveData: LiveData<Resource<TransactionDetailsResult>> = _transactionDetailsLiveData

    private val _getReceiptEvent = SingleLiveEvent<Resource<String>>()
    val getReceiptEvent: LiveData<Resource<String>> = _getReceiptEvent

    fun getTransactionDetails(
        type: ProductsType,
        productId: String,
        transactionId: String,
        accountType: AccountType?,
        transactionType: TransactionType,
        mibCode: Int,
        nextTran: String?,
        prevTran: String?,
        docId: String?,
        docDepId: String?,
        systemComment: String?
    ) {
        // Loading is set synchronously, before the request starts, so observers can show progress
        // before any result arrives.
        _transactionDetailsLiveData.value = Resource.Loading
        // All eleven arguments are packed into one TransactionDetailsParams in this order, so the
        // order must match its constructor.
        transactionDetailsUseCase(TransactionDetailsParams(productId, transactionId, type, accountType, transactionType, mibCode, nextTran, prevTran, docId, docDepId, systemComment)) {
            // The left branch publishes the failure unchanged, and the right branch publishes the
            // loaded details.
            it.either({
                _transactionDetailsLiveData.value = Resource.Error(it)
                it
            }, {
                _transactionDetailsLiveData.value = Resource.Success(it)
            })
        }
    }

    fun getReceipt(id: String, type: TransactionType) {
        // Only transfer types and PAYMENT fetch a receipt; for any other type nothing is emitted,
        // not even Loading, so observers keep their previous value.
        when(type) {
            TransactionType.TRANSFER_IN, TransactionType.TRANSFER_OUT -> {
                _getReceiptEvent.value = Resource.Loading
                viewModelScope.launch {
                    val receipt = getTransferReceiptUseCase(id)
                    // A Left is always published as an error; it is logged with its stack trace
                    // only when it is a Throwable.
                    if (receipt is Either.Left) {
                        val error = receipt.a
                        if (error is Throwable) {
                            Timber.e(error, "Either#onFailure called")
                        }
                        _getReceiptEvent.value = Resource.Error(error)
                    }
                    if (receipt is Either.Right) {
                        _getReceiptEvent.value = Resource.Success(receipt.b)
                    }
                }
            }
            // Mirrors the transfer branch but calls the payment receipt use case.
            TransactionType.PAYMENT -> {
                _getReceiptEvent.value = Resource.Loading
                viewModelScope.launch {
                    val receipt = getPaymentReceiptUseCase(id)
                    if (receipt is Either.Left) {
                        val error = receipt.a
                        if (error is Throwable) {
                            Timber.e(error, "Either#onFailure called")
                        }
                        _getReceiptEvent.value = Resource.Error(error)
                    }
                    if (receipt is Either.Right) {
                        _getReceiptEvent.value = Resource.Success(receipt.b)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Fire-and-forget: the use case's result is discarded and no event is emitted.
     */
    fun sendDatailsToDesc(map: Map<String, String>){
        viewModelScope.launch {
                sendTransactionDetailsUseCase(map)
        }
    }

    fun sendDetailsData(result: TransactionDetailsResult) {
        viewModelScope.launch {
            val sent = sendTransactionParamsUseCase(result)
            // A failure is only logged; no LiveData changes, so the screen is not told that
            // sending failed.
            if (sent is Either.Left) {
                val error = sent.a
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                Timber.e(error,"sendDetailsData")
            }
        }
    }

    override fun onCleared() {
        // Releases the callback-based details use case. The coroutine calls need no such step
        // because viewModelScope is cancelled when the ViewModel is cleared.
        transactionDetailsUseCase.dispose()
        super.onCleared()
    }
}
