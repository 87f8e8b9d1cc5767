/*
 * Runs the card top-up transfer screen. It loads the source and destination product lists into the
 * shared TransferStorage and keeps the user's chosen source, destination, card number and foreign
 * card cache id. It then builds the prepare-transfer request. The list LiveData carry only
 * Loading, Success or Error, so on Success the screen reads the lists from TransferStorage.
 * setForeignCardCacheId must run before prepareTransfer, because the request reads that value at
 * call time.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.topup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferDestinationsResponse
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase

import timber.log.Timber

/**
 * The three use cases each back one request: source products, destination products and transfer
 * preparation.
 */
class TopUpCardViewModel(private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
                         private val destinationTransferProductsUseCase: DestinationTransferProductsUseCase,
                         private val prepareTransferUseCase: PrepareTransferUseCase) : ViewModel() {

    /**
     * This carries no list data, because the loaded products are written to TransferStorage before
     * Success is posted.
     */
    private val _sourceProductsLiveData = SingleLiveEvent<Resource<Unit>>()
    val sourceProductsLiveData: LiveData<Resource<Unit>>
        get() = _sourceProductsLiveData

    private val _destinationProductsLiveData = SingleLiveEvent<Resource<Unit>>()
    val destinationProductsLiveData: LiveData<Resource<Unit>>
        get() = _destinationProductsLiveData

    private val _sourceProductLiveData = MutableLiveData<TransferProduct>()
    val sourceProductLiveData: LiveData<TransferProduct>
        get() = _sourceProductLiveData

    private val _destinationProductLiveData = MutableLiveData<TransferProduct>()
    val destinationProductLiveData: LiveData<TransferProduct>
        get() = _destinationProductLiveData

    private val _cardNumberLiveData = MutableLiveData<String>()
    val cardNumberLiveData: LiveData<String>
        get() = _cardNumberLiveData

    private val _prepareTransferLiveData = SingleLiveEvent<Resource<PrepareTransferResult>>()
    val prepareTransferLiveData: LiveData<Resource<PrepareTransferResult>>
        get() = _prepareTransferLiveData

    /**
     * prepareTransfer reads the latest value from here, which is null if setForeignCardCacheId was
     * never called or was given null.
     */
    private val _foreignCardCacheIdLiveData = SingleLiveEvent<String>()
    val foreignCardCacheIdLiveData: LiveData<String>
        get() = _foreignCardCacheIdLiveData

    init {
        // Clearing storage on creation makes a new instance fetch both lists again instead of
        // reusing lists left over from an earlier screen.
        TransferStorage.clearData()
    }

    fun getSourceProducts(destination: TransferProduct?,
                                  isForMyProducts: Boolean) {
        // On a cache hit, Success is emitted at once and neither argument is used, so a stored
        // list is returned whatever destination or flag is passed.
        if (TransferStorage.isContainsSourceProducts()) {
            _sourceProductsLiveData.value = Resource.Success(Unit)
        } else {
            // Loading is set with value on the calling thread before the coroutine starts, so
            // observers see it before any result.
            _sourceProductsLiveData.value = Resource.Loading

            viewModelScope.launch {
                // The work runs on the IO dispatcher, which is why results below go out through
                // postValue rather than value.
                withContext(Dispatchers.IO) {
                    // isForMyProducts selects MY_PRODUCTS, otherwise COMMON, and destination is
                    // passed through even when it is null.
                    val params = SourceTransferProductsParams(
                            if (isForMyProducts) SourceProductTransferType.MY_PRODUCTS
                            else SourceProductTransferType.COMMON,
                            destination)

                    val result = sourceTransferProductsUseCase(params)
                    if (result is Either.Left) {
                        val failure = result.a
                        // Only Throwable failures are logged, but every failure is posted as an
                        // Error.
                        if (failure is Throwable) {
                            Timber.e(failure, "Either#onFailure called")
                        }
                        _sourceProductsLiveData.postValue(Resource.Error(failure))
                    }
                    if (result is Either.Right) {
                        handleSourceProductsResult(result.b)
                    }
                }
            }
        }
    }

    private fun handleSourceProductsResult(data: List<TransferDTO>) {
        // Storage is filled before Success is posted so that an observer reacting to Success finds
        // the list already stored.
        TransferStorage.setSourceProducts(data)
        _sourceProductsLiveData.postValue(Resource.Success(Unit))
    }

    fun getDestinationProducts(productType: String) {
        // This is the same cache check as for source products, and productType is not used when
        // the list is already stored.
        if (TransferStorage.isContainsDestinationProducts()) {
            _destinationProductsLiveData.value = Resource.Success(Unit)
        } else {
            _destinationProductsLiveData.value = Resource.Loading

            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val result = destinationTransferProductsUseCase(productType)
                    if (result is Either.Left) {
                        val failure = result.a
                        if (failure is Throwable) {
                            Timber.e(failure, "Either#onFailure called")
                        }
                        _destinationProductsLiveData.postValue(Resource.Error(failure))
                    }
                    if (result is Either.Right) {
                        handleDestinationProductsResult(result.b)
                    }
                }
            }
        }
    }

    private fun handleDestinationProductsResult(data: TransferDestinationsResponse) {
        // Only the destinations field of the response is kept.
        TransferStorage.setDestinationProducts(data.destinations)
        _destinationProductsLiveData.postValue(Resource.Success(Unit))
    }

    /**
     * A null argument clears the current source selection.
     */
    fun setSourceProduct(sourceProduct: TransferProduct?) {
        _sourceProductLiveData.value = sourceProduct
    }

    fun setDestinationProduct(destinationProduct: TransferProduct) {
        _destinationProductLiveData.value = destinationProduct
    }

    fun setCardNumber(cardNumber: String?) {
        _cardNumberLiveData.value = cardNumber
    }

    fun setForeignCardCacheId(foreignCardCacheId: String?) {
        _foreignCardCacheIdLiveData.value = foreignCardCacheId
    }

    fun prepareTransfer(source: TransferProduct, destination: TransferProduct,
                        amount: Double, currency: String) {
        // Product types are sent as enum names, while the detailed type and card account IBAN come
        // from TransferProduct extension functions.
        val params = PrepareTransferParams(sourceProductId = source.productId,
                destinationProductId = destination.productId,
                sourceProductType = source.productType.name,
                sourceProductDetailedType = source.getDetailedType(),
                destinationProductType = destination.productType.name,
                destinationProductDetailedType = destination.getDetailedType(),
                amount = amount,
                currency = currency,
                sourceCardAccountIban = source.getCardAccountIban(),
                destinationCardAccountIban = destination.getCardAccountIban(),
                foreignCardCacheIdentifier = _foreignCardCacheIdLiveData.value)

        _prepareTransferLiveData.value = Resource.Loading

        // There is no switch to Dispatchers.IO here, so the coroutine stays on viewModelScope's
        // main-thread dispatcher and results can be set with value.
        viewModelScope.launch {
            val result = prepareTransferUseCase(params)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _prepareTransferLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                handleTransferResult(result.b)
            }
        }
    }

    /**
     * The prepare result is wrapped unchanged in Success for the observer.
     */
    private fun handleTransferResult(data: PrepareTransferResult) {
        _prepareTransferLiveData.value = Resource.Success(data)
    }
}
