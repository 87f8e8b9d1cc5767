/*
 * Backs the home screen by exposing products, rates, paged transactions, smart pushes, loan state
 * and widget state as LiveData, and by turning user actions into use-case calls. Product loading,
 * product selection and loan handling live in three delegates built in dependency order: the
 * selection delegate reads the loader's productsState, and the loan delegate reads the selection's
 * current product. Authorization changes from AuthState drive loading, so an authorized state
 * loads products and an unauthorized one resets transactions. Transactions come from a shared
 * ProductTransactionsDataSourceFactory whose productData is switched whenever a different product
 * or account is chosen. Results of single actions such as blocking, CVV, certificates and closing
 * are posted to their own LiveData holders.
 */
package kz.calsavo.app.ui.main.home

import kz.calsavo.app.entity.AccountType

import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateParams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.samsung.android.sdk.samsungpay.v2.card.Card
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.auth.State as AuthFlowState
import kz.calsavo.app.core.extension.findByCardType
import kz.calsavo.app.core.extension.findCreditOrNull
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.paging.ProductTransactionsDataSourceFactory
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType
import kz.calsavo.app.domain.lounge.PremierLoungeUseCase
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.notification.GetNotificationUnreadCountUseCase
import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.GetCardCvvUseCase
import kz.calsavo.app.domain.products.GetCardPanUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.cashback.CheckShowPushToSetupCashbackUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CancelForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CheckForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData
import kz.calsavo.app.domain.products.solowidget.CalculateSoloCardUseCase
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.Rate
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.isOpen
import kz.calsavo.app.ui.main.home.model.OpenLoansDTO
import kz.calsavo.app.ui.main.home.usecase.BlockUserUseCase
import kz.calsavo.app.ui.main.home.usecase.ChangeBalanceVisibilityUseCase
import kz.calsavo.app.ui.main.home.usecase.GetPayloadForSamsungPayUseCase
import kz.calsavo.app.ui.main.home.usecase.RejectSmartPushUseCase
import kz.calsavo.app.ui.main.home.usecase.RemoveSmartPushUseCase
import kz.calsavo.app.ui.main.home.view.pager.ActionItem
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateUseCase
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import kz.calsavo.app.ui.splitBill.usecase.CheckIsUserBlockedUseCase
import timber.log.Timber

/**
 * Constructor parameters without val are used only while fields are initialized, to build flows
 * and delegates. Those with val are kept for the methods below. getAccountCertificateUseCase and
 * _cardCertificate are internal rather than private, so other code in the module can reach them.
 */
