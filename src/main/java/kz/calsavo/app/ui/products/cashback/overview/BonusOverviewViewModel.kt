/*
 * Drives a bonus overview screen: a product list, the chosen product's bonus categories and
 * transactions, the monthly bonus balance, gift bonuses, and a "use bonus on purchase" toggle. The
 * product list comes from a flow, gets a gift entry added at its top, and is published through a
 * mediator, which selectProduct later overwrites with selection flags. Selecting a product loads
 * accumulated data for the selected month; the mediators derive the balance and categories from
 * that result and then request transactions or emit gift bonuses. Changes of month and category
 * re-run these loads. Jobs for selection and loading are cancelled before they are relaunched, so
 * only the latest request writes its result.
 */
package kz.calsavo.app.ui.products.cashback.overview

import android.content.Context
import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.R
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.functional.map
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceAndLimitsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusCategoryMccUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.domain.products.cashback.GetSelectedBonusCategoriesUseCase
import kz.calsavo.app.domain.products.cashback.SetUseBonusOnPurchaseUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryWithMcc
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusProductItem
import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusProductItemType
import timber.log.Timber

/**
 * The Context is used only to read the gift entry's label; every other input comes from the use
 * cases, either as a flow of products or as suspend calls that return Either.
 */
class BonusOverviewViewModel(
    private val context: Context,
    getProductsUseCase: GetProductsUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val getBonusBalanceAndLimitsUseCase: GetBonusBalanceAndLimitsUseCase,
    private val getSelectedBonusCategoriesUseCase: GetSelectedBonusCategoriesUseCase,
    private val getBonusDataUseCase: GetBonusDataUseCase,
    private val getBonusTransactionsUseCase: GetBonusTransactionsUseCase,
    private val getBonusCategoryMccUseCase: GetBonusCategoryMccUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val setUseBonusOnPurchaseUseCase: SetUseBonusOnPurchaseUseCase
) : ViewModel() {

    /**
     * Becomes true the first time selectProduct gets past its already-selected guard, and nothing
     * resets it; the setter is private, but any caller can read it.
     */
    var isInitialProductSelected = false
        private set
    /**
     * Each of these is cancelled before it is replaced, so a quick second tap cannot let an older
     * coroutine overwrite newer state.
     */
    private var selectProductJob: Job? = null
    private var selectCategoryJob: Job? = null
    private var accumulatedDataJob: Job? = null

    /**
     * Flow mapping builds the card list, and LiveData mapping turns State into StatefulResource.
     * asLiveData collects the flow only while the _products mediator has an active observer, so
     * nothing loads until the screen observes products.
     */
    private val initialProducts: LiveData<StatefulResource<List<BonusProductItem>>> by lazy {
        return@lazy getProductsUseCase()
            .map { state -> mapProductsToCards(state) }
            .asLiveData(viewModelScope.coroutineContext)
            .map { state -> mapStateToStatefulResource(state) }
    }
    /**
     * Has two writers: the initial-products source and selectProduct. A new emission from the
     * products flow replaces whatever list selectProduct last wrote.
     */
    private val _products: MediatorLiveData<StatefulResource<List<BonusProductItem>>> = MediatorLiveData()
    val products: LiveData<StatefulResource<List<BonusProductItem>>> = _products

    private val _balanceAndLimits = MutableLiveData<Resource<GetBonusBalanceAndLimitsUseCase.Result>>()
    val balanceAndLimits: LiveData<Resource<GetBonusBalanceAndLimitsUseCase.Result>> = _balanceAndLimits

    private val _selectedCategories = MutableLiveData<Resource<GetSelectedBonusCategoriesUseCase.Result>>()
    val selectedCategories: LiveData<Resource<GetSelectedBonusCategoriesUseCase.Result>> = _selectedCategories

    /**
     * Derived only from _accumulatedData; see the source registered in init.
     */
    private val _bonusMonthlyBalance: MediatorLiveData<Balance> = MediatorLiveData()
    val bonusMonthlyBalance: LiveData<Balance> = _bonusMonthlyBalance

    private val _productCategories: MediatorLiveData<List<BonusCategory>> = MediatorLiveData()
    val productCategories: LiveData<List<BonusCategory>> = _productCategories

    private val _accumulatedData = MutableLiveData<Resource<GetBonusDataUseCase.Result>>()
    val accumulatedData: LiveData<Resource<GetBonusDataUseCase.Result>> = _accumulatedData

    /**
     * Captured once, at construction, and used by getSelectedDate only when selectedMonth holds
     * null.
     */
    private val currentMonth = Date()

    private val _transactionWrapper = MutableLiveData<Resource<BonusTransactionWrapper>>()
    val transactionWrapper: LiveData<Resource<BonusTransactionWrapper>> = _transactionWrapper

    private val _openCategoryMccEvent = SingleLiveEvent<Resource<BonusCategoryWithMcc>>()
    val openCategoryMccEvent: LiveData<Resource<BonusCategoryWithMcc>> = _openCategoryMccEvent

    private val _bonusGiftEvent = MutableLiveData<Resource<List<GetBonusDataUseCase.GiftBonus>>>()
    val bonusGiftEvent: LiveData<Resource<List<GetBonusDataUseCase.GiftBonus>>> = _bonusGiftEvent

    private val _selectedMonth = MutableLiveData<Date>(Date())
    val selectedMonth: LiveData<Date> = _selectedMonth

    private val _openDateFilterEvent: SingleLiveEvent<Date> = SingleLiveEvent()
    val openDateFilterEvent: LiveData<Date> = _openDateFilterEvent

    /**
     * The backing field and the public name differ. It is written from the server's status in
     * loadBalanceAndLimits and from the user in setIsUseBonusOnPurchaseChecked.
     */
    private val _spendBonusOnPurchase = MutableLiveData<Boolean>()
    val useBonusOnPurchase: LiveData<Boolean> = _spendBonusOnPurchase

    /**
     * Public and mutable; setIsUseBonusOnPurchaseChecked cancels it before each new request.
     */
    var useBonusOnPurchaseRequest: Job? = null

    init {
        _products.addSource(initialProducts) { state ->
            _products.value = state
        }

        // Any non-success state, Loading and Error included, shows a zero KZT balance instead of
        // keeping the previous month's value.
        _bonusMonthlyBalance.addSource(_accumulatedData) { state ->
            if (state is Resource.Success) {
                _bonusMonthlyBalance.value = state.data.balance
            } else {
                _bonusMonthlyBalance.value = Balance(0.0, "KZT")
            }
        }

        // Only Success updates categories; Loading and Error leave the last list in place. Mapping
        // runs on the default dispatcher, and results are published on the ui dispatcher. This
        // coroutine is not kept in a Job, so two fast successes each run to completion.
        _productCategories.addSource(_accumulatedData) { state ->
            if (state is Resource.Success) {
                viewModelScope.launch(coroutineContextProvider.default) {
                    val categories = state.data.categories.mapIndexed { index, category ->
                        val isFirstCategory = index == DEFAULT_CATEGORY_INDEX
                        val colorRes = getColorRes(index)
                        with(BonusCategory) { category.toUi(isFirstCategory, colorRes) }
                    }
                    withContext(coroutineContextProvider.ui) {
                        // In the card case, categories must be assigned before getTransactions,
                        // because that method reads the selected category id from
                        // _productCategories. A gift result emits its bonuses and leaves
                        // categories untouched.
                        when (state.data.bonusResultType) {
                            GetBonusDataUseCase.BonusResultType.RESULT_TYPE_CARD -> {
                                _productCategories.value = categories
                                getTransactions()
                            }
                            GetBonusDataUseCase.BonusResultType.RESULT_TYPE_GIFT -> {
                                _bonusGiftEvent.value = Resource.Success(state.data.bonuses)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // Sources are registered before these loads start. Both loads are independent of product
        // selection.
        loadBalanceAndLimits()
        loadSelectedCategories()
    }

    /**
     * Child profiles keep only child cards; other profiles keep credit/debit or solo/blue cards
     * (`or` evaluates both checks). The stable descending sort moves the default card first while
     * the rest keep their order. The gift entry is then inserted at 0; for example, cards [A,
     * B(default), C] become [gift, B, A, C]. The gift entry has an empty id.
     */
    private fun mapProductsToCards(state: State<Products>): State<List<BonusProductItem>> = state.map { products ->
        val cards: MutableList<BonusProductItem> = products.cards
            .filter { card ->
                if (ProfileStorage.isChild()) card.isChildCard()
                else card.isCreditDebitCard() or card.isSoloOrBlueCard()
            }
            .map { card ->
                BonusProductItem(
                    id = card.cardExternalId,
                    name = card.productName.orEmpty(),
                    number = card.maskedCardPan.orEmpty(),
                    iconUrl = StringUtils.generateCardLayoutUrl(card.cardLayout?.url.orEmpty(), "front"),
                    isDefaultProduct = card.cardExternalId == ProfileStorage.getDefaultAccountId()
                )
            }
            .sortedByDescending { it.isDefaultProduct }
            .toMutableList()

        // The gift bonuses entry always comes first
        cards.add(
            0,
            BonusProductItem(
                id = "",
                name = context.getString(R.string.gift_bonuses),
                number = "",
                iconUrl = "",
                bonusProductItemType = BonusProductItemType.BONUS_FROM_GIFT,
                iconResource = R.drawable.ic_gift_bonus_2
            )
        )

        // Labelled return exits the State.map lambda, not mapProductsToCards.
        return@map cards
    }

    /**
     * Has a side effect: each Initial state triggers fetchProducts, while the screen gets
     * StatefulResource.Initial.
     */
    private fun mapStateToStatefulResource(state: State<List<BonusProductItem>>): StatefulResource<List<BonusProductItem>> {
        return when (state) {
            is State.Initial -> {
                fetchProducts()
                StatefulResource.Initial
            }
            is State.Loading -> StatefulResource.Loading
            is State.Failure -> StatefulResource.Error(state.exception)
            is State.Data -> StatefulResource.Data(state.data)
        }
    }

    /**
     * Fire-and-forget; the use case's return value is ignored and no Job is kept.
     */
    fun fetchProducts() {
        viewModelScope.launch {
            fetchProductsUseCase()
        }
    }

    /**
     * Emits Loading, then Error or Success. On success it also seeds the purchase toggle from
     * bonusPurchaseStatus, so it can overwrite a value the user has just set. Repeated calls are
     * not cancelled.
     */
    fun loadBalanceAndLimits() {
        viewModelScope.launch {
            _balanceAndLimits.value = Resource.Loading
            when (val result = getBonusBalanceAndLimitsUseCase()) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _balanceAndLimits.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _balanceAndLimits.value = Resource.Success(result.b)
                    _spendBonusOnPurchase.value = result.b.bonusPurchaseStatus
                }
            }
        }
    }

    /**
     * Same Loading-then-result pattern as loadBalanceAndLimits, for the selected categories.
     */
    fun loadSelectedCategories() {
        viewModelScope.launch {
            _selectedCategories.value = Resource.Loading
            when (val result = getSelectedBonusCategoriesUseCase()) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _selectedCategories.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _selectedCategories.value = Resource.Success(result.b)
                }
            }
        }
    }

    /**
     * Reselecting the already-selected item does nothing, so it neither reloads nor resets. The
     * selection flags are recomputed off the main thread from products.value; if that value is not
     * Data, no flags change, but the data load below still starts. The load does not wait for the
     * flag update.
     */
    fun selectProduct(product: BonusProductItem, resetTransactions: Boolean = true) {
        if (product.isSelected) return
        isInitialProductSelected = true
        if (resetTransactions) resetTransactions()
        selectProductJob?.cancel()
        selectProductJob = viewModelScope.launch(coroutineContextProvider.default) {
            val currentState = products.value as? StatefulResource.Data ?: return@launch
            val updatedProducts = currentState.data.map { item ->
                item.copy(isSelected = item.id == product.id)
            }
            withContext(coroutineContextProvider.ui) {
                _products.value = StatefulResource.Data(updatedProducts)
            }
        }
        when (product.bonusProductItemType) {
            BonusProductItemType.BONUS_FROM_CARD -> getAccumulatedData(product.id)
            BonusProductItemType.BONUS_FROM_GIFT -> getGiftBonuses()
            else -> {}
        }
    }

    private fun resetTransactions() {
        // Clears the list by publishing an empty wrapper as Success, so the screen shows no rows
        // instead of a spinner.
        _transactionWrapper.value = Resource.Success(BonusTransactionWrapper.empty())
    }

    /**
     * Shares accumulatedDataJob with getGiftBonuses, so switching between a card and the gift
     * entry cancels any pending load. The month comes from getSelectedDate.
     */
    private fun getAccumulatedData(cardExternalId: String) {
        accumulatedDataJob?.cancel()
        accumulatedDataJob = viewModelScope.launch {
            _accumulatedData.value = Resource.Loading
            when (val result = getBonusDataUseCase.getAccumulatedBonuses(
                cardExternalId = cardExternalId,
                date = getSelectedDate()
            )) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _accumulatedData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _accumulatedData.value = Resource.Success(result.b)
                }
            }
        }
    }

    /**
     * Its success goes through the same _accumulatedData mediators, where RESULT_TYPE_GIFT emits
     * bonusGiftEvent.
     */
    private fun getGiftBonuses() {
        accumulatedDataJob?.cancel()
        accumulatedDataJob = viewModelScope.launch {
            _accumulatedData.value = Resource.Loading
            when (val result = getBonusDataUseCase.getGiftBonuses(
                date = getSelectedDate()
            )) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _accumulatedData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _accumulatedData.value = Resource.Success(result.b)
                }
            }
        }
    }

    /**
     * Flags are rebuilt on the default dispatcher; if no categories exist yet, null is written
     * back. For a card product the transactions reload for the new category. For the gift entry
     * the transactions are cleared and the gift bonuses reloaded for the month.
     */
    fun selectCategory(category: BonusCategory) {
        if (category.isSelected) return
        selectCategoryJob?.cancel()
        selectCategoryJob = viewModelScope.launch(coroutineContextProvider.default) {
            val currentCategories = productCategories.value
            val updatedCategories = currentCategories?.map { item ->
                item.copy(isSelected = item.id == category.id)
            }
            withContext(coroutineContextProvider.ui) {
                _productCategories.value = updatedCategories
                val selectedProduct = getSelectedProduct()
                when (selectedProduct?.bonusProductItemType) {
                    BonusProductItemType.BONUS_FROM_CARD -> {
                        getTransactions()
                    }
                    BonusProductItemType.BONUS_FROM_GIFT -> {
                        resetTransactions()
                        getGiftBonuses()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Needs both a selected product and a selected category; if either is missing, it publishes an
     * Error at once and makes no request, so the `!!` below cannot fail. Each call launches its
     * own coroutine without cancelling earlier ones.
     */
    fun getTransactions() {
        val cardExternalId = getSelectedProduct()?.id
        val categoryId = getSelectedCategoryId()
        if (cardExternalId.isNull() || categoryId.isNull()) {
            _transactionWrapper.value = Resource.Error(Throwable("No selected card or category"))
            return
        }
        viewModelScope.launch {
            _transactionWrapper.value = Resource.Loading
            when (val result = getBonusTransactionsUseCase(
                GetBonusTransactionsUseCase.Params(
                    cardExternalId = cardExternalId!!,
                    categoryId = categoryId!!,
                    date = getSelectedDate()
                )
            )) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _transactionWrapper.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _transactionWrapper.value = Resource.Success(BonusTransactionWrapper(result.b))
                }
            }
        }
    }

    /**
     * Returns null unless products holds Data, for example while loading or after an error.
     */
    private fun getSelectedProduct(): BonusProductItem? {
        val currentState = products.value as? StatefulResource.Data ?: return null
        return currentState.data.firstOrNull { it.isSelected }
    }

    private fun getSelectedCategoryId(): String? {
        return productCategories.value?.firstOrNull { it.isSelected }?.id
    }

    /**
     * Without a selected product this is a no-op.
     */
    fun loadAccumulatedData() {
        val cardExternalId = getSelectedProduct()?.id ?: return
        getAccumulatedData(cardExternalId)
    }

    /**
     * selectedMonth starts with the construction-time date and is replaced by
     * passNewSelectedMonth.
     */
    private fun getSelectedDate(): Date = selectedMonth.value ?: currentMonth

    /**
     * Emits Loading, then either an Error or the category paired with its MCC result.
     */
    fun onSelectedCategoryClick(category: BonusCategoryItem) {
        viewModelScope.launch {
            _openCategoryMccEvent.value = Resource.Loading
            when (val result = getBonusCategoryMccUseCase(category.id)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _openCategoryMccEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _openCategoryMccEvent.value = Resource.Success(BonusCategoryWithMcc(category, result.b))
                }
            }
        }
    }

    /**
     * Hands the current month to the screen so a date picker can open on it.
     */
    fun openDateFilter() {
        val currentDate = selectedMonth.value
        _openDateFilterEvent.value = currentDate
    }

    /**
     * The month is stored first, because every load below reads it through getSelectedDate. For a
     * card, reloading accumulated data then refreshes the balance, categories and transactions
     * through the mediators. With no selected product, only the month changes.
     */
    fun passNewSelectedMonth(date: Date) {
        _selectedMonth.value = date
        val selectedProduct = getSelectedProduct()
        when (selectedProduct?.bonusProductItemType) {
            BonusProductItemType.BONUS_FROM_CARD -> {
                loadAccumulatedData()
            }
            BonusProductItemType.BONUS_FROM_GIFT -> {
                resetTransactions()
                getGiftBonuses()
            }
            else -> {}
        }
    }

    /**
     * Optimistic update: the toggle changes locally before the request, and the request's result
     * is not read. Any earlier request still running is cancelled.
     */
    fun setIsUseBonusOnPurchaseChecked(checked: Boolean) {
        _spendBonusOnPurchase.value = checked
        useBonusOnPurchaseRequest?.cancel()
        useBonusOnPurchaseRequest = viewModelScope.launch {
            setUseBonusOnPurchaseUseCase(checked)
        }
    }

    companion object {
        private const val DEFAULT_CATEGORY_INDEX = 0
        /**
         * Eight donut colours assigned to categories by position.
         */
        private val colors = arrayOf(
            R.color.kit_color_donut_blue,
            R.color.kit_color_donut_pink,
            R.color.kit_color_donut_grey,
            R.color.kit_color_donut_green,
            R.color.kit_color_donut_orange,
            R.color.kit_color_donut_red,
            R.color.kit_color_donut_purple,
            R.color.kit_color_donut_green_light
        )

        /**
         * Indexes past the last one (7) fall back to the first colour: index 3 gives green, index
         * 8 gives blue.
         */
        @ColorRes
        fun getColorRes(index: Int): Int = if (index > colors.lastIndex) colors[0] else colors[index]
    }
}
