/*
 * Runs the source-selection step of a loan repayment screen. Products from GetProductsUseCase
 * become RepaymentProduct items on the default dispatcher, pass through mapStateToStatefulResource
 * and land in _products, and the first loaded Data list auto-selects a product. Selecting a
 * product or account rewrites _products and _selectedProduct, then reruns checkBalanceSufficiency,
 * whose result drives isEnoughBalanceHint. The proceed-button state is recomputed from selection,
 * hint and typed amount. onPrepareRepayment may run the overdue check first, then collects the
 * source name, balance and account number and passes them to the overridable prepareRepayment.
 */
package kz.calsavo.app.ui.products.loans.repayment.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.replaceFirst
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.functional.map
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isDebetCard
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentProduct
import timber.log.Timber

abstract class AbstractRepaymentViewModel(
    getProductsUseCase: GetProductsUseCase,
    protected val coroutineContextProvider: CoroutineContextProvider,
    private val checkHasOverdueAndAcceptanceTimeUseCase: CheckHasOverdueAndAcceptanceTimeUseCase,
    protected val checkRepaymentProductBalanceUseCase: CheckRepaymentProductBalanceUseCase,
) : ViewModel() {

    companion object {
        /**
         * Used to mask IBANs of inactive-card accounts: an IBAN "AB123456CD" keeps 2 leading and 2
         * trailing characters and becomes "AB••CD".
         */
        private const val ACCOUNT_VISIBLE_PREFIX = 2
        private const val ACCOUNT_VISIBLE_SUFFIX = 2
        /**
         * Open cards show only the last 4 PAN characters, so a masked PAN ending "5678" becomes
         * "••5678", and a null PAN leaves just "••".
         */
        private const val CARD_VISIBLE_SUFFIX = 4
        private const val MASKING_DOTS = "••"
        private const val ZERO_AMOUNT = 0.0
        /**
         * Appears only in the PrepareRepaymentException message, as "CODE 1021".
         */
        private const val EXCEPTION_CODE = 1021
    }

    /**
     * Kept so a newer selection cancels the previous one before it can publish stale products.
     */
    private var selectProductJob: Job? = null
    private var checkBalanceSufficiencyJob: Job? = null

    /**
     * Lazy, and first touched by addSource in init. asLiveData collects the flow in
     * viewModelScope's context only while the LiveData has an active observer, so loading starts
     * once products is observed.
     */
    private val initialProducts: LiveData<StatefulResource<List<RepaymentProduct>>> by lazy {
        getProductsUseCase()
            .map(::mapProductsToRepaymentItem)
            .flowOn(coroutineContextProvider.default)
            .asLiveData(viewModelScope.coroutineContext)
            .map(::mapStateToStatefulResource)
    }

    protected val _products = MediatorLiveData<StatefulResource<List<RepaymentProduct>>>()
    val products: LiveData<StatefulResource<List<RepaymentProduct>>> =
        _products

    protected val _isProceedButtonEnabled = MediatorLiveData<Boolean>()
    val isProceedButtonEnabled: LiveData<Boolean> = _isProceedButtonEnabled

    private val _checkOverdueEvent =
        SingleLiveEvent<Resource<CheckHasOverdueAndAcceptanceTimeUseCase.Result>>()
    val checkOverdueEvent: LiveData<Resource<CheckHasOverdueAndAcceptanceTimeUseCase.Result>> =
        _checkOverdueEvent

    private val _selectedAccountErrorEvent = SingleLiveEvent<Throwable>()
    val prepareRepaymentErrorEvent: LiveData<Throwable> = _selectedAccountErrorEvent

    private val _chooseAccountEvent = SingleLiveEvent<Pair<String, String>>()
    val chooseAccountEvent: LiveData<Pair<String, String>> = _chooseAccountEvent

    protected val _selectedProduct = MutableLiveData<RepaymentProduct>()
    val selectedProduct: LiveData<RepaymentProduct> = _selectedProduct

    protected val _typedAmount = MutableLiveData<Balance>()
    val typedAmount: LiveData<Balance> = _typedAmount

    protected val isEnoughBalanceHintMutable = MediatorLiveData<Boolean>()
    val isEnoughBalanceHint: LiveData<Boolean> = isEnoughBalanceHintMutable

    init {
        // Initial, Loading and Error states go straight to _products. A non-empty Data list
        // reaches _products only later, as the copy that selectProduct's coroutine publishes with
        // the selection marked.
        _products.addSource(initialProducts) { products ->
            when (products) {
                is StatefulResource.Data -> {
                    // Prefer the product whose id matches the stored default account, otherwise
                    // the first in the list; an empty loaded list is published as-is.
                    val first = products.data.find { it.id == ProfileStorage.defaultAccountId }
                        ?: products.data.firstOrNull()
                    if (first != null) selectProduct(first) else _products.value = products
                }
                else -> _products.value = products
            }
        }
        // All three sources call the same check, so the button follows whichever of selection,
        // hint or amount changed last. MediatorLiveData observes these sources only while the
        // button LiveData itself is observed.
        _isProceedButtonEnabled.addSource(_selectedProduct) { _isProceedButtonEnabled.value = recheckButtonState() }
        _isProceedButtonEnabled.addSource(isEnoughBalanceHintMutable) { _isProceedButtonEnabled.value = recheckButtonState() }
        _isProceedButtonEnabled.addSource(_typedAmount) { _isProceedButtonEnabled.value = recheckButtonState() }
    }

    /**
     * A missing hint counts as not enough, and a missing amount counts as 0.0. For example, a
     * selected product with hint true and amount 0.0 still yields false.
     */
    protected open fun recheckButtonState(): Boolean {
        return _selectedProduct.value != null
                && isEnoughBalanceHint.value == true
                && (_typedAmount.value?.amount ?: 0.0) > 0
    }

    /**
     * The lambda turns a Products payload into the list; how non-data states pass through is
     * decided by State.map. Open cards must pass the card-type checks and keep at least one open
     * CardAccount whose type is null or DEBIT, otherwise mapNotNull drops them.
     */
    internal fun mapProductsToRepaymentItem(productsState: State<Products>): State<List<RepaymentProduct>> =
        productsState.map { products ->
            // debit cards
            val debitCards = products.cards
                .filter { card ->
                    card.cardState == CardState.OPEN && card.isForteCard() && (card.isDebetCard() || card.isCreditDebitCard() || card.isSoloOrBlueCard() || card.isMultiCard())
                }
                .mapNotNull { card ->
                    val validAccounts = card.accounts.filter { account ->
                        account.accountState == AccountState.OPEN && account is CardAccount && (account.cardAccountType == null || account.cardAccountType == CardAccountType.DEBIT)
                    }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null

                    // For a multi card, start from its first account and replace it with the last
                    // CardAccount whose available balance is in KZT. The search covers only
                    // validAccounts.
                    var multiKztAccount: Account? = null
                    if (card.isMultiCard()) {
                        multiKztAccount = validAccounts.first()
                        validAccounts.forEach { account ->
                            if (account is CardAccount) {
                                val balance = account.availableBalance
                                if (balance?.currency == Currency.KZT.code) {
                                    multiKztAccount = account
                                }
                            }
                        }
                    }

                    // Example: a multi card with valid accounts A (USD), B (KZT) and C (KZT)
                    // defaults to C; with no KZT account it keeps A. Non-multi cards always
                    // default to their first valid account.
                    val defaultAccount = multiKztAccount ?: validAccounts.first()
                    // Every account of a card shares the card's productId. selectProduct and
                    // selectAccount match products by this id.
                    val id = card.productId

                    val cardNumber = card.maskedCardPan?.takeLast(CARD_VISIBLE_SUFFIX).orEmpty()
                    val number = "$MASKING_DOTS$cardNumber"

                    val cardDesignUrl = card.cardLayout?.url ?: ""
                    // A card without a layout passes an empty URL to generateCardLayoutUrl
                    // together with the "front" side.
                    val url = StringUtils.generateCardLayoutUrl(cardDesignUrl, "front")

                    // The product carries all valid accounts, so a card with more than one raises
                    // chooseAccountEvent when selected.
                    RepaymentProduct(id, number, url, validAccounts, defaultAccount)
                }

            // inactive cards
            val inactiveCards = products.cards
                .filter { card -> card.cardState != CardState.OPEN && card.isForteCard() && (card.isDebetCard() || card.isMultiCard() || card.isCreditDebitCard() || card.isSoloOrBlueCard()) }
                .flatMap { it.accounts }
                .filter { account ->
                    account.accountState == AccountState.OPEN && account is CardAccount && account.cardAccountType == CardAccountType.DEBIT
                }
                .map { account ->
                    val accountPrefix = account.iban.take(ACCOUNT_VISIBLE_PREFIX)
                    // Unlike open cards, a null cardAccountType is excluded here; only accounts
                    // typed DEBIT qualify.
                    val accountSuffix = account.iban.takeLast(ACCOUNT_VISIBLE_SUFFIX)
                    val accountNumber = "$accountPrefix$MASKING_DOTS$accountSuffix"
                    // Inactive-card items get no layout image, just the StringUtils empty-string
                    // helper as iconUrl.
                    val type = with(StringUtils) { String.empty() }
                    // Each qualifying account becomes its own single-account product, so selecting
                    // it never raises chooseAccountEvent.
                    RepaymentProduct(
                        id = account.productId,
                        number = accountNumber,
                        iconUrl = type,
                        accounts = listOf(account),
                        defaultAccount = account
                    )
                }
            // Open-card products come first, so when no id matches the default account, the first
            // open card is the fallback auto-selection.
            debitCards + inactiveCards
        }

    /**
     * A one-to-one mapping: a Failure keeps its exception inside StatefulResource.Error.
     */
    internal fun mapStateToStatefulResource(state: State<List<RepaymentProduct>>): StatefulResource<List<RepaymentProduct>> =
        when (state) {
            is State.Initial -> StatefulResource.Initial
            is State.Loading -> StatefulResource.Loading
            is State.Failure -> StatefulResource.Error(state.exception)
            is State.Data -> StatefulResource.Data(state.data)
        }

    fun selectProduct(productItem: RepaymentProduct) {
        // This fires before the isSelected check, so re-tapping an already selected multi-account
        // product still asks for an account. The pair carries the product id and the default IBAN,
        // or "" when there is no default account.
        if (productItem.accounts.size > 1) {
            _chooseAccountEvent.value =
                productItem.id to (productItem.defaultAccount?.iban ?: "")
        }
        if (productItem.isSelected) {
            return
        }
        // Cancelling here means only the latest call writes _products and _selectedProduct.
        selectProductJob?.cancel()
        selectProductJob = viewModelScope.launch(coroutineContextProvider.default) {
            // The list is rebuilt from the originally loaded items, with only the matching id
            // marked selected. Nothing happens until those items have loaded as Data.
            val dataProducts = (initialProducts.value as? StatefulResource.Data)?.data
                ?: return@launch
            val newProducts = dataProducts.map { dataProduct ->
                dataProduct.copy(isSelected = dataProduct.id == productItem.id)
            }
            // LiveData.value must be set on the main thread, hence the switch to the ui context.
            // checkBalanceSufficiency runs after the assignment so it reads the new selection.
            withContext(coroutineContextProvider.ui) {
                _products.value = StatefulResource.Data(newProducts)
                _selectedProduct.value = productItem.copy(isSelected = true)
                checkBalanceSufficiency()
            }
        }
    }

    /**
     * Does nothing when no product is selected or the current products are not Data. Otherwise the
     * product with the same id is replaced by a copy whose default account is the chosen one, and
     * balance sufficiency is rechecked.
     */
    fun selectAccount(account: Account) {
        _selectedProduct.value?.let { productItem ->
            val newProductItem = productItem.copy(defaultAccount = account)
            val accounts = (products.value as? StatefulResource.Data)?.data ?: return@let
            val newProducts = accounts.replaceFirst(newProductItem) { oldProduct, newProduct ->
                oldProduct.id == newProduct.id
            }
            _products.value = StatefulResource.Data(newProducts)
            _selectedProduct.value = newProductItem
            checkBalanceSufficiency()
        }
    }

    /**
     * Passed to the overdue check as its only argument.
     */
    abstract val cardExternalId: String

    /**
     * Decides whether onPrepareRepayment goes through checkOverdueFirst or straight to
     * prepareRepayment.
     */
    abstract val shouldCheckOverdue: Boolean

    fun onPrepareRepayment() {
        if (shouldCheckOverdue) {
            checkOverdueFirst()
        } else {
            prepareRepayment()
        }
    }

    private fun checkOverdueFirst() {
        viewModelScope.launch {
            // Observers get Loading before the use case is called.
            _checkOverdueEvent.value = Resource.Loading
            val result = checkHasOverdueAndAcceptanceTimeUseCase(cardExternalId)
            when (result) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _checkOverdueEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    val overdueResult = result.b
                    // Only NoOverdue continues to prepareRepayment, and that happens before
                    // Success is posted. Any other result is just posted for the screen to handle.
                    if (overdueResult == CheckHasOverdueAndAcceptanceTimeUseCase.Result.NoOverdue) {
                        prepareRepayment()
                    }
                    _checkOverdueEvent.value = Resource.Success(overdueResult)
                }
            }
        }
    }

    /**
     * Nothing is prepared when gathering the source info fails; the failure is already posted by
     * safeAssembleSourceInfo.
     */
    private fun prepareRepayment() {
        val info = safeAssembleSourceInfo()
        if (info != null) {
            prepareRepayment(info.first, info.second, info.third)
        }
    }

    /**
     * A missing selection, a default account that is not a CardAccount, or a null balance or
     * account number all throw. The throw lands in the catch, which posts to
     * prepareRepaymentErrorEvent with the original as cause and returns null.
     */
    private fun safeAssembleSourceInfo(): Triple<String, Balance, String>? = try {
        val selectedProduct =
            selectedProduct.value!!
        val account = selectedProduct.defaultAccount as CardAccount
        Triple(
            selectedProduct.number,
            account.availableBalance!!,
            account.accountNumber!!
        )
    } catch (t: Throwable) {
        _selectedAccountErrorEvent.value =
            PrepareRepaymentException(message = "CODE $EXCEPTION_CODE", throwable = t)
        null
    }

    /**
     * Empty by default; subclasses override it to act on the gathered source data.
     */
    protected open fun prepareRepayment(
        sourceName: String,
        sourceBalance: Balance,
        sourceAccountNumber: String
    ) {
    }

    protected fun checkBalanceSufficiency() {
        checkBalanceSufficiencyJob?.cancel()
        // Balance and amount are read when the job starts. The inner launch is a child of
        // checkBalanceSufficiencyJob, so cancelling the job cancels it.
        checkBalanceSufficiencyJob = viewModelScope.launch {
            // Values are captured when the job starts, so a later change to amount or selection
            // needs another call to take effect.
            val sourceBalance = selectedProduct.value?.defaultAccount?.availableBalance
            val payment = typedAmount.value
            launch {
                val result = checkRepaymentProductBalanceUseCase(
                    CheckRepaymentProductBalanceUseCase.Params(
                        sourceBalance,
                        payment
                    )
                )
                // Any result other than Enough, including an unknown one, sets the hint to false,
                // which disables the proceed button.
                isEnoughBalanceHintMutable.value =
                    result is CheckRepaymentProductBalanceUseCase.Result.Enough
            }
        }
    }

    /**
     * The message is passed through as an overridden property, and the original failure becomes
     * the cause.
     */
    class PrepareRepaymentException(
        override val message: String?,
        throwable: Throwable
    ) : Throwable(message, throwable)

}
