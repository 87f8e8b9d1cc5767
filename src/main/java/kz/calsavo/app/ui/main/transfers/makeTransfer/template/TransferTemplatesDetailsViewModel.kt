/*
 * Backs the screen that prepares a transfer from a saved template or from a given source, loading
 * the user's source products with their rates against KZT and, for a template, its destination
 * product. Construction starts both loads. The screen then picks a source with onProductSelected,
 * onAccountSelected or addSource, and each of them keeps the card list, sourceProductWithRateList
 * and the selected-source LiveData in step. prepareTransfer sends either a template request or a
 * source-to-destination request and publishes Loading, then Error or Success.
 * getCardHolderNameNecessity runs on its own and reports whether a holder name must be entered.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCardLayout
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getProductNumber
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.domain.transfers.GetTransferDestinationProductUseCase
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ProductWithRate
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.CardHolderNameParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferFromTemplateParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferFromTemplateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import timber.log.Timber

class TransferTemplatesDetailsViewModel(
    internal val template: TransferTemplate.Common?,
    internal val source: TransferDTO?,
    internal val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val prepareTemplateTransferUseCase: PrepareTransferFromTemplateUseCase,
    private val prepareTransferUseCase: PrepareTransferUseCase,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase,
    private val getCardHolderNameNecessityUseCase: GetCardHolderNameNecessityUseCase,
    private val getTransferDestinationProductUseCase: GetTransferDestinationProductUseCase
) : ViewModel() {

    /**
     * Card whose first card account is the current source. loadSourceProducts reads it to restore
     * that account's title and selection after rebuilding the list, and onAccountSelected compares
     * it by identity to drop a rate that arrives late.
     */
    internal var selectedCardAccount : ForteCard? = null
    private var selectedProductId : String? = null
    private val nonDigitsRegex = "[^0-9]".toRegex()

    internal val _cardsLiveData = MutableLiveData<Resource<List<SourceCardItem>>>()
    val cardsLiveData : LiveData<Resource<List<SourceCardItem>>> = _cardsLiveData

    /**
     * Current single-card or account source with its rate to KZT. Multi-cards found during loading
     * go to _selectedMultiSourceLiveData instead.
     */
    internal val _selectedSourceLiveData = MutableLiveData<ProductWithRate>()
    val selectedSourceLiveData: LiveData<ProductWithRate> = _selectedSourceLiveData

    internal val _selectedMultiSourceLiveData = MutableLiveData<ProductWithRate>()
    val selectedMultiSourceLiveData: LiveData<ProductWithRate> = _selectedMultiSourceLiveData

    internal val _prepareTransferLiveData = SingleLiveEvent<Resource<PrepareTransferResult>>()
    val prepareTransferLiveData: LiveData<Resource<PrepareTransferResult>> = _prepareTransferLiveData

    /**
     * Holds the same products as the published card list, in the same order, but with the full
     * product and its rate. onProductSelected looks products up here by id, and addSource appends
     * to it.
     */
    internal val sourceProductWithRateList = mutableListOf<ProductWithRate>()

    internal val _showHolderNameEvent = MutableLiveData<Resource<Boolean>>()
    val showHolderNameEvent: LiveData<Resource<Boolean>> = _showHolderNameEvent

    private val _destinationLiveData = MutableLiveData<Resource<TransferDTO>>()
    val destinationLiveData: LiveData<Resource<TransferDTO>> = _destinationLiveData


    /**
     * Both loads launch at construction. The destination is only loaded when a template is
     * present, so without one destinationLiveData never gets a value.
     */
    init {
        loadSourceProducts()
        template?.let { loadDestinationProduct(it) }
    }


    /**
     * The optional destination goes to the source-products use case together with the COMMON
     * transfer type. When the user is not authorized, nothing is published and cardsLiveData keeps
     * its previous value.
     */
    fun loadSourceProducts(destination : TransferProduct? = null) {

        if (!isAuthorized) return

        _cardsLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = sourceTransferProductsUseCase(
                SourceTransferProductsParams(
                    SourceProductTransferType.COMMON
                    , destination
                )
            )
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _cardsLiveData.value = Resource.Error(result.a)
            }
            // A Left has already been published as Error above, so only a Right goes on to build
            // the list.
            if (result !is Either.Right) return@launch

            val list = result.b
            // An empty result publishes an empty list and keeps the previous cache and stored products.
            if(list.isEmpty()) {
                _cardsLiveData.value = Resource.Success(emptyList())
                return@launch
            }

            sourceProductWithRateList.clear()
            // The full list is stored, but the list published below keeps only products with a
            // balance. A product without one is therefore stored but can't be selected.
            TransferStorage.setSourceProducts(list)

            // The preselected source is the template's source if there is one, then the passed
            // source, then the profile's default account.
            val selectedSourceId = template?.source?.product?.productId ?: source?.product?.productId?: ProfileStorage.getDefaultAccountId()

            _cardsLiveData.value = Resource.Success(
                list
                    .filter {
                        it.product.hasBalance()
                    }
                    .map { productItem ->
                        val product = productItem.product
                        val currency = product.getBalance().currency
                        var rateResult: CurrencyRateResult? = null

                        // getExchangeRate suspends and calls its listener before it returns, so
                        // rateResult is set when the next lines run. Rates are fetched one product
                        // after another. For example, with a USD product and a KZT product, only
                        // the USD one causes a request, and the KZT product keeps a null rate.
                        if (currency != "KZT") {
                            getExchangeRate(
                                fromCurrency = currency,
                                toCurrency = "KZT",
                                product.productType,
                                product.getDetailedType(),
                                destinationProductType = null,
                                destinationProductDetailedType = null
                            ) {
                                rateResult = it
                            }
                        }

                        val productWithRate = ProductWithRate(product, rateResult?.rate)
                        sourceProductWithRateList.add(productWithRate)
                        // A multi-card matching the preselected id is published to the
                        // multi-source LiveData, and any other product to the single-source one.
                        // Products that don't match publish nothing.
                        if (product.productId == selectedSourceId) {
                            if(product.isMultiCard())
                                _selectedMultiSourceLiveData.value = productWithRate
                            else
                                _selectedSourceLiveData.value = productWithRate
                        }

                        SourceCardItem(
                            product.productId,
                            product.getCardLayout()?.url,
                            product.getBalance().format(),
                            product.getProductNumber(),
                            rateResult?.rate,
                            isSelected = product.productId == selectedSourceId,
                            isMultiCard = product.isMultiCard()
                        )
                    }
            )

            // The rebuilt list has lost the account's balance title and its selection flag, so
            // this puts back the account chosen before the reload.
            selectedCardAccount?.let { onAccountSelected(it) }
        }
    }

    /**
     * Forwards both product types by enum name. On failure the error is logged and the listener is
     * not called, so callers keep a null rate.
     */
    internal suspend fun getExchangeRate(
        fromCurrency: String,
        toCurrency: String,
        productType: TransferProductType,
        productDetailedType: String?,
        destinationProductType : TransferProductType?,
        destinationProductDetailedType: String?,
        listener: (CurrencyRateResult) -> Unit
    ) {

        val params = GetCurrencyRateUseCase.Params(
            fromCurrency = fromCurrency,
            toCurrency = toCurrency,
            productType = productType.name,
            productDetailedType = productDetailedType,
            destinationProductType = destinationProductType?.name,
            destinationProductDetailedType = destinationProductDetailedType
        )

        val result = getCurrencyRateUseCase(params)
        if (result is Either.Left) {
            Timber.e(result.a, "Either#onFailure called")
        }
        if (result is Either.Right) {
            listener.invoke(result.b)
        }
    }

    /**
     * Changes only which item is marked selected. This does nothing unless the list is currently a
     * Success.
     */
    private fun selectAdapterData(id: String?) {
        _cardsLiveData.value ?: return
        if (_cardsLiveData.value is Resource.Success) {
            _cardsLiveData.value = Resource.Success((_cardsLiveData.value as Resource.Success<List<SourceCardItem>>).data.map { cardItem ->
                cardItem.copy(isSelected = id == cardItem.id)
            })
        }
    }

    /**
     * The matching item gets the account balance as its title and becomes the only selected item.
     * The other items keep their titles.
     */
    private fun selectAdapterDataAccount(cardProductId: String, balance: String) {
        _cardsLiveData.value ?: return

        if (_cardsLiveData.value is Resource.Success)
            _cardsLiveData.value = Resource.Success((_cardsLiveData.value as Resource.Success<List<SourceCardItem>>).data.map { cardItem ->
                cardItem.copy(title = if (cardProductId == cardItem.id) balance else cardItem.title, isSelected = cardProductId == cardItem.id)
            })
    }

    /**
     * Nothing is selected in the source LiveData when the id is not in sourceProductWithRateList,
     * though the list markers still change. Clearing selectedCardAccount makes a pending
     * onAccountSelected rate lookup stop before it publishes.
     */
    fun onProductSelected(id: String) {
        selectAdapterData(id)
        sourceProductWithRateList.firstOrNull { it.product.productId == id }?.let {
            _selectedSourceLiveData.value = it
            selectedProductId = id
            selectedCardAccount = null
        }
    }

    /**
     * Uses the first card account, so the card must have at least one.
     */
    fun onAccountSelected(card: ForteCard) {
        val account = card.productDetails.cardAccounts.first()
        selectAdapterDataAccount(card.productId, account.getBalance().format())
        selectedCardAccount = card

        var rateResult: CurrencyRateResult? = null
        val currency = account.getBalance().currency

        viewModelScope.launch {
            if (currency != "KZT") {
                getExchangeRate(
                    fromCurrency = currency,
                    toCurrency = "KZT",
                    account.productType,
                    account.getDetailedType(),
                    destinationProductType = null,
                    destinationProductDetailedType = null
                ) {
                    rateResult = it
                }
            }
            // Another account or product may have been selected while the rate was loading. The
            // identity check makes sure only the latest choice is published.
            if (selectedCardAccount !== card) return@launch

            // The whole card is published as the source, not the account, together with the
            // account's rate.
            _selectedSourceLiveData.value = ProductWithRate(card, rateResult?.rate)
        }
    }

    /**
     * Puts the new product last, selected and with no rate, and deselects every other item.
     * Nothing happens unless the list is a Success.
     */
    fun addSource(prod: TransferProduct) {
        _cardsLiveData.value ?: return
        if (_cardsLiveData.value is Resource.Success) {
            val list: MutableList<SourceCardItem> = (_cardsLiveData.value as Resource.Success<List<SourceCardItem>>).data
                .map {  it.copy(isSelected = false) }
                .toMutableList()
            val sourceCardItem = SourceCardItem(
                prod.productId, prod.getCardLayout()?.url, prod.getBalance().format(),
                prod.getProductNumber(),
                null,
                isSelected = true,
                isMultiCard = prod.isMultiCard()
            )
            list.add(sourceCardItem)

            sourceProductWithRateList.add(ProductWithRate(prod, null))
            _cardsLiveData.value = Resource.Success(list)

            // last() is the product added just above.
            _selectedSourceLiveData.value = sourceProductWithRateList.last()
        }
    }

    /**
     * When a template is present it takes priority and destination is ignored. Without a template,
     * the source-to-destination request runs only when destination is non-null.
     */
    fun prepareTransfer(
        source: TransferProduct,
        destination: TransferProduct?,
        amount: Double,
        currency: String,
        comment: String,
        destinationLegalAccountAdditionalInfo : String?,
        cardHolderName : String?
    ) {
        _prepareTransferLiveData.value = Resource.Loading
        template?.let {
            transferFromTemplate(
                source,
                amount,
                currency,
                comment,
                destinationLegalAccountAdditionalInfo,
                cardHolderName
            )
        } ?:destination?.let { transferFromSourceAndDestination(source, it, amount, currency, comment) }
    }

    /**
     * Callers reach this only inside template?.let, so template is non-null here.
     */
    private fun transferFromTemplate(
        srcProduct: TransferProduct,
        amount: Double,
        currency: String,
        description: String,
        destinationLegalAccountAdditionalInfo: String?,
        cardHolderName: String?
    ) {
        val params = PrepareTransferFromTemplateParams(
            templateId = template?.id ?: "",
            sourceProductId = srcProduct.productId,
            sourceProductType = srcProduct.productType?.name ?: "",
            sourceProductDetailedType = srcProduct.getDetailedType(),
            sourceCardAccountIban = srcProduct.getCardAccountIban(),
            amount = amount,
            currency = currency,
            comment = description,
            destinationLegalAccountAdditionalInfo = destinationLegalAccountAdditionalInfo,
            cardHolderName = cardHolderName
        )

        viewModelScope.launch {
            // This use case reports through a callback rather than a return value. Its job is
            // released in onCleared.
            prepareTemplateTransferUseCase(params) { either ->
                if (either is Either.Left) {
                    Timber.e(either.a, "Either#onFailure called")
                    _prepareTransferLiveData.value = Resource.Error(either.a)
                }
                if (either is Either.Right) {
                    _prepareTransferLiveData.value = Resource.Success(either.b)
                }
            }
        }
    }

    /**
     * Both IBANs come from getCardAccountIban and are sent alongside the product ids and types.
     */
    private fun transferFromSourceAndDestination(
        srcProduct: TransferProduct,
        destProduct: TransferProduct,
        amount: Double,
        currency: String,
        description: String
    ) {
        val srcProductIban = srcProduct.getCardAccountIban()
        val destProductIban = destProduct.getCardAccountIban()
        val params = PrepareTransferParams(
            sourceProductId = srcProduct.productId,
            destinationProductId = destProduct.productId,
            sourceProductType = srcProduct.productType.name,
            sourceProductDetailedType = srcProduct.getDetailedType(),
            destinationProductType = destProduct.productType.name,
            destinationProductDetailedType = destProduct.getDetailedType(),
            amount = amount,
            currency = currency,
            comment = description,
            sourceCardAccountIban = srcProductIban,
            destinationCardAccountIban = destProductIban
        )

        viewModelScope.launch {
            _prepareTransferLiveData.value = Resource.Loading
            val result = prepareTransferUseCase(params)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _prepareTransferLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _prepareTransferLiveData.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Runs only for a non-blank, all-digit BIN, and otherwise publishes nothing. The BIN is sent
     * as an Int together with the amount and currency. The answer's isNeed flag becomes the
     * Success value.
     */
    fun getCardHolderNameNecessity(bin: String, amount: Double, currency: String) {
        if (bin.isNotBlank() && TextUtils.isDigitsOnly(bin)) {
            _showHolderNameEvent.value = Resource.Loading
            getCardHolderNameNecessityUseCase(CardHolderNameParams(bin.toInt(), amount, currency)) {
                it.either(
                    {
                        _showHolderNameEvent.value = Resource.Error(it)
                    },
                    {
                        _showHolderNameEvent.value = Resource.Success(it.isNeed)
                    }
                )
            }
        }
    }

    /**
     * Releases the use cases that report through callbacks, since viewModelScope does not cover
     * their work.
     */
    override fun onCleared() {
        getCardHolderNameNecessityUseCase.dispose()
        prepareTemplateTransferUseCase.dispose()
        getCardHolderNameNecessityUseCase.dispose()
        super.onCleared()
    }

    /**
     * The destination product's id is sent in the profileId field, with its type, detailed type
     * and IBAN, to fetch the full destination as a TransferDTO.
     */
    private fun loadDestinationProduct(template: TransferTemplate.Common) {
        _destinationLiveData.value = Resource.Loading

        val destinationProduct = template.destination.product

        val params = GetTransferDestinationProductUseCase.Params(
            profileId = destinationProduct.productId,
            productType = destinationProduct.productType,
            productDetailedType = destinationProduct.getDetailedType(),
            destinationCardAccountIban = destinationProduct.getIban()
        )

        viewModelScope.launch {
            val result = getTransferDestinationProductUseCase(params)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _destinationLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _destinationLiveData.value = Resource.Success(result.b)
            }
        }
    }
}
