/*
 * Holds the state of a phone-number transfer screen: the source products the user can pay from,
 * which one is selected with its rate to KZT, phone validation and transfer preparation.
 * Construction starts loading source products and country codes. Each use-case call runs in
 * viewModelScope and its Either result is turned into a Resource posted to LiveData. handleSource
 * rebuilds both the internal product-with-rate list and the card items shown on screen. The
 * selection methods then edit those lists in place. selectedProductId and selectedCardAccount
 * carry the user's choice across reloads, so a refreshed list keeps the same selection.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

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
import kz.calsavo.app.core.extension.getProductNumber
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ProductWithRate
import kz.calsavo.app.entity.transfer.SourceCardItem
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferCountryCode
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCountryCodeListUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.VerifyContactProfileParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.VerifyContactProfileUseCase

import timber.log.Timber

/**
 * The getCardHolderNameNecessityUseCase dependency is only touched in onCleared, where it is
 * disposed.
 */
class MakeTransferPhoneViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val prepareTransferUseCase: PrepareTransferUseCase,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase,
    private val verifyContactProfileUseCase: VerifyContactProfileUseCase,
    private val getCardHolderNameNecessityUseCase: GetCardHolderNameNecessityUseCase,
    private val getCountryCodeListUseCase: GetCountryCodeListUseCase
) : ViewModel() {
    
    /**
     * These prefixes and lengths drive canonizePhone and isCorrectPhone; VERIFY_INTERVAL is in
     * milliseconds.
     */
    companion object {
        private const val OLD_KZ_START = "8"
        private const val NEW_KZ_START = "+7"
        private const val START_WO_PLUS = "7"
        private const val PHONE_VALUE_LENGTH = 10
        private const val VERIFY_INTERVAL = 200
    }

    /**
     * Survives reloads; while null, handleSource falls back to the profile's default account id.
     */
    private var selectedProductId: String? = null
    /**
     * When set, handleSource re-applies this card account after every reload; product selection
     * clears it.
     */
    private var selectedCardAccount: ForteCard? = null
    /**
     * Keeps digits and '+', so a leading plus still counts toward the lengths checked below.
     */
    private val nonPhoneNumberRegex = Regex("[^0-9+]")
    private val _cardsLiveData = MutableLiveData<Resource<List<SourceCardItem>>>()
    val cardsLiveData: LiveData<Resource<List<SourceCardItem>>> = _cardsLiveData

    private val _selectedSourceLiveData = MutableLiveData<ProductWithRate>()
    val selectedSourceLiveData: LiveData<ProductWithRate> = _selectedSourceLiveData

    private val _selectedMultiSourceLiveData = MutableLiveData<ProductWithRate>()
    val selectedMultiSourceLiveData: LiveData<ProductWithRate> = _selectedMultiSourceLiveData

    private val _prepareTransferLiveData = SingleLiveEvent<Resource<PrepareTransferResult>>()
    val prepareTransferLiveData: LiveData<Resource<PrepareTransferResult>> = _prepareTransferLiveData

    /**
     * Parallel to the items in cardsLiveData and looked up by productId on selection; cleared on
     * each reload, appended to by addSource.
     */
    private val sourceProductWithRateList = mutableListOf<ProductWithRate>()

    private val _visaValidationContactProfileLiveData = SingleLiveEvent<Resource<ProfileValidationResult>>()
    val visaValidationContactProfileLiveData: LiveData<Resource<ProfileValidationResult>> = _visaValidationContactProfileLiveData

    private val _shouldShowContactsDialog = SingleLiveEvent<Unit>()
    val shouldShowContactsDialog: LiveData<Unit> = _shouldShowContactsDialog

    private val _loadCountryCodes = MutableLiveData<Resource<List<TransferCountryCode>>>()
    val loadCountryCodes: LiveData<Resource<List<TransferCountryCode>>> = _loadCountryCodes

    private val _amountLiveData = MutableLiveData<Double>(0.0)
    val amountLiveData: LiveData<Double> = _amountLiveData

    /**
     * Timestamp of the last accepted validation; starting at 0 lets the first call through.
     */
    private var verifyInterval: Long = 0

    /**
     * loadSourceProducts does nothing here when the user is not authorized, but country codes
     * still load.
     */
    init {
        loadSourceProducts()
        loadCountryCodes()
    }

    fun loadCountryCodes() {
        viewModelScope.launch {
            when (val result = getCountryCodeListUseCase()) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _loadCountryCodes.value = Resource.Error(failure)
                }
                is Either.Right -> _loadCountryCodes.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * destination is passed to the use case together with the COMMON transfer type; when
     * unauthorized, the method returns before posting Loading, so cardsLiveData keeps its previous
     * value.
     */
    fun loadSourceProducts(destination: TransferProduct? = null) {
        if (!isAuthorized) return

        _cardsLiveData.value = Resource.Loading
        viewModelScope.launch {
            val params = SourceTransferProductsParams(
                SourceProductTransferType.COMMON,
                destination
            )

            when (val result = sourceTransferProductsUseCase(params)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _cardsLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> handleSource(result.b)
            }
        }
    }

    /**
     * Products without a balance are dropped. For each remaining product in a currency other than
     * KZT, the rate to KZT is fetched one after another before the list is posted, and it stays
     * null on failure. The product whose id matches the current selection is posted as the
     * selected source, or as the multi-source if it is a multi card. Only after the items are
     * posted is a chosen card account re-applied, because the fresh items carry the product
     * balance as their title, not the account's.
     */
    private suspend fun handleSource(list: List<TransferDTO>) {
        sourceProductWithRateList.clear()
            TransferStorage.setSourceProducts(list)
        val selectedProdId = selectedProductId ?: ProfileStorage.getDefaultAccountId()

        list.filter { it.product.hasBalance() }.map { dto ->
                val productInfo = dto.product
                val from = productInfo.getBalance().currency
                var rate: CurrencyRateResult? = null
                if (from != "KZT") {
                    getExchangeRate(from, "KZT", productInfo.productType, productInfo.getDetailedType(), null, null) {
                        rate = it
                    }
                }

                ProductWithRate(productInfo, rate?.rate).apply {
                    sourceProductWithRateList.add(this)
                    if (productInfo.productId == selectedProdId) {
                        if (productInfo.isMultiCard()) {
                            _selectedMultiSourceLiveData.value = this
                        } else {
                            _selectedSourceLiveData.value = this
                        }
                    }
                }
            }
            .map {
                SourceCardItem(
                    id = it.product.productId,
                    iconUrl = it.product.getCardLayout()?.url,
                    title = it.product.getBalance().format(),
                    maskedCardPan = it.product.getProductNumber(),
                    rate = it.rate,
                    isSelected = it.product.productId == selectedProdId,
                    isMultiCard = it.product.isMultiCard()
                )
            }
            .also { list ->
                _cardsLiveData.value = Resource.Success(list)

                selectedCardAccount?.let { acc ->
                    onAccountSelected(acc)
                }
            }
    }

    /**
     * Returns nothing; on success the listener is called before this suspend function returns, so
     * callers can read the captured rate right after it. On failure the error is only logged and
     * the listener is not called.
     */
    private suspend fun getExchangeRate(
        fromCurrency: String,
        toCurrency: String,
        productType: TransferProductType,
        productDetailedType: String?,
        destinationProductType: TransferProductType?,
        destinationProductDetailedType: String?,
        listener: (CurrencyRateResult) -> Unit
    ) {
        val params = GetCurrencyRateUseCase.Params(
            fromCurrency,
            toCurrency,
            productType.name,
            productDetailedType,
            destinationProductType?.name,
            destinationProductDetailedType
        )
        when (val result = getCurrencyRateUseCase(params)) {
            is Either.Left -> {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
            }
            is Either.Right -> listener(result.b)
        }
    }

    /**
     * Only acts when the list is loaded (Success); marks exactly the item whose id matches, or
     * none if id is null or unknown.
     */
    private fun selectAdapterData(id: String?) {
        _cardsLiveData.value?.let {
            if (it is Resource.Success) {
                it.data.map {
                    it.copy(isSelected = id == it.id)
                }.apply {
                    _cardsLiveData.value = Resource.Success(this)
                }
            }
        }
    }

    /**
     * Like selectAdapterData, but also replaces the matching item's title with the given balance
     * text; the other titles are kept.
     */
    private fun selectAdapterDataAccount(cardProductId: String?, balance: String) {
        _cardsLiveData.value?.let {
            if (it is Resource.Success) {
                it.data.map {
                    it.copy(
                        isSelected = cardProductId == it.id,
                        title = if (cardProductId == it.id) balance else it.title
                    )
                }.apply {
                    _cardsLiveData.value = Resource.Success(this)
                }
            }
        }
    }

    /**
     * Posts the matching product-with-rate to selectedSourceLiveData and forgets any chosen card
     * account. If an account rate request is still running, this makes onAccountSelected drop its
     * result.
     */
    fun onProductSelected(id: String) {
        selectAdapterData(id)
        sourceProductWithRateList.find { it.product.productId == id }.let {
            _selectedSourceLiveData.value = it
        }
        selectedProductId = id
        selectedCardAccount = null
    }

    /**
     * Products picked from the bottom sheet may not be in the loaded list; those are appended
     * through addSource with no rate.
     */
    fun onBottomProductSelected(product: TransferProduct) {
        selectAdapterData(product.productId)
        selectedProductId = product.productId
        selectedCardAccount = null

        val productWithRate = sourceProductWithRateList.find { it.product.productId == product.productId }
        if (productWithRate != null) {
            sourceProductWithRateList.find { it.product.productId == product.productId }.let {
                _selectedSourceLiveData.value = it
            }
        } else {
            addSource(product)
        }
    }

    /**
     * Uses the card's first card account, so cardAccounts must not be empty or first() throws. The
     * list shows that account's balance at once, while the selected source is posted only after
     * the rate lookup.
     */
    fun onAccountSelected(card: ForteCard) {
        val cardAccount = card.productDetails.cardAccounts.first()
        selectAdapterDataAccount(card.productId, cardAccount.getBalance().format())

        selectedCardAccount = card

        val from = cardAccount.getBalance().currency
        var rate: CurrencyRateResult? = null
        viewModelScope.launch {
            if (from != "KZT") {
                getExchangeRate(from, "KZT", cardAccount.productType, cardAccount.getDetailedType(), null, null) {
                    rate = it
                }
            }
            // If another account or product was chosen while the rate loaded, selectedCardAccount
            // no longer is this card and the stale result is discarded.
            if (selectedCardAccount !== card) return@launch
            _selectedSourceLiveData.value =
                ProductWithRate(
                    card,
                    rate?.rate
                )
        }
    }

    /**
     * The Success result pairs the use-case answer with whether a non-blank holder name was
     * supplied.
     */
    fun validateVisaContactProfile(
        phoneNumber: String,
        productType: TransferProductType? = null,
        holderName: String? = null,
    ) {
        // Ignore repeated requests fired within VERIFY_INTERVAL milliseconds
        if (System.currentTimeMillis() - verifyInterval < VERIFY_INTERVAL) return
        verifyInterval = System.currentTimeMillis()

        _visaValidationContactProfileLiveData.value = Resource.Loading
        // For example "+7 (701) 234-56-78" becomes "+77012345678" before it is sent.
        val number = phoneNumber.replace(nonPhoneNumberRegex, "")

        val exists = !holderName.isNullOrBlank()

        val params = VerifyContactProfileParams(
            number,
            productType,
            holderName
        )

        viewModelScope.launch {
            when (val result = verifyContactProfileUseCase(params)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _visaValidationContactProfileLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> _visaValidationContactProfileLiveData.value = Resource.Success(
                    ProfileValidationResult(result.b, exists)
                )
            }
        }
    }

    /**
     * Both IBANs come from the products' card accounts. Loading is posted inside the coroutine,
     * followed by Success or Error with the prepare result.
     */
    fun prepareTransfer(
        source: TransferProduct,
        destination: TransferProduct,
        amount: Double,
        currency: String,
        comment: String,
        destinationLegalAccountAdditionalInfo: String?,
        smartPushId: String?
    ) {
        val sourceIban = source.getCardAccountIban()
        val destIban = destination.getCardAccountIban()

        val params = PrepareTransferParams(
            source.productId,
            destination.productId,
            source.productType.name,
            source.getDetailedType(),
            destination.productType.name,
            destination.getDetailedType(),
            amount,
            currency,
            comment,
            sourceIban,
            destIban,
            destinationLegalAccountAdditionalInfo,
            smartPushId
        )

        viewModelScope.launch {
            _prepareTransferLiveData.value = Resource.Loading
            when (val result = prepareTransferUseCase(params)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _prepareTransferLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> _prepareTransferLiveData.value = Resource.Success(result.b)
            }
        }
    }


    fun showContactsDialog() {
        _shouldShowContactsDialog.value = Unit
    }

    /**
     * Checks are tried in order. Exactly 10 kept characters prefixes "+7" to the input as given,
     * so "7012345678" becomes "+77012345678". Otherwise a leading "7" or "8" is swapped for "+7",
     * so "87012345678" becomes "+77012345678". Anything else, such as "+77012345678", is returned
     * unchanged.
     */
    fun canonizePhone(phone: String): String {
        return if(phone.replace(nonPhoneNumberRegex, "").length == PHONE_VALUE_LENGTH) {
            "$NEW_KZ_START$phone"
        } else if (phone.startsWith(START_WO_PLUS)){
            phone.replaceFirst(START_WO_PLUS, NEW_KZ_START)
        } else if (phone.startsWith(OLD_KZ_START)){
            phone.replaceFirst(OLD_KZ_START, NEW_KZ_START )
        } else {
            phone
        }
    }

    /**
     * Expects the canonical form: 12 kept characters ('+' plus 11 digits) starting with "+7";
     * "+77012345678" passes, while "87012345678" has 11 and fails.
     */
    fun isCorrectPhone(phone: String) : Boolean {
        return (phone.replace(nonPhoneNumberRegex, "").length == PHONE_VALUE_LENGTH + 2) && phone.startsWith(NEW_KZ_START)
    }

    /**
     * Only works on a loaded (Success) list; otherwise nothing is added and no source is selected.
     * It clears the other selections and appends the product as the selected item with no rate,
     * then posts it as the selected source.
     */
    fun addSource(prod: TransferProduct) {
        _cardsLiveData.value?.let {
            if (it is Resource.Success) {
                it.data.map {
                    it.copy(
                        isSelected = false
                    )
                }.toMutableList().apply {
                    val sourceCardItem = SourceCardItem(
                        id = prod.productId,
                        iconUrl = prod.getCardLayout()?.url,
                        title = prod.getBalance().format(),
                        maskedCardPan = prod.getProductNumber(),
                        rate = null,
                        isSelected = true,
                        isMultiCard = prod.isMultiCard()
                    )
                    add(sourceCardItem)

                    ProductWithRate(prod, null).let {
                        sourceProductWithRateList.add(it)
                        _cardsLiveData.value = Resource.Success(this)
                        _selectedSourceLiveData.value = it
                    }
                }
            }
        }
    }

    /**
     * Starts at 0.0 until the screen sets an amount.
     */
    fun setAmount(amount: Double) {
        _amountLiveData.value = amount
    }

    /**
     * The injected use case is disposed before the ViewModel's own cleanup runs.
     */
    override fun onCleared() {
        getCardHolderNameNecessityUseCase.dispose()
        super.onCleared()
    }
}
