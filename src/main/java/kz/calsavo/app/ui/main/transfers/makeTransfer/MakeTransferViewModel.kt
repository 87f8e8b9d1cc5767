/*
 * Backs the make-transfer screen: it loads source and destination product lists into
 * TransferStorage, fetches a currency rate together with a forex banner offer, looks up card info,
 * and prepares a transfer. Each request reports its progress as Loading, Success, Error or Empty
 * on its own LiveData. TransferStorage is cleared when the ViewModel is created and acts as the
 * cache that the product-list methods check before fetching. sourceProductsKey records which
 * request produced the stored source list. Card-holder-name results reach
 * transferToNewCardLiveData only after subscribeCardHelper has been called, and onCleared disposes
 * the helper and the two callback-based exchange use cases.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.data.remote.model.transfers.CardInfoRequestDTO
import kz.calsavo.app.data.remote.model.transfers.CardInfoResponse
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.transfers.CardInfoUseCase
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateParams
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase

/**
 * Coroutine-based use cases return a result that is split with onFailure and onSuccess inside
 * viewModelScope. The financial-instrument and best-rate use cases take callbacks instead and need
 * explicit disposal.
 */
class MakeTransferViewModel(
    private val transferToNewCardHelper: TransferToNewCardHelper,
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val destinationTransferProductsUseCase: DestinationTransferProductsUseCase,
    private val prepareTransferUseCase: PrepareTransferUseCase,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase,
    private val getFinancialInstrumentsUseCase: FinancialInstrumentsUseCase,
    private val getBestExchangeRateUseCase: BestExchangeRateUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val cardInfoUseCase: CardInfoUseCase
) : BaseViewModel() {

    private val _temporaryCardLiveData = MutableLiveData<Resource<PaymentProduct>>()
    val temporaryCardLiveData: LiveData<Resource<PaymentProduct>>
        get() = _temporaryCardLiveData

    /**
     * Only the callback registered in subscribeCardHelper writes this value, so it stays empty
     * until that method has run.
     */
    private val _transferToNewCardLiveData = MutableLiveData<Resource<Boolean>>()
    val transferToNewCardLiveData: LiveData<Resource<Boolean>>
        get() = _transferToNewCardLiveData

    private val _getRateLiveData = MutableLiveData<Resource<CurrencyRateResult>>()
    val getRateLiveData: LiveData<Resource<CurrencyRateResult>>
        get() = _getRateLiveData

    /**
     * Success(null) means no instrument matched the currency pair, which is different from an
     * Error.
     */
    private val _forexBannerLiveData = MutableLiveData<Resource<ForexBannerResponse?>>()
    val forexBannerLiveData: LiveData<Resource<ForexBannerResponse?>>
        get() = _forexBannerLiveData

    private val _cardInfoLiveData = SingleLiveEvent<Resource<CardInfoResponse>>()
    val cardInfoLiveData: LiveData<Resource<CardInfoResponse>>
        get() = _cardInfoLiveData

    private val _destinationCardLiveData = SingleLiveEvent<Resource<DestinationCardResponse>>()
    val destinationCardLiveData: LiveData<Resource<DestinationCardResponse>>
        get() = _destinationCardLiveData

    private val _defaultSourceLiveData = SingleLiveEvent<Resource<TransferDTO>>()
    val defaultSourceLiveData: LiveData<Resource<TransferDTO>>
        get() = _defaultSourceLiveData

    private val _prepareTransferLiveData = SingleLiveEvent<Resource<PrepareTransferResult>>()
    val prepareTransferLiveData: LiveData<Resource<PrepareTransferResult>>
        get() = _prepareTransferLiveData

    /**
     * Carries only Unit; on Success the observer reads the actual list from TransferStorage.
     */
    private val _sourceProductsLiveData = SingleLiveEvent<Resource<Unit>>()
    val sourceProductsLiveData: LiveData<Resource<Unit>>
        get() = _sourceProductsLiveData

    // Destination and product type that the stored source list was fetched for.
    private var sourceProductsKey: Pair<TransferProduct?, Boolean>? = null

    private val _destinationProductsLiveData = SingleLiveEvent<Resource<Unit>>()
    val destinationProductsLiveData: LiveData<Resource<Unit>>
        get() = _destinationProductsLiveData

    /**
     * Clearing here makes the first getSourceProducts and getDestinationProducts calls fetch
     * instead of reusing lists left by an earlier screen.
     */
    init {
        TransferStorage.clearData()
    }

    /**
     * Product types are sent by enum name and the detailed types as given. The forex banner is
     * requested only after the rate succeeds.
     */
    fun getRateAndForexBestExchangeRate(
        fromCurrency: String,
        toCurrency: String,
        productType: TransferProductType,
        productDetailedType: String?,
        destinationProductType: TransferProductType?,
        destinationProductDetailedType: String?
    ) {
        // Set synchronously, before the coroutine starts, so an observer sees Loading immediately.
        _getRateLiveData.value = Resource.Loading
        viewModelScope.launch {
            getCurrencyRateUseCase.invoke(
                GetCurrencyRateUseCase.Params(
                    fromCurrency,
                    toCurrency,
                    productType.name,
                    productDetailedType,
                    destinationProductType?.name,
                    destinationProductDetailedType
                )
            )
                .onFailure {
                    _getRateLiveData.value = Resource.Error(it)
                }
                .onSuccess {
                    // Starts the banner lookup through callbacks and returns at once, so rate
                    // Success is usually posted before any banner value. A banner failure never
                    // changes the rate result.
                    getForexBestExchangeRate(fromCurrency, toCurrency)
                    _getRateLiveData.value = Resource.Success(it)
                }
        }
    }

    /**
     * The instrument list is searched for the transfer's pair, and then the best rate is requested
     * for the matching direction.
     */
    private fun getForexBestExchangeRate(fromCurrency: String, toCurrency: String) {
        getFinancialInstrumentsUseCase.invoke {
            it.onFailure { error ->
                _forexBannerLiveData.value = Resource.Error(error)
            }.onSuccess { instruments ->
                // Instrument whose currency pair matches both transfer currencies, in either direction
                val instrument = instruments.find { instrument ->
                    (instrument.baseCurrency.code == fromCurrency || instrument.baseCurrency.code == toCurrency) &&
                            (instrument.quoteCurrency.code == fromCurrency || instrument.quoteCurrency.code == toCurrency)
                }

                // No tradable pair for these currencies, so an empty banner is published and no
                // rate request is made.
                if (instrument == null) {
                    _forexBannerLiveData.value = Resource.Success(null)
                    return@onSuccess
                }

                // For a USD/KZT instrument, a transfer from USD gives BUY and a transfer from KZT
                // gives SELL, since only the source currency is compared with the base.
                val operation =
                    if (fromCurrency == instrument.baseCurrency.code) OperationType.BUY else OperationType.SELL
                val params = BestExchangeRateParams(instrument.instrumentId, operation)

                getBestExchangeRateUseCase.invoke(params) { result ->
                    result.onFailure { error ->
                        _forexBannerLiveData.value = Resource.Error(error)
                    }.onSuccess { bestExchangeRate ->
                        _forexBannerLiveData.value =
                            Resource.Success(ForexBannerResponse(instrument, bestExchangeRate))
                    }
                }
            }
        }
    }

    /**
     * Reports through the base class's loader and error LiveData. The fetched products are not
     * kept here, and success only hides the loader.
     */
    fun refreshAccountsAndTransfers() {
        viewModelScope.launch {
            loaderLiveData.value = true
            // Both branches clear the loader, so it never stays visible after the call completes.
            fetchProductsUseCase().onFailure {
                loaderLiveData.value = false
                errorLiveData.value = it
            }.onSuccess {
                loaderLiveData.value = false
            }
        }
    }

    /**
     * Fire-and-forget delegation to the helper. Its outcome arrives through the callback
     * registered in subscribeCardHelper.
     */
    fun getCardHolderNameState(
        bin: String,
        amount: Double,
        currency: String
    ) {
        transferToNewCardHelper.getCardHolderNameState(bin, amount, currency)
    }

    /**
     * Nothing is persisted here: the card is looked up by PAN and optional name, and the response
     * is paired with the caller's cardDestinationResult, so the observer gets both in one
     * DestinationCardResponse.
     */
    fun saveDestinationCard(
        pan: String,
        nameOnCard: String?,
        cardDestinationResult: TransferToNewCardHelper.CardDestinationResult
    ) {
        viewModelScope.launch {
            _destinationCardLiveData.value = Resource.Loading
            cardInfoUseCase
                .invoke(CardInfoRequestDTO(pan = pan, nameOnCard = nameOnCard))
                .onFailure {
                    _destinationCardLiveData.value = Resource.Error(it)
                }
                .onSuccess {
                    _destinationCardLiveData.value =
                        Resource.Success(DestinationCardResponse(it, cardDestinationResult))
                }
        }
    }

    /**
     * Same card lookup as saveDestinationCard, but keyed by the card's external id and published
     * without extra data.
     */
    fun getCardInfoByExternalId(
        externalId: String
    ) {
        viewModelScope.launch {
            _cardInfoLiveData.value = Resource.Loading
            cardInfoUseCase
                .invoke(CardInfoRequestDTO(cardExternalId = externalId))
                .onFailure {
                    _cardInfoLiveData.value = Resource.Error(it)
                }
                .onSuccess {
                    _cardInfoLiveData.value = Resource.Success(it)
                }
        }
    }

    /**
     * Builds the request from both products. Types are sent as enum names, while detailed types
     * and card-account IBANs come from the TransferProduct extension functions. The remaining
     * arguments pass through unchanged.
     */
    fun prepareTransfer(
        source: TransferProduct,
        destination: TransferProduct,
        amount: Double,
        currency: String,
        comment: String,
        destinationLegalAccountAdditionalInfo: String?,
        smartPushId: String?,
        isMadeByParent: Boolean?
    ) {
        val params = PrepareTransferParams(
            sourceProductId = source.productId,
            destinationProductId = destination.productId,
            sourceProductType = source.productType.name,
            sourceProductDetailedType = source.getDetailedType(),
            destinationProductType = destination.productType.name,
            destinationProductDetailedType = destination.getDetailedType(),
            amount = amount,
            currency = currency,
            comment = comment,
            sourceCardAccountIban = source.getCardAccountIban(),
            destinationCardAccountIban = destination.getCardAccountIban(),
            destinationLegalAccountAdditionalInfo = destinationLegalAccountAdditionalInfo,
            smartPushId = smartPushId,
            isMadeByParent = isMadeByParent
        )
        // Loading is emitted before the coroutine starts, matching the other request methods.
        _prepareTransferLiveData.value = Resource.Loading
        viewModelScope.launch {
            prepareTransferUseCase
                .invoke(params)
                .onFailure {
                    _prepareTransferLiveData.value = Resource.Error(it)
                }
                .onSuccess {
                    _prepareTransferLiveData.value = Resource.Success(it)
                }
        }
    }

    /**
     * When the user is not authorized, it returns without emitting anything, not even Loading, so
     * an observer waiting here gets no value.
     */
    fun loadDefaultSource(isForMyProducts: Boolean) {
        if (!isAuthorized) return
        _defaultSourceLiveData.value = Resource.Loading
        viewModelScope.launch {
            // No destination is passed, so this fetch is the unfiltered list for the chosen
            // product type.
            val params = SourceTransferProductsParams(
                if (isForMyProducts) SourceProductTransferType.MY_PRODUCTS
                else SourceProductTransferType.COMMON
            )
            sourceTransferProductsUseCase(params)
                .onFailure {
                    _defaultSourceLiveData.value = Resource.Error(it)
                }
                .onSuccess {
                    // The key uses a null destination because this fetch had none. A later
                    // getSourceProducts(null, sameFlag) then reuses the stored list.
                    sourceProductsKey = null to isForMyProducts
                    onDefaultSourceSuccess(it)
                }
        }
    }

    /**
     * Looks up the profile's default account id in the just-stored list. A missing id, or an id
     * that is not among the fetched products, yields Empty rather than Error.
     */
    private fun onDefaultSourceSuccess(products: List<TransferDTO>) {
        // Storing the full list here also satisfies the cache check in getSourceProducts when no destination is given.
        TransferStorage.setSourceProducts(products)
        val defaultSource = ProfileStorage.getDefaultAccountId()
            ?.let { TransferStorage.getSourceProduct(it) }
        if (defaultSource != null) {
            _defaultSourceLiveData.value = Resource.Success(defaultSource)
        } else {
            _defaultSourceLiveData.value = Resource.Empty
        }
    }

    /**
     * Example: after loadDefaultSource(true), getSourceProducts(null, true) emits Success without
     * a request, but getSourceProducts(someDestination, true) or getSourceProducts(null, false)
     * fetches again. Destination matching relies on TransferProduct equality.
     */
    fun getSourceProducts(destination: TransferProduct?, isForMyProducts: Boolean) {
        // A stored source list counts as loaded only when it was fetched for the same destination
        // and isForMyProducts; otherwise it is refetched.
        if (TransferStorage.isContainsSourceProducts() &&
            sourceProductsKey == (destination to isForMyProducts)
        ) {
            _sourceProductsLiveData.value = Resource.Success(Unit)
            return
        }
        // Only a real fetch emits Loading; the cached path above goes straight to Success.
        _sourceProductsLiveData.value = Resource.Loading

        viewModelScope.launch {
            val params = SourceTransferProductsParams(
                if (isForMyProducts) SourceProductTransferType.MY_PRODUCTS
                else SourceProductTransferType.COMMON,
                destination
            )
            sourceTransferProductsUseCase
                .invoke(params)
                .onFailure {
                    _sourceProductsLiveData.value = Resource.Error(it)
                }
                .onSuccess {
                    // Replaces whatever list was stored before, including the one from
                    // loadDefaultSource, and the key is updated to match.
                    TransferStorage.setSourceProducts(it)
                    sourceProductsKey = destination to isForMyProducts
                    _sourceProductsLiveData.value = Resource.Success(Unit)
                }
        }
    }

    /**
     * The cache check ignores productType: once any destination list is stored, every later call
     * returns Success without refetching. A null productType is sent as an empty string.
     */
    fun getDestinationProducts(productType: String?) {
        if (TransferStorage.isContainsDestinationProducts()) {
            _destinationProductsLiveData.value = Resource.Success(Unit)
            return
        }
        _destinationProductsLiveData.value = Resource.Loading

        viewModelScope.launch {
            destinationTransferProductsUseCase
                .invoke(productType.orEmpty())
                .onFailure {
                    _destinationProductsLiveData.value = Resource.Error(it)
                }
                .onSuccess {
                    // Only the destinations field of the response is kept; the observer reads it
                    // from TransferStorage.
                    TransferStorage.setDestinationProducts(it.destinations)
                    _destinationProductsLiveData.value = Resource.Success(Unit)
                }
        }
    }

    /**
     * Forwards each helper result unchanged. It needs to be called before getCardHolderNameState
     * so that no result is missed.
     */
    fun subscribeCardHelper() {
        transferToNewCardHelper.subscribeCardHolderName {
            _transferToNewCardLiveData.value = it
        }
    }

    /**
     * The coroutine-based requests stop with viewModelScope, but the helper and the callback-based
     * exchange use cases need an explicit dispose.
     */
    override fun onCleared() {
        transferToNewCardHelper.dispose()
        getFinancialInstrumentsUseCase.dispose()
        getBestExchangeRateUseCase.dispose()
    }

    /**
     * Pairs the matched instrument with its best rate so the banner can show both. Both fields are
     * nullable, although the code above always sets them together.
     */
    data class ForexBannerResponse(
        val instrument: FinancialInstrument?,
        val bestExchangeRate: BestExchangeRateResult?
    )

    /**
     * Bundles the looked-up card with the destination result passed into saveDestinationCard.
     */
    data class DestinationCardResponse(
        val card: CardInfoResponse,
        val destinationResult: TransferToNewCardHelper.CardDestinationResult
    )
}
