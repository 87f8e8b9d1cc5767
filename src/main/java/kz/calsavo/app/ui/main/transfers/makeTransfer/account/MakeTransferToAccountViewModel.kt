/*
 * Drives the transfer-to-account screen: loads the sender's source products and the account-type
 * destination products, tracks which source and destination are selected, then requests transfer
 * preparation and currency conversions. Product lists live in the shared TransferStorage, and the
 * LiveData fields carry only state (Loading, Success, Error, Empty) or the chosen product. The
 * default source comes from ProfileStorage's default account id, looked up in TransferStorage
 * after the list is stored. prepareTransfer needs both a selected source and a selected
 * destination in the Success state first, or it does nothing.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.Resource.Success
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.data.remote.model.transfers.toCurrencyConversionUIModel
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.ConversionResult

import timber.log.Timber

class MakeTransferToAccountViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val destinationTransferProductsUseCase: DestinationTransferProductsUseCase,
    private val prepareTransferUseCase: PrepareTransferUseCase,
    private val currencyConversionUseCase: GetCurrencyConversionUseCase,
) : BaseViewModel() {

    /**
     * Uses a Unit payload because the loaded list itself goes into TransferStorage, and observers
     * read it from there.
     */
    private val _sourceProductsLD = MutableLiveData<Resource<Unit>>()
    val sourceProductsLiveData: LiveData<Resource<Unit>> get() = _sourceProductsLD

    private val _selectedSourceProductLD = SingleLiveEvent<Resource<TransferProduct>>()
    val selectedSourceProductLD: LiveData<Resource<TransferProduct>> get() = _selectedSourceProductLD

    private val _destinationProductsLD = SingleLiveEvent<Resource<Unit>>()
    val destinationProductsLD: LiveData<Resource<Unit>> get() = _destinationProductsLD

    private val _selectedDestinationProductLD = MutableLiveData<Resource<TransferProduct>>()
    val selectedDestinationProductLD: LiveData<Resource<TransferProduct>> get() = _selectedDestinationProductLD

    private val _prepareTransferLD = SingleLiveEvent<Resource<PrepareTransferResult>>()
    val prepareTransferLD: LiveData<Resource<PrepareTransferResult>> get() = _prepareTransferLD

    private val _conversionResultForExchangeRateLD = SingleLiveEvent<ConversionResult>()
    val conversionResultForExchangeRateLD: LiveData<ConversionResult> get() = _conversionResultForExchangeRateLD

    /**
     * Takes one of three paths. If a source is already selected, it re-emits that source and
     * leaves _sourceProductsLD untouched. If TransferStorage already has source products, it
     * reports success and picks the default without a request. Otherwise it loads from the use
     * case.
     */
    fun getSourceProducts() {
        selectedSourceProductLD.value?.let {
            if (it is Resource.Success) {
                setDefaultSourceProduct(it.data)
                return
            }
        }

        if (TransferStorage.isContainsSourceProducts()) {
            _sourceProductsLD.value = Success(Unit)
            onDefaultSourceSuccess()
            return
        }

        _sourceProductsLD.value = Resource.Loading

        viewModelScope.launch {
            // Asks only for the MY_PRODUCTS kind of source product.
            val params = SourceTransferProductsParams(
                sourceProductTransferType = SourceProductTransferType.MY_PRODUCTS
            )
            val result = sourceTransferProductsUseCase.invoke(params)
            if (result is Either.Left) {
                // On failure, storage is left unchanged and no source selection is emitted, so
                // only _sourceProductsLD shows the error.
                Timber.e(result.a, "Either#onFailure called")
                _sourceProductsLD.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                // Storage must be written before onDefaultSourceSuccess, because that method looks
                // the default product up in TransferStorage. In the other order the lookup would
                // miss and emit Empty.
                TransferStorage.setSourceProducts(products = result.b)
                onDefaultSourceSuccess()
                _sourceProductsLD.value = Success(Unit)
            }
        }
    }

    /**
     * Emits Resource.Empty when there is no default account id, or when that id is not among the
     * stored source products. For example, a default id that is present yields Success of that
     * entry's product.
     */
    private fun onDefaultSourceSuccess() {
        val defaultAccId = ProfileStorage.getDefaultAccountId()
        val newSource = defaultAccId?.let { TransferStorage.getSourceProduct(it) }
        if (newSource != null) {
            _selectedSourceProductLD.value = Success(newSource.product)
        } else {
            _selectedSourceProductLD.value = Resource.Empty
        }
    }

    fun setDefaultSourceProduct(product: TransferProduct) {
        _selectedSourceProductLD.value = Success(product)
    }

    /**
     * Unlike getSourceProducts, this always sends a request and never checks for cached
     * destinations. It asks for the ACCOUNT destination type with the user's own products hidden,
     * and stores result.b.destinations in TransferStorage.
     */
    fun getDestinationProducts() {
        _destinationProductsLD.value = Resource.Loading

        viewModelScope.launch {
            val result = destinationTransferProductsUseCase.invoke(
                productType = TransferDestination.ACCOUNT.toString(),
                hideOwnProducts = true
            )
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _destinationProductsLD.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                TransferStorage.setDestinationProducts(products = result.b.destinations)
                _destinationProductsLD.value = Success(Unit)
            }
        }
    }

    /**
     * Uses let rather than ?.let, so an unset value falls into the else branch. Null is returned
     * for unset, Loading, Error or Empty.
     */
    fun getDefaultSourceProduct(): TransferProduct? {
        return _selectedSourceProductLD.value.let { if(it is Success) it.data else null }
    }

    fun onDestinationProductSelected(transferProduct: TransferProduct) {
        _selectedDestinationProductLD.value = Success(transferProduct)
    }

    /**
     * Returns silently, with no Loading or Error emitted, when either selection is missing or not
     * in the Success state. Callers get no signal in that case.
     */
    fun prepareTransfer(
        amount: Double,
        dateAndContractNumber: String
    ) {
        val sourceProduct = _selectedSourceProductLD.value.let { if(it is Success) it.data else null } ?: return
        val destinationProduct = _selectedDestinationProductLD.value.let { if(it is Success) it.data else null } ?: return
        val params = PrepareTransferParams(
            sourceProductId = sourceProduct.productId,
            destinationProductId = destinationProduct.productId,
            sourceProductType = sourceProduct.productType.name,
            sourceProductDetailedType = sourceProduct.getDetailedType(),
            destinationProductType = destinationProduct.productType.name,
            destinationProductDetailedType = destinationProduct.getDetailedType(),
            amount = amount,
            currency = sourceProduct.getCurrency(),
            sourceCardAccountIban = sourceProduct.getCardAccountIban(),
            destinationCardAccountIban = destinationProduct.getCardAccountIban(),
            dateAndContractNumber = dateAndContractNumber.ifEmpty { null }
        )
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result.
        _prepareTransferLD.value = Resource.Loading
        viewModelScope.launch {
            val result = prepareTransferUseCase.invoke(params)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _prepareTransferLD.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _prepareTransferLD.value = Success(result.b)
            }
        }
    }

    /**
     * Emits no loading state, and on failure it only logs the error. Observers receive
     * ConversionResultFailed without the cause.
     */
    fun getCurrencyConversionForExchangeRate(
        fromCurrency: String,
        toCurrency: String,
        amount: Double
    ) {
        viewModelScope.launch {
            val params = GetCurrencyConversionUseCase.Params(fromCurrency, toCurrency, amount)
            val result = currencyConversionUseCase.invoke(params)
            if (result is Either.Right) {
                _conversionResultForExchangeRateLD.value =
                    ConversionResult.ConversionResultSuccess(
                        result.b.toCurrencyConversionUIModel(
                            fromCurrency
                        )
                    )
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _conversionResultForExchangeRateLD.value =
                    ConversionResult.ConversionResultFailed
            }
        }
    }
}
