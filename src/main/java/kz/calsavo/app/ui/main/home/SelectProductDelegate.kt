/*
 * Keeps the home screen's selected product in step with the shared products StateFlow and
 * publishes it as MultiCard, BlackCard or Simple ProductData through currentProductLiveData. Each
 * products emission and each user selection resolves one product, in this order: a pending
 * solo-card request, the chosen id, the stored default account id, the first KZT product, then the
 * first product. Resolving a product starts side loads for bonus balance, the solo widget and the
 * lounge widget. Each load runs in its own job, and that job is cancelled before a new one starts,
 * so only the latest selection writes its LiveData. The cached list, the chosen product and
 * account ids, and the pending solo currency are shared by every entry point.
 */
package kz.calsavo.app.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.formatCardPan
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.lounge.PremierLoungeUseCase
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.GetCardPanUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData
import kz.calsavo.app.domain.products.solowidget.CalculateSoloCardUseCase
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardIssueState
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.isPremier
import kz.calsavo.app.entity.isSoloCard
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * This is top-level, so there is one flag per process shared by every delegate instance. Once
 * tryLoadBonusBalance sets it, the select-bonus prompt is not raised again until the process
 * restarts.
 */
private var selectBonusDialogDisplayed: Boolean = false

/**
 * All loads run in viewModelScope. errorSingleLiveEvent receives refresh failures that arrive
 * while cached products are still shown.
 */
