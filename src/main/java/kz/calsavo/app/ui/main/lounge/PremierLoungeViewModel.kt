/*
 * Holds the LiveData state for a lounge screen: open cards from the products stream, the airport
 * list, pass counts and widget data for a premier card, added and used pass histories filtered by
 * a date range, and an agreement text. Each loader launches in viewModelScope and maps the Either
 * returned by a use case to Resource.Success or Resource.Error. The product list flows from
 * getProductsUseCase through two mapping steps into a MediatorLiveData, and selectProduct later
 * replaces that value with a copy that marks one item as selected. setProduct supplies the card
 * used for pass counts and added passes, while selectProduct supplies the item used for used
 * passes.
 */
package kz.calsavo.app.ui.main.lounge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.functional.map
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.domain.lounge.AddedPassesUseCase
import kz.calsavo.app.domain.lounge.GetLoungeAgreementUseCase
import kz.calsavo.app.domain.lounge.GetLoungeAirportsUseCase
import kz.calsavo.app.domain.lounge.LoungeAirportItem
import kz.calsavo.app.domain.lounge.LoungeProductItem
import kz.calsavo.app.domain.lounge.PassesCardItem
import kz.calsavo.app.domain.lounge.PassesQty
import kz.calsavo.app.domain.lounge.PremierLoungeUseCase
import kz.calsavo.app.domain.lounge.UsedPassesCardItem
import kz.calsavo.app.domain.lounge.UsedPassesUseCase
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isPremier

import timber.log.Timber

