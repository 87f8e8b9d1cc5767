/*
 * Runs product loading for the home screen inside a scope that the caller supplies. Each load
 * launches a short-lived collector on the products flow and then asks fetchProductsUseCase to
 * fetch. The collector maps repository states to StatefulResource, writes them into productsState
 * and cancels itself once a Data or Error arrives. Every mapped Data state also checks the cards
 * and may raise showPushToSetupBonusEvent. updateProductsVisibleProgress drives a separate
 * progress flag and sends failures to the shared error event.
 */
package kz.calsavo.app.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.cashback.CheckShowPushToSetupCashbackUseCase
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.ui.main.ProductsMapper
import timber.log.Timber

class LoadProductsDelegate(
    private val scope: CoroutineScope,
    private val getProductsUseCase: GetProductsUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val checkShowPushToSetupCashbackUseCase: CheckShowPushToSetupCashbackUseCase,
    private var errorSingleLiveEvent: SingleLiveEvent<Throwable>,
) {

    // Our products
    private var products: List<Product>? = null

    // Products view state
    val productsState: MutableStateFlow<StatefulResource<List<Product>>> =
        MutableStateFlow(StatefulResource.Initial)

    /**
     * Posted at most once per Data state, only when some card qualifies and the cashback check
     * returns true; postValue lets it be raised from any thread.
     */
    private val _showPushToSetupBonusEvent = SingleLiveEvent<Unit>()
    val showPushToSetupBonusEvent: LiveData<Unit> get() = _showPushToSetupBonusEvent

    // Loader
    private val _updateProductState = MutableLiveData<UpdateState>()
    val updateProductProgressState: LiveData<UpdateState> get() = _updateProductState

    init {
        // Products another screen reloads (after a rename, say) reach the product card too, not
        // only those of Home's own loads; the value at hand when Home starts is left to them.
        scope.launch {
            // This collector is never cancelled, so it lives as long as scope. It forwards only
            // Data states; Loading and Failure are left to the per-load collectors.
            getProductsUseCase().drop(1).collect { state ->
                if (state is State.Data) productsState.value = StatefulResource.Data(with(ProductsMapper) { state.data.toSortedByTypeList() })
            }
        }
    }


    // Products calls
    fun loadProducts(
        silentMode: Boolean = false,
        refresh: Boolean = false,
        init: Boolean = false
    ) {
        // Each call adds another collector, which lives until it publishes a Data or Error. It is
        // launched before the fetch so that it can see the states the fetch produces.
        listenProductsStates()
        scope.launch {
            val result = fetchProductsUseCase(silentMode, refresh, init)
            // Only failures are handled here. On success the data reaches productsState through
            // the flow collectors.
            if (result is Either.Left) {
                val failure = result.a
                Timber.e(failure, "Either#onFailure called")
                productsState.value = StatefulResource.Error(failure)
            }
        }
    }

    private fun listenProductsStates() {
        // Skips the first valuable state when it comes first. If the flow emits cached Data and
        // then fresh Data, the cached one is dropped. If it emits Loading first, the flag clears
        // and the Data that follows is published.
        var isStateAtStart = true
        var loadProductsJob: Job? = null
        // The job is assigned only after launch returns, so the lambda reads it through the
        // captured var when it cancels itself.
        loadProductsJob = scope.launch {
            getProductsUseCase()
                .map { state ->
                    when (state) {
                        is State.Initial -> StatefulResource.Initial
                        is State.Loading -> StatefulResource.Loading
                        is State.Failure -> StatefulResource.Error(state.exception)
                        is State.Data -> {
                            val products = with(ProductsMapper) { state.data.toSortedByTypeList() }
                            this@LoadProductsDelegate.products = products
                            updatePushToSetupBonusEvent(state.data.cards)
                            StatefulResource.Data(products)
                        }
                    }
                }.collect { responseState ->
                    // The first data or error state is the cached one and is skipped
                    if (isStateAtStart && isValuableState(responseState)) {
                        isStateAtStart = false
                        return@collect
                    }
                    isStateAtStart = false
                    productsState.value = responseState

                    // After the first published Data or Error the collector stops, and later
                    // emissions reach productsState only through the init collector.
                    if (isValuableState(responseState)) loadProductsJob?.cancel()
                }
        }
    }

    /**
     * Data and Error end a load; Initial and Loading do not.
     */
    private fun isValuableState(state: StatefulResource<List<Product>>): Boolean =
        state is StatefulResource.Data || state is StatefulResource.Error

    /**
     * Unlike listenProductsStates, this has no start skip. The first Data emitted is published,
     * even one the flow already holds. Loading and Failure are dropped, so productsState shows no
     * loading while the visible progress runs.
     */
    private fun listenProductsUpdate() {
        var loadProductsJob: Job? = null
        loadProductsJob = scope.launch {
            getProductsUseCase()
                .mapNotNull { state ->
                    when (state) {
                        is State.Loading, is State.Initial, is State.Failure -> null
                        is State.Data -> {
                            val products = with(ProductsMapper) { state.data.toSortedByTypeList() }
                            this@LoadProductsDelegate.products = products
                            updatePushToSetupBonusEvent(state.data.cards)
                            StatefulResource.Data(products)
                        }
                    }
                }.collect { responseState ->
                    if (responseState is StatefulResource.Data) productsState.value = responseState
                    // mapNotNull lets only Data through, so the collector cancels after one
                    // published list.
                    loadProductsJob?.cancel()
                }
        }
    }

    /**
     * A card qualifies if it is solo or blue, or credit or debit, or a child card while the
     * profile is a child; && binds before ||. return@forEach only moves on to the next card, and
     * the flag stays true. The use case is called only when some card qualifies.
     */
    private suspend fun updatePushToSetupBonusEvent(cards: List<CardEntity>) {
        var isShowPushToSetupBonus = false
        cards.forEach { card ->
            if (card.isSoloOrBlueCard() || card.isCreditDebitCard() || ProfileStorage.isChild() && card.isChildCard()) {
                isShowPushToSetupBonus = true
                return@forEach
            }
        }
        if (isShowPushToSetupBonus) {
            val result = checkShowPushToSetupCashbackUseCase()
            if (result is Either.Right && result.b) _showPushToSetupBonusEvent.postValue(Unit)
        }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so scope must dispatch there.
     * The progress flag is reset on both outcomes. A Left is also sent to errorSingleLiveEvent.
     */
    fun updateProductsVisibleProgress() {
        scope.launch {
            _updateProductState.value = UpdateState(true)
            listenProductsUpdate()
            val result = fetchProductsUseCase()
            if (result is Either.Right) {
                _updateProductState.value = UpdateState(false)
            }
            if (result is Either.Left) {
                val failure = result.a
                Timber.e(failure, "Either#onFailure called")
                _updateProductState.value = UpdateState(false)
                errorSingleLiveEvent.value = failure
            }
        }
    }

}