class SelectProductDelegate(
    private val viewModelScope: CoroutineScope,
    private val productsState: StateFlow<StatefulResource<List<Product>>>,
    private val findProductByIdUseCase: FindProductByIdUseCase,
    private val getBonusBalanceUseCase: GetBonusBalanceUseCase,
    private var errorSingleLiveEvent: SingleLiveEvent<Throwable>,
    private val calculateSoloCardUseCase: CalculateSoloCardUseCase,
    private val premierLoungeUseCase: PremierLoungeUseCase,
    private val getCardPanUseCase: GetCardPanUseCase
) {

    /**
     * Each job is cancelled before it is reassigned, so a slow response for a product that is no
     * longer selected cannot overwrite the current widget.
     */
    private var soloCardJob: Job? = null
    private var cardPanJob: Job? = null
    private var cashbackJob: Job? = null
    private var premierJob: Job? = null

    /**
     * Holds the last successful list. It is null until the first Data emission and stays set
     * through later Loading and Error states.
     */
    private var products: List<Product>? = null
    /**
     * Holds the product the user picked. When it is null, getProduct falls back to
     * ProfileStorage's default account id.
     */
    private var selectedProductId: String? = null

    /**
     * Holds the account picked inside a multi-card, so a products refresh in
     * createStatefulResource reopens the same account.
     */
    private var selectedAccountId: String? = null

    private val _bonusBalanceLiveData = MutableLiveData<Resource<GetBonusBalanceUseCase.BonusBalance>>()
    val bonusBalanceLiveData: LiveData<Resource<GetBonusBalanceUseCase.BonusBalance>> = _bonusBalanceLiveData

    private val _shouldSelectBonus: SingleLiveEvent<Unit> = SingleLiveEvent()
    val shouldSelectBonus: LiveData<Unit> = _shouldSelectBonus

    private val _openSoloCard: SingleLiveEvent<Unit> = SingleLiveEvent()
    val openSoloCard: LiveData<Unit> = _openSoloCard

    /**
     * Caches formatted PANs by product id. It is filled only by getCardPan.
     */
    private val cardPanPool: MutableMap<String, String> = mutableMapOf()

    private val _currentCardPanLiveData = MutableLiveData<Resource<GetCardPanUseCase.CardPanResponse>>()
    val currentCardPanLiveData: LiveData<Resource<GetCardPanUseCase.CardPanResponse>>
        get() = _currentCardPanLiveData

    /**
     * A MediatorLiveData is used so it can follow productsState in init and also be set directly
     * by the selection methods.
     */
    private val _currentProductLiveData = MediatorLiveData<StatefulResource<ProductData>>()
    val currentProductLiveData: LiveData<StatefulResource<ProductData>> = _currentProductLiveData

    private val _soloWidget = MutableLiveData<Resource<SoloCardWidgetData>>()
    val soloWidget: LiveData<Resource<SoloCardWidgetData>>
        get() = _soloWidget

    private val _loungeWidget = MutableLiveData<Resource<LoungeWidgetData>>()
    val loungeWidget: LiveData<Resource<LoungeWidgetData>>
        get() = _loungeWidget

    /**
     * Holds a pending solo-card request as a currency, where an empty string means any currency.
     * While it is non-null, the next resolution picks a solo card instead of the normal selection.
     */
    private val _shouldSelectSoloCard = SingleLiveEvent<String>()
    private val _selectSoloCard = SingleLiveEvent<Resource<Unit>>()
    val selectSoloCard: LiveData<Resource<Unit>> = _selectSoloCard

    private val _shouldSelectDigitalWalletCard = SingleLiveEvent<Boolean>()
    val shouldSelectDigitalWalletCard: LiveData<Boolean> = _shouldSelectDigitalWalletCard
    private val _selectGpayCard = SingleLiveEvent<Resource<CardEntity>>()
    val selectGpayCard: LiveData<Resource<CardEntity>> = _selectGpayCard

    init {
        // Maps list states to screen states. Whether products is already cached decides between
        // showing a first-load state and keeping old data on screen.
        _currentProductLiveData.addSource(productsState.asLiveData()) { resource ->
            when (resource) {
                is StatefulResource.Error -> {
                    // If nothing was ever loaded, the failure replaces the screen state. Otherwise
                    // the cached list is shown again and the failure is only reported as an event.
                    if (products == null) {
                        _currentProductLiveData.value = StatefulResource.Error(resource.exception)
                    } else {
                        // This is launched because createStatefulResource suspends, since it may
                        // look up a product by id.
                        viewModelScope.launch {
                            _currentProductLiveData.value = createStatefulResource()
                            errorSingleLiveEvent.value = resource.exception
                        }
                    }
                }
                StatefulResource.Initial,
                StatefulResource.Loading -> {
                    // Initial means no list has arrived yet. Loading means a refresh of a list
                    // that is already cached.
                    _currentProductLiveData.value = if (products == null) {
                        StatefulResource.Initial
                    } else {
                        StatefulResource.Loading
                    }
                }
                is StatefulResource.Data<List<Product>> -> {
                    // The list is cached before launching, so createStatefulResource resolves
                    // against the new list.
                    products = resource.data
                    viewModelScope.launch {
                        _currentProductLiveData.value = createStatefulResource()
                    }
                }
            }
        }
    }

    /**
     * Publishes the data at once, then starts the side loads. Bonus balance is requested only for
     * Simple and BlackCard data, and tryLoadBonusBalance filters the card types further.
     */
    private fun selectProduct(selectedProduct: Product, account: Account? = null) {
        val data = createProductData(selectedProduct, account)
        _currentProductLiveData.value = StatefulResource.Data(data)

        if (data is ProductData.Simple || data is ProductData.BlackCard) {
            tryLoadBonusBalance(selectedProduct)
        }
        handleSoloCard(selectedProduct)
        handleLounge(selectedProduct)
    }

    /**
     * A pending solo request takes priority, and getSoloProduct clears it. If no product resolves,
     * for example because the list is empty or no solo card matches, the result is
     * Error(NoProductsException).
     */
    private suspend fun createStatefulResource(): StatefulResource<ProductData> {
        val selectedSolo = _shouldSelectSoloCard.value
        val selectedProduct = if (selectedSolo != null) {
            getSoloProduct(selectedSolo)
        } else {
            getProduct()
        }

        return if (selectedProduct != null) {
            // A saved account is matched only for Card products. Otherwise account stays null and
            // createProductData chooses a default.
            val account =
                (selectedProduct as? Card)?.accounts?.find { selectedAccountId == it.productId }
            tryLoadBonusBalance(selectedProduct)
            handleSoloCard(selectedProduct)
            handleLounge(selectedProduct)
            val cardState = (selectedProduct as? CardEntity)?.cardState
            cardState?.isBlocked()
            val productData = createProductData(selectedProduct, account)
            StatefulResource.Data(productData)
        } else {
            StatefulResource.Error(NoProductsException())
        }
    }

    /**
     * Returns null until products are cached. A chosen or default id that the use case cannot find
     * falls back to getFirstProduct. For example, a stored id missing from the list yields the
     * first KZT product.
     */
    private suspend fun getProduct(): Product? {
        val products = products ?: return null
        val selectedProductId = selectedProductId ?: ProfileStorage.getDefaultAccountId()
        return if (selectedProductId == null) {
            getFirstProduct(products)
        } else {
            val selectedProduct = findProductById(selectedProductId)
            selectedProduct ?: getFirstProduct(products)
        }
    }

    /**
     * The request is cleared first, so each request is used once. The first matching solo
     * CardEntity wins. A miss reports NoSoloCardException for an empty currency and
     * NoSoloCardInCurrencyException otherwise.
     */
    private fun getSoloProduct(shouldSelectSoloCardCurrency: String): Product? {
        _shouldSelectSoloCard.value = null
        val products = products ?: return null
        val soloProducts = products.filter { it is CardEntity && it.isSoloCard() && checkCurrency(it, shouldSelectSoloCardCurrency) }
        return if (soloProducts.isNotEmpty()) {
            _selectSoloCard.value = Resource.Success(Unit)
            soloProducts[0]
        } else {
            if (shouldSelectSoloCardCurrency.isEmpty()) {
                _selectSoloCard.value = Resource.Error(NoSoloCardException())
            } else {
                _selectSoloCard.value = Resource.Error(NoSoloCardInCurrencyException())
            }
            null
        }
    }

    /**
     * Only the first available balance's currency is compared. For example, balances [USD, KZT]
     * with "KZT" requested gives false. A card with no balances never matches, even when any
     * currency is accepted.
     */
    private fun checkCurrency(card: CardEntity, shouldSelectSoloCardCurrency: String): Boolean {
        val availableBalances = card.availableBalances
        if (availableBalances.isNullOrEmpty()) {
            return false
        }
        return if (shouldSelectSoloCardCurrency.isEmpty()) {
            true
        } else {
            availableBalances[0].currency == shouldSelectSoloCardCurrency
        }
    }

    /**
     * The request is stored before the products check. If the list has not loaded yet, the next
     * Data emission resolves it through createStatefulResource.
     */
    fun onSoloCardSelect(currency: String) {
        _shouldSelectSoloCard.value = currency
        products ?: return
        cashbackJob?.cancel()
        viewModelScope.launch {
            val product = getSoloProduct(currency)
            if (product != null) {
                selectProduct(product)
            }
        }
    }

    fun onSoloCardOpenSelect() {
        _openSoloCard.call()
    }

    /**
     * Resets the request flag, then checks only the currently resolved product, not the whole
     * list. A product whose isPinSet is true or null is taken as having a PIN, and false as having
     * none. When the product is not a CardEntity or cannot be added, the result is
     * Error(NoProductsException).
     */
    fun onDigitalWalletCardSelect(cards: List<DigitalWalletCard>) {
        products ?: return
        viewModelScope.launch {
            _shouldSelectDigitalWalletCard.value = false
            var cardWithPin: CardEntity? = null
            var cardWithoutPin: CardEntity? = null
            val product = getProduct() as? CardEntity
            if (product != null && checkCanBeAddedToDigitalWallet(product, cards)) {
                if (product.isPinSet != false) {
                    cardWithPin = product
                } else if (cardWithoutPin == null) {
                    cardWithoutPin = product
                }
            }
            if (cardWithPin != null) {
                selectGpayCard(cardWithPin)
            } else if (cardWithoutPin != null) {
                selectGpayCard(cardWithoutPin)
            } else {
                _selectGpayCard.value = Resource.Error(NoProductsException())
            }
        }
    }

    /**
     * Matches wallet cards by the last four characters of the masked PAN, compared
     * case-sensitively. For example, "**** 1234" gives "1234". A matching card that is already
     * added blocks it. Otherwise the card must be OPEN and not being delivered by courier, and a
     * null PAN matches no wallet card.
     */
    private fun checkCanBeAddedToDigitalWallet(
        product: CardEntity,
        paymentsProducts: List<DigitalWalletCard>
    ): Boolean {
        val lastFour = product.maskedCardPan?.takeLast(4)
        val digitalWalletCard = paymentsProducts.find { lastFour.equals(it.fpanLastFour, ignoreCase = false) && it.isAdded }
        return if (digitalWalletCard != null) {
            false
        } else {
            product.cardState == CardState.OPEN && product.cardIssueState != CardIssueState.DELIVERING_BY_COURIER
        }
    }

    fun onShouldSelectDigitalWalletCard() {
        _shouldSelectDigitalWalletCard.value = true
    }

    /**
     * The product is selected first, so currentProductLiveData already shows the card when the
     * success event fires.
     */
    private fun selectGpayCard(cardEntity: CardEntity) {
        selectProduct(cardEntity)
        _selectGpayCard.value = Resource.Success(cardEntity)
    }

    /**
     * Prefers the first product with a KZT balance, otherwise the first product. It returns null
     * for an empty list.
     */
    private fun getFirstProduct(products: List<Product>): Product? {
        val firstTenge = products.find { it.getBalance().currency == "KZT" }
        return firstTenge ?: products.firstOrNull()
    }

    /**
     * Turns the use case's Either into a nullable product. A Left is logged when it is a Throwable
     * and becomes null. Because the child runs inside coroutineScope, it is cancelled with the
     * caller.
     */
    private suspend fun findProductById(productId: String): Product? = coroutineScope {
        suspendCoroutine<Product?> { continuation ->
            launch {
                val either = findProductByIdUseCase(productId)
                if (either is Either.Right) {
                    continuation.resume(either.b)
                }
                if (either is Either.Left) {
                    val failure = either.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * The previous load is cancelled in every case, but only credit/debit, solo/blue and child
     * cards start a new one. For other products, bonusBalanceLiveData keeps its last value.
     */
    fun tryLoadBonusBalance(product: Product) {
        cashbackJob?.cancel()
        if ((product is CardEntity) && (product.isCreditDebitCard() || product.isSoloOrBlueCard() || product.isChildCard())) {
            cashbackJob = viewModelScope.launch {
                _bonusBalanceLiveData.value = Resource.Loading
                val either = getBonusBalanceUseCase()
                if (either is Either.Left) {
                    val failure = either.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _bonusBalanceLiveData.value = Resource.Error(failure)
                }
                if (either is Either.Right) {
                    val bonusBalance = either.b
                    _bonusBalanceLiveData.value = Resource.Success(bonusBalance)
                    // A category of null or false counts as not selected. The prompt is raised at
                    // most once per process because of the top-level flag.
                    if (bonusBalance.isCategorySelected != true && !selectBonusDialogDisplayed) {
                        selectBonusDialogDisplayed = true
                        _shouldSelectBonus.postValue(Unit)
                    }
                }
            }
        }
    }

    /**
     * For a multi-card the account is the given one, else the first KZT account, else the first
     * account. This expects at least one account, because first() throws on an empty list.
     */
    fun createProductData(product: Product, account: Account? = null): ProductData {
        return if (product is Card && product.isMultiCard()) {
            val accountValue = account
                ?: product.accounts.firstOrNull { it.availableBalance?.currency == "KZT" }
                ?: product.accounts.first()
            ProductData.MultiCard(
                product, accountValue
            )
        } else if (product is CardEntity && product.isCreditDebitCard()) {
            // A black card takes the given account or the first account, with no KZT preference.
            ProductData.BlackCard(product, account ?: product.accounts.first())
        } else {
            ProductData.Simple(product)
        }
    }

    /**
     * Non-solo products set the widget to Empty at once. A solo card shows Loading, then Success,
     * Empty when the use case returns null, or Error.
     */
    private fun handleSoloCard(selectedProduct: Product?) {
        val selectedCard = (selectedProduct as? CardEntity)
        soloCardJob?.cancel()
        if (selectedCard != null && selectedCard.isSoloCard()) {
            soloCardJob = viewModelScope.launch {
                _soloWidget.value = Resource.Loading
                val either = calculateSoloCardUseCase(selectedCard.productId)
                if (either is Either.Right) {
                    _soloWidget.value = either.b?.let { Resource.Success(it) } ?: Resource.Empty
                }
                if (either is Either.Left) {
                    val failure = either.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _soloWidget.value = Resource.Error(failure)
                }
            }
        } else {
            _soloWidget.value = Resource.Empty
        }
    }

    /**
     * Follows the same pattern as handleSoloCard for premier cards. Here a Right result always
     * becomes Success.
     */
    private fun handleLounge(selectedProduct: Product?) {
        val selectedCard = (selectedProduct as? CardEntity)
        premierJob?.cancel()
        if (selectedCard != null && selectedCard.isPremier()) {
            premierJob = viewModelScope.launch {
                _loungeWidget.value = Resource.Loading
                val either = premierLoungeUseCase(selectedCard.productId)
                if (either is Either.Right) {
                    _loungeWidget.value = Resource.Success(either.b)
                }
                if (either is Either.Left) {
                    val failure = either.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _loungeWidget.value = Resource.Error(failure)
                }
            }
        } else {
            _loungeWidget.value = Resource.Empty
        }

    }

    /**
     * Only the latest request survives. A null PAN is treated as empty before formatting, and each
     * success is cached in cardPanPool.
     */
    fun getCardPan(productId: String) {
        cardPanJob?.cancel()
        cardPanJob = viewModelScope.launch {

            val result = getCardPanUseCase(productId)
            if (result is Either.Right) {
                val formatCardPan = result.b.orEmpty().formatCardPan()
                cardPanPool[productId] = formatCardPan
                _currentCardPanLiveData.value = Resource.Success(
                    GetCardPanUseCase.CardPanResponse(productId, formatCardPan)
                )
            }
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _currentCardPanLiveData.value = Resource.Error(failure)
            }
        }
    }

    /**
     * The id is stored before the lookup. Later products refreshes therefore still aim at it, and
     * getProduct falls back to the first product if the lookup fails.
     */
    fun onClickProductSelect(productId: String) {
        cashbackJob?.cancel()
        viewModelScope.launch {
            selectedProductId = productId
            val selectedProduct = findProductById(productId)
            if (selectedProduct != null) {
                selectProduct(selectedProduct)
            }
        }
    }

    /**
     * Reads the product from the data currently published, and does nothing unless that state is
     * Data. Both ids are stored so a refresh restores the same card and account.
     */
    fun onClickMultiCardAccountSelect(account: Account) {
        val selectedProduct =
            ((currentProductLiveData.value as? StatefulResource.Data)?.data as? ProductData)?.product
        selectedProductId = selectedProduct?.productId
        selectedAccountId = account.productId
        if (selectedProduct != null) {
            selectProduct(selectedProduct, account)
        }
    }


    /**
     * Uses getProduct, so this ignores any pending solo request and reloads the widget for the
     * current selection.
     */
    fun refreshSoloWidget() {
        viewModelScope.launch {
            handleSoloCard(getProduct())
        }
    }

    /**
     * Like refreshSoloWidget, this reloads the lounge widget for whatever getProduct resolves now.
     */
    fun refreshLoungeWidget() {
        viewModelScope.launch {
            handleLounge(getProduct())
        }
    }
}