class PremierLoungeViewModel constructor(
    getProductsUseCase: GetProductsUseCase,
    private val getLoungeAgreementUseCase: GetLoungeAgreementUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val getLoungeAirportsUseCase: GetLoungeAirportsUseCase,
    private val premierLoungeUseCase: PremierLoungeUseCase,
    private val addedPassesUseCase: AddedPassesUseCase,
    private val usedPassesUseCase: UsedPassesUseCase
) : ViewModel() {

    /**
     * Built lazily on first access from init. asLiveData collects the mapped flow in the
     * ViewModel's context while the LiveData has active observers, and the second map turns each
     * State into a StatefulResource on the main thread.
     */
    private val initialProducts by lazy {
        getProductsUseCase()
            .map(::mapProductsToCards)
            .asLiveData(viewModelScope.coroutineContext)
            .map(::mapStateToStatefulResource)
    }

    private val _airportList = MutableLiveData<Resource<List<LoungeAirportItem>>>()
    private val _passesQtyCategories = MediatorLiveData<Resource<List<PassesQty>>>()
    /**
     * Fed by initialProducts, and also written directly by selectProduct, so observers see both
     * stream updates and selection changes.
     */
    private val _products = MediatorLiveData<StatefulResource<List<LoungeProductItem>>>()
    private val _dateRange = MutableLiveData<Pair<Date, Date>>()

    private val _addedPasses = MutableLiveData<Resource<List<PassesCardItem>>>()
    private val _usedPasses = MutableLiveData<Resource<List<UsedPassesCardItem>>>()
    private val _loungeWidget = MutableLiveData<Resource<LoungeWidgetData>>()

    private val _agreements = MutableLiveData<Resource<String>>()

    /**
     * The job references are kept so a newer request can cancel an older one before that older one
     * posts a stale result.
     */
    private var premierJob: Job? = null
    private var selectProductJob: Job? = null

    init {
        // Each emission from the stream replaces the current value, which includes any selection
        // flags set by selectProduct.
        _products.addSource(initialProducts) { _products.value = it }
        loadAirportList()
        initPeriodDate()
    }

    val airportList get(): LiveData<Resource<List<LoungeAirportItem>>> = _airportList
    val passesQtyCategories get(): LiveData<Resource<List<PassesQty>>> = _passesQtyCategories
    val products get(): LiveData<StatefulResource<List<LoungeProductItem>>> = _products
    val filterDateRange get(): LiveData<Pair<Date, Date>> = _dateRange
    val addedPasses get(): LiveData<Resource<List<PassesCardItem>>> = _addedPasses
    val usedPasses get(): LiveData<Resource<List<UsedPassesCardItem>>> = _usedPasses
    val loungeWidget get(): LiveData<Resource<LoungeWidgetData>> = _loungeWidget
    val agreements get(): LiveData<Resource<String>> = _agreements

    /**
     * Set only through setProduct; initPassesQty reads it and casts it to CardEntity.
     */
    var loungeProduct: Product? = null
        private set

    fun setProduct(product: Product) {
        loungeProduct = product
        initPassesQty()
    }

    /**
     * Keeps only cards in the OPEN state. For example, three cards with one OPEN give a one-item
     * list. A null name or masked PAN becomes an empty string, and a missing layout URL passes an
     * empty string to generateCardLayoutUrl.
     */
    private fun mapProductsToCards(state: State<Products>): State<List<LoungeProductItem>> {
        return state.map { products ->
            products.cards
                .filter { it.cardState == CardState.OPEN }
                .map { card ->
                    LoungeProductItem(
                        card.cardExternalId,
                        card.productName ?: "",
                        card.maskedCardPan ?: "",
                        StringUtils.generateCardLayoutUrl(card.cardLayout?.url ?: "", "front")
                    )
                }
        }
    }

    /**
     * The Initial state has a side effect: it starts fetchProducts so the stream can move on to
     * Loading and Data. Each Data value clears isInitialProductSelected so the screen can choose a
     * default item again after a refresh.
     */
    private fun mapStateToStatefulResource(state: State<List<LoungeProductItem>>): StatefulResource<List<LoungeProductItem>> {
        return when (state) {
            is State.Failure -> StatefulResource.Error(state.exception)
            State.Initial -> {
                fetchProducts()
                StatefulResource.Initial
            }
            State.Loading -> StatefulResource.Loading
            is State.Data -> {
                isInitialProductSelected = false
                StatefulResource.Data(state.data)
            }
        }
    }

    fun fetchProducts() {
        viewModelScope.launch {
            fetchProductsUseCase()
        }
    }

    private fun initPassesQty() {
        // The earlier job is cancelled before the checks, so switching to a non-premier or
        // non-CardEntity product also stops any pending premier request. Those products get
        // Resource.Empty.
        val product = loungeProduct as? CardEntity
        premierJob?.cancel()
        if (product != null && product.isPremier) {
            premierJob = viewModelScope.launch {
                _passesQtyCategories.value = Resource.Loading
                val result = premierLoungeUseCase(product.productId)
                if (result is Either.Right) {
                    val widget = result.b
                    // The widget is updated only on success; on failure it keeps its previous
                    // value.
                    _loungeWidget.value = Resource.Success(widget)
                    // Builds two categories in a fixed order, available first and used second,
                    // each with its own label and colour resource.
                    val qty = arrayListOf(
                        PassesQty(widget.available, R.string.available, R.color.cyan),
                        PassesQty(widget.used, R.string.lounge_used, R.color.card_boundary_color)
                    )
                    _passesQtyCategories.value = Resource.Success(qty)
                }
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _passesQtyCategories.value = Resource.Error(result.a)
                }
            }
        } else _passesQtyCategories.value = Resource.Empty
    }

    private fun loadAirportList() {
        viewModelScope.launch {
            _airportList.value = Resource.Loading
            val result = getLoungeAirportsUseCase()
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _airportList.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _airportList.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Sets the default filter to run from one year before the current moment up to now. Both ends
     * come from Calendar.getInstance at the time of the call.
     */
    private fun initPeriodDate() {
        val dateFrom = Calendar.getInstance()
        val dateTo = Calendar.getInstance()
        dateFrom.add(Calendar.YEAR, -1)
        selectDateRange(dateFrom.time to dateTo.time)
    }

    fun selectDateRange(dateRange: Pair<Date, Date>) {
        _dateRange.value = dateRange
    }

    fun handleAddedPasses() {
        viewModelScope.launch {
            _addedPasses.value = Resource.Loading
            val productId = loungeProduct?.productId ?: return@launch
            // Takes the product ID from loungeProduct and the current filter range, which
            // initPeriodDate sets during construction.
            val result = addedPassesUseCase(productId, filterDateRange.value)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _addedPasses.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _addedPasses.value = Resource.Success(result.b)
            }
        }
    }

    fun handleUsedPasses() {
        // Uses the ID of the LoungeProductItem chosen in selectProduct, not loungeProduct. When
        // nothing is selected, it returns before posting any state.
        val productId = (selectedProduct ?: return).id
        viewModelScope.launch {
            _usedPasses.value = Resource.Loading
            val result = usedPassesUseCase(productId, filterDateRange.value)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _usedPasses.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _usedPasses.value = Resource.Success(result.b)
            }
        }
    }

    var selectedProduct: LoungeProductItem? = null
        private set

    /**
     * Set to true by selectProduct and cleared whenever new product data arrives from the stream.
     */
    var isInitialProductSelected = false
        private set

    fun selectProduct(product: LoungeProductItem) {
        // Selecting an item that is already marked selected does nothing, so it triggers no
        // reload.
        if (product.isSelected) return
        selectedProduct = product
        isInitialProductSelected = true
        selectProductJob?.cancel()
        selectProductJob = viewModelScope.launch {
            // When the list is not in the Data state, it is left unchanged.
            val stateData = products.value as? StatefulResource.Data ?: return@launch
            // Copies every item and marks only the matching ID as selected. For example, selecting
            // B from A, B and C gives false, true and false.
            val data = stateData.data.map { item -> item.copy(isSelected = item.id == product.id) }
            _products.value = StatefulResource.Data(data)
        }
        // Runs without waiting for the list update above, using the selectedProduct assigned
        // earlier in this method.
        handleUsedPasses()
    }

    /**
     * Sets Loading first, then replaces it with the agreement text or the error.
     */
    fun loadAgreement() {
        viewModelScope.launch {
            _agreements.value = Resource.Loading
            val result = getLoungeAgreementUseCase()
            if (result is Either.Right) {
                _agreements.value = Resource.Success(result.b)
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _agreements.value = Resource.Error(result.a)
            }
        }
    }
}
