/*
 * Drives a card-to-card transfer screen. It loads the user's source products, attaches a KZT rate
 * to each one, tracks which source card or card account is selected, and looks up destination card
 * data by BIN or full PAN. It also prepares the transfer, decides whether a holder name is needed,
 * and converts amounts between currencies. Results are published through LiveData and
 * SingleLiveEvent fields as Resource states (Loading, then Success or Error). The selection
 * methods share sourceProductWithRateList, selectedProductId, selectedCardAccount and the item
 * list in cardsLiveData, so they work only after loadSourceProducts has published a Success list.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCardLayout
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getProductNumber
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.data.remote.model.transfers.CardInfoByBinDvo
import kz.calsavo.app.data.remote.model.transfers.CardInfoRequestDTO
import kz.calsavo.app.data.remote.model.transfers.CardInfoResponse
import kz.calsavo.app.data.remote.model.transfers.getMappedCardInfoByBinDvo
import kz.calsavo.app.data.remote.model.transfers.toCurrencyConversionUIModel
import kz.calsavo.app.domain.transfers.CardInfoByBinUseCase
import kz.calsavo.app.domain.transfers.CardInfoUseCase
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ProductWithRate
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.CardHolderNameParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase

/**
 * Each network step runs in viewModelScope, so pending requests are cancelled when the view model
 * is cleared.
 */
class MakeTransferCardViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val cardInfoUseCase: CardInfoUseCase,
    private val prepareTransferUseCase: PrepareTransferUseCase,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase,
    private val getCardHolderNameNecessityUseCase: GetCardHolderNameNecessityUseCase,
    private val cardInfoByBinUseCase: CardInfoByBinUseCase,
    private val currencyConversionUseCase: GetCurrencyConversionUseCase,
) : BaseViewModel() {

    /**
     * Matches any single non-digit character, so replacing it with an empty string leaves only the
     * digits of a typed PAN.
     */
    private val nonDigitsRegex = "[^0-9]".toRegex()
    /**
     * Holds the last successful BIN lookup from requestDestinationCardInfo for callers that read
     * it directly; it is null until one succeeds.
     */
    var cardInfo: CardInfoByBinDvo? = null
    /**
     * Set while a specific card account is the source and cleared by the product selection
     * callbacks; onAccountSelected compares against it to drop late rate results.
     */
    private var selectedCardAccount: ForteCard? = null
    /**
     * Parallel to the items in cardsLiveData: each shown item has an entry here pairing its
     * product with its KZT rate, looked up by product id on selection.
     */
    private val sourceProductWithRateList = mutableListOf<ProductWithRate>()
    var fetchedCardNumber = ""
    /**
     * The id chosen by the user, which survives reloads; when null, the profile's default account
     * is preselected.
     */
    private var selectedProductId: String? = null

    val cardsLiveData: LiveData<Resource<List<SourceCardItem>>> = MutableLiveData()
    /**
     * One-shot event holders, so an observer that re-subscribes after a configuration change does
     * not replay an old result.
     */
    val cardInfoLiveData: LiveData<Resource<CardInfoResponse>> = SingleLiveEvent()
    val cardInfoByBinLiveData: LiveData<Resource<CardInfoByBinDvo>> = SingleLiveEvent()
    val selectedSourceLiveData: LiveData<ProductWithRate> = MutableLiveData()
    val selectedMultiSourceLiveData: LiveData<ProductWithRate> = MutableLiveData()
    val prepareTransferLiveData: LiveData<Resource<PrepareTransferResult>> = SingleLiveEvent()
    val showHolderNameEvent: LiveData<Resource<Boolean>> = SingleLiveEvent()
    val amountLiveData: LiveData<Double> = MutableLiveData()

    private val _conversionResultLiveData = MutableLiveData<ConversionResult>()
    val conversionResultLiveData: MutableLiveData<ConversionResult>
        get() = _conversionResultLiveData


    /**
     * The holder-name use case is released here because it is not tied to viewModelScope, unlike
     * the other calls.
     */
    override fun onCleared() {
        getCardHolderNameNecessityUseCase.dispose()
        super.onCleared()
    }

    fun getCurrencyConversion(
        fromCurrency: String,
        toCurrency: String,
        amount: Double
    ) {
        // With equal currencies no conversion is needed, so nothing is emitted and observers keep
        // their previous result.
        if (fromCurrency == toCurrency) return
        viewModelScope.launch {
            currencyConversionUseCase.invoke(
                params = GetCurrencyConversionUseCase.Params(
                    fromCurrency,
                    toCurrency,
                    amount
                )
            ).onFailure { throwable ->
                _conversionResultLiveData.value = ConversionResult.ConversionResultFailed
            }.onSuccess { result ->
                _conversionResultLiveData.value =
                    ConversionResult.ConversionResultSuccess(result.toCurrencyConversionUIModel(fromCurrency))
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so every property above already exists when
     * this first load starts.
     */
    init {
        loadSourceProducts()
    }

    fun loadSourceProducts(destination: TransferProduct? = null) {

        // Without authorization nothing is emitted, not even Loading, so cardsLiveData stays
        // unset.
        if (!isAuthorized) return

        setValue(cardsLiveData, Resource.Loading)

        viewModelScope.launch {

            sourceTransferProductsUseCase.invoke(
                params = SourceTransferProductsParams(
                    sourceProductTransferType = SourceProductTransferType.COMMON,
                    destination = destination
                )
            ).onFailure {

                setValue(cardsLiveData, Resource.Error(it))

            }.onSuccess { productWithDependList ->

                if (productWithDependList.isEmpty()) {
                    // An empty answer returns before the list is cleared and before
                    // TransferStorage is updated, so entries from an earlier load stay in
                    // sourceProductWithRateList.
                    setValue(cardsLiveData, Resource.Success(emptyList()))
                    return@launch
                }

                sourceProductWithRateList.clear()

                TransferStorage.setSourceProducts(productWithDependList)

                // A local copy that shadows the field: the user's choice wins, otherwise the
                // profile default account is marked selected.
                val selectedProductId =
                    this@MakeTransferCardViewModel.selectedProductId ?: ProfileStorage.getDefaultAccountId()

                val items = mutableListOf<SourceCardItem>()

                // Products without a balance are neither shown nor added to
                // sourceProductWithRateList, so they cannot be found later by onProductSelected.
                productWithDependList
                    .filter { it.product.hasBalance() }
                    .forEach { productWith ->

                        val product = productWith.product

                        var currencyRateResult: CurrencyRateResult? = null
                        val fromCurrency = product.getBalance().currency

                        // KZT products keep a null rate. Any other currency waits for its rate
                        // before the next product is handled, so the requests run one after
                        // another.
                        if (fromCurrency != "KZT") {
                            getExchangeRate(
                                fromCurrency = fromCurrency,
                                toCurrency = "KZT",
                                productType = product.productType,
                                productDetailedType = product.getDetailedType(),
                                destinationProductType = null,
                                destinationProductDetailedType = null
                            ) {
                                currencyRateResult = it
                            }
                        }
                        val productWithRate = ProductWithRate(
                            product = product,
                            rate = currencyRateResult?.rate
                        )

                        sourceProductWithRateList.add(productWithRate)

                        // A multi-card product goes to a separate LiveData so the screen can
                        // handle it differently from a plain card.
                        if (product.productId == selectedProductId) {
                            if (product.isMultiCard()) {
                                setValue(selectedMultiSourceLiveData, productWithRate)
                            } else {
                                setValue(selectedSourceLiveData, productWithRate)
                            }
                        }

                        items += SourceCardItem(
                            id = product.productId,
                            iconUrl = product.getCardLayout()?.url,
                            title = product.getBalance().format(),
                            maskedCardPan = product.getProductNumber(),
                            rate = currencyRateResult?.rate,
                            isSelected = product.productId == selectedProductId,
                            isMultiCard = product.isMultiCard()
                        )
                    }

                setValue(cardsLiveData, Resource.Success(items))

                // After a reload, a previously chosen card account is applied again so that its
                // item shows the account balance instead of the product balance.
                selectedCardAccount?.let { onAccountSelected(card = it) }

            }

        }
    }

    /**
     * The listener runs only on success and before this suspend call returns. A failure is
     * ignored, so callers just see their rate variable still null.
     */
    private suspend fun getExchangeRate(
        fromCurrency: String,
        toCurrency: String,
        productType: TransferProductType,
        productDetailedType: String?,
        destinationProductType: TransferProductType?,
        destinationProductDetailedType: String?,
        listener: (CurrencyRateResult) -> Unit,
    ) {
        getCurrencyRateUseCase.invoke(
            params = GetCurrencyRateUseCase.Params(
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
                productType = productType.name,
                productDetailedType = productDetailedType,
                destinationProductType = destinationProductType?.name,
                destinationProductDetailedType = destinationProductDetailedType
            )
        ).onFailure {

        }.onSuccess {
            listener.invoke(it)
        }
    }

    /** Select current product */
    private fun selectAdapterData(id: String) {

        // Selection changes are applied only to a loaded Success list; while it is Loading or
        // Error, the call does nothing.
        val resource = cardsLiveData.value ?: return

        if (resource is Resource.Success) {

            // For example, with items A, B and C and id "B", only B ends up with isSelected true
            // and A and C are set to false.
            val newItems = resource.data.map { item ->
                return@map item.copy(isSelected = id == item.id)
            }
            setValue(cardsLiveData, Resource.Success(data = newItems))
        }
    }

    private fun selectAdapterDataAccount(cardProductId: String, balance: String) {

        val resource = cardsLiveData.value ?: return

        if (resource is Resource.Success) {

            // Besides moving the selection, this replaces the matching item's title with the card
            // account's balance text.
            val newItems = resource.data.map { item ->
                return@map item.copy(
                    title = if (cardProductId == item.id) balance else item.title,
                    isSelected = cardProductId == item.id
                )
            }
            setValue(cardsLiveData, Resource.Success(data = newItems))
        }
    }

    /** Callback from upper adapter */
    fun onProductSelected(id: String) {
        selectAdapterData(id = id)
        // The id must come from the loaded list; the non-null assertion makes an unknown id throw.
        val productWithRate = sourceProductWithRateList.firstOrNull { it.product.productId == id }!!
        setValue(selectedSourceLiveData, productWithRate)
        selectedProductId = id
        // Clearing the account also makes any pending onAccountSelected rate request discard its
        // result.
        selectedCardAccount = null
    }

    /** Callback from bottom sheet. Make transfer */
    fun onBottomProductSelected(product: TransferProduct) {
        selectAdapterData(id = product.productId)
        selectedProductId = product.productId
        selectedCardAccount = null
        // A product from the bottom sheet that is not in the list yet is appended by addSource
        // with a null rate.
        val productWithRate = sourceProductWithRateList.firstOrNull {
            it.product.productId == product.productId
        }
        productWithRate?.let {
            setValue(selectedSourceLiveData, productWithRate)
        } ?: run {
            addSource(prod = product)
        }
    }

    fun onAccountSelected(card: ForteCard) {

        // Only the first card account of the card is used for the balance and the rate; first()
        // throws if the list is empty.
        val account = card.productDetails.cardAccounts.first()
        val productId = card.productId

        selectAdapterDataAccount(
            cardProductId = productId,
            balance = account.getBalance().format()
        )

        // Set before the coroutine starts, so the identity check below can tell whether a newer
        // selection happened while the rate was loading.
        selectedCardAccount = card

        val fromCurrency = account.getBalance().currency
        var currencyRateResult: CurrencyRateResult? = null

        viewModelScope.launch {
            if (fromCurrency != "KZT") {
                getExchangeRate(
                    fromCurrency = fromCurrency,
                    toCurrency = "KZT",
                    productType = account.productType,
                    productDetailedType = account.getDetailedType(),
                    destinationProductType = null,
                    destinationProductDetailedType = null,
                ) {
                    currencyRateResult = it
                }
            }
            // A reference check: if the user picked something else during the rate request, this
            // stale result is dropped.
            if (selectedCardAccount !== card) return@launch

            setValue(
                selectedSourceLiveData,
                ProductWithRate(product = card, rate = currencyRateResult?.rate)
            )
        }
    }

    /**
     * Returns the launched Job. The response is flagged for the make-transfer path only when the
     * helper result is MAKE_TRANSFER.
     */
    fun saveDestinationCard(
        pan: String,
        nameOnCard: String?,
        cardDestinationResult: TransferToNewCardHelper.CardDestinationResult
    ) = viewModelScope.launch {
        setValue(cardInfoLiveData, Resource.Loading)

        cardInfoUseCase.invoke(
            dto = CardInfoRequestDTO(
                pan = pan,
                nameOnCard = nameOnCard
            )
        ).onFailure {
            setValue(cardInfoLiveData, Resource.Error(it))
        }.onSuccess {

            if(cardDestinationResult == TransferToNewCardHelper.CardDestinationResult.MAKE_TRANSFER)
                it.isDestMakeTransfer = true
            setValue(cardInfoLiveData, Resource.Success(it))

        }
    }

    /** Get card info by bin */
    fun requestDestinationCardInfo(pan: String) = viewModelScope.launch {
        setValue(cardInfoByBinLiveData, Resource.Loading)
        cardInfoByBinUseCase.invoke(
            bin = pan
        ).onFailure {

            setValue(cardInfoByBinLiveData, Resource.Error(it))

        }.onSuccess {

            setValue(cardInfoByBinLiveData, Resource.Success(it.getMappedCardInfoByBinDvo()))
            // cardInfo is assigned after the Success event has been emitted and is mapped a second
            // time from the same response.
            cardInfo = it.getMappedCardInfoByBinDvo()

        }

    }

    fun prepareTransfer(
        source: TransferProduct,
        destination: TransferProduct,
        amount: Double,
        currency: String,
        comment: String,
        destinationLegalAccountAdditionalInfo: String?,
        smartPushId: String?
    ) {
        // The parameters are built synchronously from the products as they are now, before the
        // request is launched.
        val sourceIban = source.getCardAccountIban()
        val destinationIban = destination.getCardAccountIban()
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
            sourceCardAccountIban = sourceIban,
            destinationCardAccountIban = destinationIban,
            destinationLegalAccountAdditionalInfo = destinationLegalAccountAdditionalInfo,
            smartPushId = smartPushId
        )
        viewModelScope.launch {
            setValue(prepareTransferLiveData, Resource.Loading)

            prepareTransferUseCase(
                params = params,
            ).onFailure {
                setValue(prepareTransferLiveData, Resource.Error(it))
            }.onSuccess {
                setValue(prepareTransferLiveData, Resource.Success(it))
            }
        }
    }

    fun getCardHolderNameNecessity(cardPan: String, amount: Double, currency: String) {
        setValue(showHolderNameEvent, Resource.Loading)

        // Spaces and separators are removed first, so "1234 56" becomes "123456".
        val pan = cardPan.replace(nonDigitsRegex, "")
        val shouldShowHolderName =
            if (pan.length < 6) {
                setValue(showHolderNameEvent, Resource.Success(false))
                return
            } else {
                // The first six digits as an Int, for example "123456789012" gives 123456, which
                // is the value passed in CardHolderNameParams.
                pan.substring(0, 6).toInt()
            }

        getCardHolderNameNecessityUseCase(
            CardHolderNameParams(shouldShowHolderName, amount, currency)
        ) {
            // Maps the Either result onto the event, with Error carrying the throwable and Success
            // carrying resp.isNeed.
            it.either(
                { throwable ->
                    setValue(showHolderNameEvent, Resource.Error(throwable))
                    throwable
                },
                { resp ->
                    setValue(showHolderNameEvent, Resource.Success(resp.isNeed))
                }
            )
        }
    }

    fun addSource(prod: TransferProduct) {
        // This works only on a loaded Success list; otherwise the product is neither shown nor
        // remembered.
        val resource = cardsLiveData.value ?: return

        if (resource is Resource.Success) {

            // Every existing item is deselected so that the appended item is the single selected
            // one.
            val oldItems = resource.data.map {
                it.copy(isSelected = false)
            }.toMutableList()

            val item = SourceCardItem(
                id = prod.productId,
                iconUrl = prod.getCardLayout()?.url,
                title = prod.getBalance().format(),
                maskedCardPan = prod.getProductNumber(),
                rate = null,
                isSelected = true,
                isMultiCard = prod.isMultiCard()
            )

            oldItems += item

            val productWithRate = ProductWithRate(
                product = prod,
                rate = null
            )

            // Kept in step with the items so that a later onProductSelected for this id finds it;
            // its rate stays null because no rate is fetched here.
            sourceProductWithRateList += productWithRate

            setValue(cardsLiveData, Resource.Success(data = oldItems))
            setValue(selectedSourceLiveData, productWithRate)

        }
    }

    fun setAmount(amount: Double) {
        setValue(amountLiveData, amount)
    }
}