class HomeViewModel(
    getRatesUseCase: GetRatesUseCase,
    getProductsUseCase: GetProductsUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val removeSmartPushUseCase: RemoveSmartPushUseCase,
    private val rejectSmartPushUseCase: RejectSmartPushUseCase,
    private val transactionsSourceFactory: ProductTransactionsDataSourceFactory,
    fetchProductsUseCase: FetchProductsUseCase,
    private val checkIsUserBlockedUseCase: CheckIsUserBlockedUseCase,
    private val findProductByIdUseCase: FindProductByIdUseCase,
    getCardPanUseCase: GetCardPanUseCase,
    private val getCardCvvUseCase: GetCardCvvUseCase,
    private val changeBalanceVisibilityUseCase: ChangeBalanceVisibilityUseCase,
    getBonusBalanceUseCase: GetBonusBalanceUseCase,
    internal val getAccountCertificateUseCase: GetAccountCertificateUseCase,
    checkShowPushToSetupCashbackUseCase: CheckShowPushToSetupCashbackUseCase,
    checkForteBlackLoanUseCase: CheckForteBlackLoanUseCase,
    cancelForteBlackLoanUseCase: CancelForteBlackLoanUseCase,
    observeForteBlackLoanStatusUseCase: ObserveForteBlackLoanStatusUseCase,
    calculateSoloCardUseCase: CalculateSoloCardUseCase,
    premierLoungeUseCase: PremierLoungeUseCase,
    private val getNotificationUnreadCountUseCase: GetNotificationUnreadCountUseCase,
    private val getPayloadForSamsungPayUseCase: GetPayloadForSamsungPayUseCase,
    private val destinationTransferProductsUseCase: DestinationTransferProductsUseCase,
    private val paymentBadgeVisibilityManager: PaymentBadgeVisibilityManager
) : ViewModel() {

    // A getter, so it reads errorSingleLiveEvent at access time even though that field is declared
    // below. The same holder is handed to the load and select delegates, which post their errors
    // to it.
    val errorEvent: LiveData<Throwable> get() = errorSingleLiveEvent
    private val errorSingleLiveEvent = SingleLiveEvent<Throwable>()

    // Collects the products flow in the ViewModel's coroutine context, so collection ends when the
    // ViewModel is cleared.
    val getProductsLiveData: LiveData<State<Products>> =
        getProductsUseCase().asLiveData(viewModelScope.coroutineContext)

    // The three delegate declarations follow their dependencies. This one comes first because
    // selectProductDelegate is given its productsState.
    private val loadProductsDelegate = LoadProductsDelegate(
        viewModelScope,
        getProductsUseCase,
        fetchProductsUseCase,
        checkShowPushToSetupCashbackUseCase,
        errorSingleLiveEvent,
    )

    // Reads the loader's productsState and reports through the shared error holder. It also owns
    // the bonus, solo-card, lounge, card PAN and digital-wallet selection state exposed below.
    private val selectProductDelegate = SelectProductDelegate(
        viewModelScope,
        loadProductsDelegate.productsState,
        findProductByIdUseCase,
        getBonusBalanceUseCase,
        errorSingleLiveEvent,
        calculateSoloCardUseCase,
        premierLoungeUseCase,
        getCardPanUseCase,
    )

    // Watches the selected product through selectProductDelegate.currentProductLiveData, so it has
    // to be created after that delegate.
    private val blackLoanDelegate = BlackLoanDelegate(
        viewModelScope,
        checkForteBlackLoanUseCase,
        cancelForteBlackLoanUseCase,
        observeForteBlackLoanStatusUseCase,
        selectProductDelegate.currentProductLiveData,
    )

    // Created without arguments. init subscribes it to smart pushes, and onCleared releases it.
    private val notificationsDelegate = NotificationsDelegate()

    // Follows whichever data source the factory currently holds. Each time sourceLiveData emits a
    // new source, observation switches to that source's pagingState, and each PagingState is
    // mapped through toStatefulResource.
    private val _viewState: LiveData<StatefulResource<Unit>> = transactionsSourceFactory.sourceLiveData.switchMap {
        it.pagingState.map { state -> toStatefulResource(state) }
    }

    val showPushToSetupBonusEvent: LiveData<Unit> = loadProductsDelegate.showPushToSetupBonusEvent

    val currentProductLiveData: LiveData<StatefulResource<ProductData>> = selectProductDelegate.currentProductLiveData

    val smartPushLiveData: LiveData<List<SmartPush>> = notificationsDelegate.smartPushLiveData

    val blackLoanSettingsOperationLiveData: LiveData<AccountOperation?> =
        blackLoanDelegate.blackLoanSettingsOperationLiveData

    val blackLoanTypesLiveData: LiveData<List<ForteBlackLoanType>> = blackLoanDelegate.blackLoanTypesLiveData

    val blackLoanResumeDialogEvent: LiveData<TakeLoanEvent.ResumeLoan> = blackLoanDelegate.blackLoanResumeDialogEvent

    val blackOpenLoanEvent: LiveData<TakeLoanEvent> = blackLoanDelegate.blackOpenLoanEvent

    // Receives Loading, Error or Success from getDestinationProducts. Success carries the same
    // ActionItem that was passed in.
    private val _destinationProductsLiveData = SingleLiveEvent<Resource<ActionItem>>()
    val destinationProductsLiveData: LiveData<Resource<ActionItem>> =
        _destinationProductsLiveData

    // Card PANs already loaded, keyed by product id
    private val cardPanPool = mutableMapOf<String, String>()

    // Forwards only Error and Success from the delegate's PAN results. Any other resource, such as
    // loading, is ignored and keeps the last value. Each successful PAN is stored in cardPanPool
    // under its product id, so onCardPanRequested can answer repeat requests without another load.
    private val _currentProductPanLiveData = MediatorLiveData<Resource<String>>().apply {
        addSource(selectProductDelegate.currentCardPanLiveData) { resource ->
            if (resource is Resource.Error) value = Resource.Error(resource.exception)
            if (resource is Resource.Success) {
                val cardPan = resource.data.cardPan
                cardPanPool[resource.data.productId] = cardPan
                value = Resource.Success(resource.data.cardPan)
            }
        }
    }

    val currentProductPanLiveData: LiveData<Resource<String>> get() = _currentProductPanLiveData

    // Merges two inputs. Paging states from _viewState pass straight through, while a selected
    // product in Data state may switch the transaction source. An Error from the product stream is
    // passed on as an Error here as well.
    val transactionListViewState = MediatorLiveData<StatefulResource<Unit>>().apply {
        addSource(_viewState) { value = it }
        addSource(currentProductLiveData) { resource ->
            if (resource is StatefulResource.Error) value = StatefulResource.Error(resource.exception)
            if (resource is StatefulResource.Data) {
                // The product id the factory is paging now, or null when no product is set.
                val productId = transactionsSourceFactory.productData?.product?.productId
                // Reselecting the product already shown does nothing, so its list is not reloaded.
                // For example, with the factory on product A, a new Data for A returns here, while
                // one for B goes on.
                if (resource.data.product.productId == productId) return@addSource
                // A card whose cardState is not open leaves the factory unchanged, so the previous
                // product's transactions stay on screen and nothing is refreshed.
                if (resource.data.product is CardEntity) {
                    if (!(resource.data.product as CardEntity).cardState.isOpen) return@addSource
                }
                // The order matters: the factory holds the new product data before initialRefresh
                // is called.
                transactionsSourceFactory.productData = resource.data
                transactionsSourceFactory.initialRefresh()
            }
        }
    }

    // Shared by blockUser, removeSmartPush and rejectSmartPush, so an observer sees the latest of
    // these calls without knowing which one produced it.
    private val _blockUserEvent = SingleLiveEvent<Resource<Unit>>()
    val blockUserEvent: LiveData<Resource<Unit>> = _blockUserEvent

    val updateProductProgressState: LiveData<UpdateState> = loadProductsDelegate.updateProductProgressState

    private val _checkIsBlockedEvent = SingleLiveEvent<Resource<Boolean>>()
    val checkIsBlocked: LiveData<Resource<Boolean>> = _checkIsBlockedEvent

    // Internal, so code elsewhere in the module can post to it. Here it is filled by
    // onGetCardDetailsClicked.
    internal val _cardCertificate = SingleLiveEvent<Resource<String>>()
    val cardCertificate: LiveData<Resource<String>> = _cardCertificate

    // A plain MutableLiveData, so the last CVV result is kept and delivered again to any new
    // observer.
    private val _cvvLiveData = MutableLiveData<Resource<String>>()
    val cvvLiveData: LiveData<Resource<String>> = _cvvLiveData

    // Stays unset until the first count request finishes. A failed request sets it to null.
    private val _remoteNotificationUnreadCount = MutableLiveData<Int>()
    val remoteNotificationUnreadCount: LiveData<Int> = _remoteNotificationUnreadCount

    private val _showPaymentBadge = MutableLiveData<Boolean>()
    val showPaymentBadge: LiveData<Boolean> get() = _showPaymentBadge

    // A getter, so each read builds a new paged LiveData from the factory with a fresh
    // PagedConfig. A screen should read it once and keep the result.
    val transactions: LiveData<PagedList<Any>>
        get() = transactionsSourceFactory.toLiveData(PagingDataSource.PagedConfig())

    val bonusBalanceLiveData: LiveData<Resource<GetBonusBalanceUseCase.BonusBalance>> =
        selectProductDelegate.bonusBalanceLiveData

    val shouldSelectBonus: LiveData<Unit> = selectProductDelegate.shouldSelectBonus

    val openSoloCardAction: LiveData<Unit> = selectProductDelegate.openSoloCard

    // Any state other than Data or Failure is shown as Loading.
    private val _ratesLiveData: LiveData<StatefulResource<List<Rate>>> = getRatesUseCase()
        .map { state ->
            when (state) {
                is State.Data -> StatefulResource.Data(state.data)
                is State.Failure -> StatefulResource.Error(state.exception)
                else -> StatefulResource.Loading
            }
        }
        .asLiveData()

    val ratesLiveData get() = _ratesLiveData

    private val _openLoansEvent = SingleLiveEvent<OpenLoansDTO>()
    val openLoansEvent: LiveData<OpenLoansDTO> get() = _openLoansEvent

    // Receives the action chosen by onCloseCardClicked, which can be null.
    private val _openCloseCardActions = SingleLiveEvent<OpenCloseCardAction>()

    val openCloseCardActions: LiveData<OpenCloseCardAction> get() = _openCloseCardActions

    val soloWidget: LiveData<Resource<SoloCardWidgetData>> get() = selectProductDelegate.soloWidget

    val selectSoloCard: LiveData<Resource<Unit>> get() = selectProductDelegate.selectSoloCard

    val loungeWidget: LiveData<Resource<LoungeWidgetData>> get() = selectProductDelegate.loungeWidget

    val selectGpayCard: LiveData<Resource<CardEntity>> get() = selectProductDelegate.selectGpayCard

    // Read once from ProfileStorage when the ViewModel is built, so a later profile change is not
    // seen here. It is declared before isChildWithOneCardLiveData, which receives this ViewModel
    // while fields are still being initialized.
    internal val isChild = ProfileStorage.isChild()

    val isChildWithOneCardLiveData: LiveData<Boolean> =
        // This is false until products load successfully. It is true only for a child profile
        // with exactly one card.
        HomeViewModelChildCardFlow(getProductsUseCase(), this)
            .asLiveData(viewModelScope.coroutineContext)

    // Filled only when the Samsung Pay payload request succeeds. Failures are logged and leave it
    // untouched.
    private val _payloadForSamsungPayLiveData = SingleLiveEvent<String>()

    val payloadForSamsungPay: LiveData<String> = _payloadForSamsungPayLiveData

    // Sets up three things on creation: a collector of authorization changes, the smart-push
    // subscription and one unread-count request.
    init {
        // Collects AuthState for the ViewModel's lifetime. Every AUTHORIZED value reloads
        // products, every NOT_AUTHORIZED value resets transactions, and other states are ignored.
        viewModelScope.launch {
            AuthState
                .authFlow()
                .collect {
                    when (it) {
                        // This is the only call in this class that passes init = true.
                        AuthFlowState.AUTHORIZED -> loadProducts(
                            refresh = true,
                            init = true
                        )
                        // resetTransactions also calls loadProducts with refresh = true, so losing
                        // authorization triggers a product load as well as clearing the
                        // transaction source.
                        AuthFlowState.NOT_AUTHORIZED -> resetTransactions()
                        else -> {
                            // no-op
                        }
                    }
                }
        }

        notificationsDelegate.subscribeSmartPushes()
        getRemoteUnreadNotificationCount()
    }

    // silentMode and init default to false, while refresh must be given. All three are passed
    // unchanged to the load delegate.
    fun loadProducts(silentMode: Boolean = false, refresh: Boolean, init: Boolean = false) {
        loadProductsDelegate.loadProducts(silentMode, refresh, init)
    }

    fun onClickProductSelect(productId: String) {
        selectProductDelegate.onClickProductSelect(productId)
    }

    fun onSoloCardSelect(currency: String) {
        selectProductDelegate.onSoloCardSelect(currency)
    }

    fun onSoloCardOpenSelect() {
        selectProductDelegate.onSoloCardOpenSelect()
    }

    // Wraps each Google Pay token as a GooglePayCard and hands the list to the select delegate.
    // This happens only while shouldSelectDigitalWalletCard holds true; a false or unset value
    // drops the tokens.
    fun checkShouldSelectGpayCard(tokens: List<TokenInfo>) {
        if (selectProductDelegate.shouldSelectDigitalWalletCard.value == true) {
            val cards = tokens.map { token -> GooglePayCard(token) }
            selectProductDelegate.onDigitalWalletCardSelect(cards)
        }
    }

    // Uses the same gate as checkShouldSelectGpayCard, with each Samsung Pay card wrapped as a
    // SamsungPayCard.
    fun checkShouldSelectCardForSamsungPay(cardsFromSamsungPay: List<Card>) {
        if (selectProductDelegate.shouldSelectDigitalWalletCard.value == true) {
            val cards = cardsFromSamsungPay.map { card -> SamsungPayCard(card) }
            selectProductDelegate.onDigitalWalletCardSelect(cards)
        }
    }

    fun onShouldSelectDigitalWalletCard() {
        selectProductDelegate.onShouldSelectDigitalWalletCard()
    }

    // Points the transaction source at a product, optionally one of its accounts, and starts a
    // fresh load. Unlike the selection path in transactionListViewState, it reloads even when the
    // product is already shown.
    fun onProductTransactionsRequested(product: Product, account: Account? = null) {
        transactionsSourceFactory.productData = selectProductDelegate.createProductData(
            product,
            account
        )
        transactionsSourceFactory.initialRefresh()
    }

    // Products reload first, then the factory is cleared and refreshed with no product.
    fun resetTransactions() {
        loadProducts(refresh = true)
        transactionsSourceFactory.productData = null
        transactionsSourceFactory.initialRefresh()
    }

    // Loading is set synchronously before the coroutine starts, so the screen can show progress at
    // once. The result then replaces it as Error or Success.
    fun blockUser(phone: String, smartPushId: String) {
        _blockUserEvent.value = Resource.Loading
        viewModelScope.launch {
            when (val result = blockUserUseCase(phone, smartPushId)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _blockUserEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _blockUserEvent.value = Resource.Success(result.b)
                }
            }
        }
    }

    // Same flow as blockUser, reported through the same _blockUserEvent holder.
    fun removeSmartPush(smartPushId: String) {
        _blockUserEvent.value = Resource.Loading
        viewModelScope.launch {
            when (val result = removeSmartPushUseCase(smartPushId)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _blockUserEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _blockUserEvent.value = Resource.Success(result.b)
                }
            }
        }
    }

    // Same flow again, also on the shared _blockUserEvent holder.
    fun rejectSmartPush(smartPushId: String) {
        _blockUserEvent.value = Resource.Loading
        viewModelScope.launch {
            when (val result = rejectSmartPushUseCase(smartPushId)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _blockUserEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _blockUserEvent.value = Resource.Success(result.b)
                }
            }
        }
    }

    // On success it publishes the unread count and passes the invoice count to
    // paymentBadgeVisibilityManager. On failure only the count is set to null, and the manager is
    // not touched. It is called from init and from onRefresh.
    private fun getRemoteUnreadNotificationCount() {
        viewModelScope.launch {
            when (val result = getNotificationUnreadCountUseCase()) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _remoteNotificationUnreadCount.value = null
                }
                is Either.Right -> {
                    _remoteNotificationUnreadCount.value = result.b.count

                    paymentBadgeVisibilityManager.setInvoiceNotSeenCount(
                        result.b.invoiceCount
                    )
                }
            }
        }
    }

    // Publishes Loading, then either Success with the use case's Boolean or Error.
    fun checkIskUserBlocked() {
        _checkIsBlockedEvent.value = Resource.Loading
        viewModelScope.launch {
            when (val result = checkIsUserBlockedUseCase()) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _checkIsBlockedEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _checkIsBlockedEvent.value = Resource.Success(result.b)
                }
            }
        }

    }

    // Maps each paging state one to one. Initial, Loading and Error keep their meaning, and
    // Success becomes Data(Unit) because the list itself arrives through transactions.
    internal fun toStatefulResource(state: PagingState): StatefulResource<Unit> = when (state) {
        PagingState.Initial -> StatefulResource.Initial
        PagingState.Loading -> StatefulResource.Loading
        is PagingState.Error -> StatefulResource.Error(state.exception)
        PagingState.Success -> StatefulResource.Data(Unit)
    }

    // Loading is set inside the coroutine, which viewModelScope starts on the main dispatcher, so
    // it is set before the request is made. A null CVV from the use case is published as an empty
    // string.
    fun onCvvClicked(productId: String) {
        viewModelScope.launch {
            _cvvLiveData.value = Resource.Loading
            when (val result = getCardCvvUseCase(productId)) {
                is Either.Right -> _cvvLiveData.value = Resource.Success(result.b.orEmpty())
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _cvvLiveData.value = Resource.Error(result.a)
                }
            }
        }
    }

    // Changes balanceIsVisibleOnMain on the product object itself, so every holder of that
    // ProductData sees the new flag. The factory gets the updated data and a refresh right away.
    // The change is then sent to changeBalanceVisibilityUseCase in a coroutine whose result is
    // neither awaited nor checked.
    fun onBalanceOnMainVisibilityChanged(data: ProductData, visible: Boolean) {
        val product = data.product.apply {
            balanceIsVisibleOnMain = visible
        }
        transactionsSourceFactory.productData = data
        transactionsSourceFactory.refresh()
        viewModelScope.launch {
            changeBalanceVisibilityUseCase(listOfNotNull(product))
        }
    }

    // Requests a certificate for the card's first linked account as a CARD account, with the third
    // parameter false and the profile language. A card with no account refs sends an empty IBAN.
    fun onGetCardDetailsClicked(card: CardEntity) {
        _cardCertificate.value = Resource.Loading
        viewModelScope.launch {
            val params = GetAccountCertificateParams(
                card.accountRefs.firstOrNull()?.iban.orEmpty(),
                AccountType.CARD,
                false,
                ProfileStorage.getLanguage(),
            )
            when (val result = getAccountCertificateUseCase(params)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _cardCertificate.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _cardCertificate.value = Resource.Success(result.b)
                }
            }
        }
    }

    // Answers from cardPanPool when the product's PAN was loaded before. Otherwise it asks the
    // delegate, whose result reaches _currentProductPanLiveData and is then cached.
    fun onCardPanRequested(productId: String) {
        if (cardPanPool.containsKey(productId)) {
            _currentProductPanLiveData.value = Resource.Success(cardPanPool.getValue(productId))
            return
        }
        selectProductDelegate.getCardPan(productId)
    }


    // Releases the notifications delegate after the base cleanup.
    override fun onCleared() {
        super.onCleared()
        notificationsDelegate.onCleared()
    }

    // Updates the selected account first. When a product is given, it then switches transactions
    // to that product and account; with a null product only the selection changes.
    fun onClickMultiCardAccountSelect(product: Product?, account: Account) {
        selectProductDelegate.onClickMultiCardAccountSelect(account)
        product?.let { onProductTransactionsRequested(it, account) }
    }

    // Only asks the load delegate to update its visible progress.
    fun onCardBlocked(isBlocked: Boolean) {
        loadProductsDelegate.updateProductsVisibleProgress()
    }

    // Reloads products with refresh = true and asks for the unread count again.
    fun onRefresh() {
        loadProducts(refresh = true)
        getRemoteUnreadNotificationCount()
    }

    fun tryLoadBonusBalance(product: Product) {
        selectProductDelegate.tryLoadBonusBalance(product)
    }

    fun onActivateCreditClicked() {
        blackLoanDelegate.onActivateCreditClicked()
    }

    fun refreshLoanInfo() {
        blackLoanDelegate.refreshBlackCardCredit()
    }

    fun cancelForteBlackLoan() {
        blackLoanDelegate.cancelForteBlackLoan()
    }

    // Expects a CardEntity; any other product fails the cast with a ClassCastException. It picks
    // the card's account of the given cardType and calls refresh, not initialRefresh, on the
    // factory.
    fun changeBlackCardTransactionState(product: Product, cardType: CardAccountType) {
        val productData = selectProductDelegate.createProductData(
            product,
            (product as CardEntity).accounts.findByCardType(cardType),
        )
        transactionsSourceFactory.productData = productData
        transactionsSourceFactory.refresh()
    }

    fun refreshSoloWidget() =
        selectProductDelegate.refreshSoloWidget()

    fun refreshLoungeWidget() =
        selectProductDelegate.refreshLoungeWidget()

    // Needs the current product to be in Data state and to be a CardEntity. A non-Data state is
    // logged and ignored, and another product type fails the cast.
    fun tryOpenLoans() {
        val data = StatefulResource.dataOrNull(currentProductLiveData.value)
        if (data == null) {
            Timber.e(IllegalStateException("Current product has non-data state"))
            return
        }
        val product = data.product as CardEntity
        // A cash-only loan opens loans with no account number. Otherwise the card's credit account
        // must exist as a CardAccount.
        val loanCashOnly = blackLoanDelegate.hasLoanByCashOnly()
        if (loanCashOnly) {
            val openLoans = OpenLoansDTO(product.cardExternalId, null)
            _openLoansEvent.value = openLoans
            return
        }

        // as? yields null for a missing credit account or one that is not a CardAccount, and null
        // leads to the log-only branch below.
        val creditAccount = product.accounts.findCreditOrNull() as? CardAccount
        if (creditAccount != null) {
            val openLoans =
                OpenLoansDTO(product.cardExternalId, creditAccount.accountNumber)
            _openLoansEvent.value = openLoans
        } else {
            Timber.e(IllegalStateException("Not found credit card account"))
        }
    }

    // A cash-credit operation blocks closing with a warning dialog. Otherwise the action depends
    // on the current product's type.
    fun onCloseCardClicked() {
        // Only ACTIVATE_CASH_CREDIT counts; any other or null operation allows closing.
        val hasCashLoan = blackLoanSettingsOperationLiveData.value == AccountOperation.ACTIVATE_CASH_CREDIT
        val action = when {
            hasCashLoan -> OpenCloseCardAction.ShowErrorDialog(
                TextResource.create(R.string.warning),
                TextResource.create(
                    R.string.you_have_cash_loan
                )
            )
            else -> {
                // A product that has the needed number or currency yields an action. When that
                // value is null, the let returns null and a null action is posted; for example, a
                // CurrentAccount whose availableBalance is null posts null. A null or unknown
                // product, including a non-Data state, shows product_not_found.
                when (val product = StatefulResource.dataOrNull(currentProductLiveData.value)?.product) {
                    is CardEntity -> OpenCloseCardAction.OpenCloseCard(
                        product.productId,
                        product.cardExternalId
                    )
                    is CardAccount -> product.accountNumber?.let {
                        OpenCloseCardAction.OpenCloseCard(
                            product.productId,
                            accountId = it
                        )
                    }
                    is CurrentAccount -> product.availableBalance?.currency?.let {
                        OpenCloseCardAction.CloseCurrentAccount(
                            product.productId,
                            product.iban,
                            it,
                            CloseAccountType.CURRENT
                        )
                    }
                    is DepositAccount -> product.actualBalance?.currency?.let {
                        OpenCloseCardAction.CloseDepositAccount(
                            product.iban,
                            it,
                            CloseAccountType.DEPO
                        )
                    }
                    else -> OpenCloseCardAction.ShowErrorDialog(
                        TextResource.create(R.string.warning),
                        TextResource.create(R.string.product_not_found)
                    )
                }
            }
        }
        // Posts whatever was chosen, null included.
        _openCloseCardActions.value = action
    }

    // Only success reaches the UI. A failure is logged twice and nothing is posted, so a waiting
    // screen gets no reply.
    fun getPayloadForSamsungPay(cardExternalId: String, clientDeviceId: String, clientWalletAccountId: String) {
        viewModelScope.launch {
            val result = getPayloadForSamsungPayUseCase(
                cardExternalId,
                clientDeviceId,
                clientWalletAccountId
            )
            when (result) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    Timber.e(result.a)
                }
                is Either.Right -> {
                    _payloadForSamsungPayLiveData.value = result.b
                }
            }
        }
    }

    // Chooses a destination type. A Refill item whose product already has a destination product
    // stored in TransferStorage is answered at once without a request. A Refill without one uses
    // ACCOUNT, and any other item uses MY_PRODUCTS.
    fun getDestinationProducts(actionItem: ActionItem) {
        val type = if (actionItem is ActionItem.Refill) {
            // A null productId is looked up as an empty string.
            if (TransferStorage.getDestinationProduct(actionItem.product.productId.orEmpty()) != null) {
                _destinationProductsLiveData.value = Resource.Success(actionItem)
                return
            }
            TransferDestination.ACCOUNT
        } else {
            TransferDestination.MY_PRODUCTS
        }

        _destinationProductsLiveData.value = Resource.Loading
        viewModelScope.launch {
            // The type is passed to the use case in its string form.
            when (val result = destinationTransferProductsUseCase(type.toString())) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _destinationProductsLiveData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    // Destinations are saved to TransferStorage before Success is posted, so a
                    // screen reacting to the event can read them from storage; the event carries
                    // only the original actionItem. For example, a Refill for product P that
                    // misses the cache loads ACCOUNT destinations, stores them and posts
                    // Success(actionItem).
                    TransferStorage.setDestinationProducts(result.b.destinations)
                    _destinationProductsLiveData.value = Resource.Success(actionItem)
                }
            }
        }
    }

}
