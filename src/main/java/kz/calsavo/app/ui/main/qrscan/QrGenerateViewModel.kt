/*
 * Supplies a QR screen with two LiveData streams: the open cards from the products flow, and the
 * result of generating a QR string for one product. Cards come from getProductsUseCase and pass
 * through a MediatorLiveData, so setSelectedCard can replace the value with copies that mark one
 * card. onProductSelected starts a QR request and marks that card. Each new request cancels the
 * previous job, so a replaced request never posts its result. fetchProducts starts a refresh but
 * does not expose its outcome.
 */
package kz.calsavo.app.ui.main.qrscan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.ui.main.qrscan.adapter.CardItem
import kz.calsavo.app.ui.main.qrscan.usecase.GenerateQrUseCase

import timber.log.Timber

class QrGenerateViewModel(
    private val generateQrUseCase: GenerateQrUseCase,
    private val getProductsUseCase: GetProductsUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase
) : ViewModel() {

    /**
     * Goes Loading, then Success or Error, once per generateQR call.
     */
    private val _qrLiveData = MutableLiveData<Resource<String>>()
    /**
     * Holds only the latest QR request, so generateQR can cancel it before starting the next one.
     */
    private var qrJob: Job? = null
    private val _cardsLiveData = MediatorLiveData<StatefulResource<List<CardItem>>>()
    /**
     * This is built on first access, which happens in init. Only OPEN cards are kept, so an entity
     * list of OPEN, CLOSED and OPEN gives two items. A null layout, title or masked PAN becomes an
     * empty string.
     */
    private val initialCards: LiveData<StatefulResource<List<CardItem>>> by lazy {
        getProductsUseCase().asLiveData(viewModelScope.coroutineContext)
            .map { state ->
                when (state) {
                    is State.Initial -> StatefulResource.Initial
                    is State.Loading -> StatefulResource.Loading
                    is State.Failure -> StatefulResource.Error(state.exception)
                    is State.Data -> {
                        StatefulResource.Data(
                            state.data.cards.filter { it.cardState == CardState.OPEN }.map { cardEntity ->
                                CardItem(
                                    id = cardEntity.productId,
                                    iconUrl = cardEntity.cardLayout?.url ?: "",
                                    title = cardEntity.productTitle ?: "",
                                    maskedCardPan = cardEntity.maskedCardPan ?: ""
                                )
                            }
                        )
                    }
                }
            }
    }

    init {
        // Each new emission replaces the list with newly built items, so a selection made by
        // setSelectedCard is not carried over. isSelected then takes CardItem's default.
        _cardsLiveData.addSource(initialCards) {
            _cardsLiveData.value = it
        }
    }

    fun getQrLiveData(): LiveData<Resource<String>> = _qrLiveData
    fun getCardsLiVeData(): LiveData<StatefulResource<List<CardItem>>> = _cardsLiveData

    fun generateQR(productId: String) {
        // Loading is posted at once, before any earlier job is cancelled, so the screen shows
        // progress even when a request is replaced.
        _qrLiveData.value = Resource.Loading
        qrJob?.cancel()
        qrJob = viewModelScope.launch {
            val result = generateQrUseCase(productId)
            // The repository turns a cancellation into Left, so a replaced request stops here.
            ensureActive()
            when (result) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _qrLiveData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _qrLiveData.value = Resource.Success(result.b)
                }
            }
        }
    }

    fun fetchProducts() {
        viewModelScope.launch {
            fetchProductsUseCase()
        }
    }

    fun setSelectedCard(id: String) {
        // If nothing has been emitted yet, or the state is Loading, Error or Initial, the call
        // does nothing. Selecting a card before the data arrives is therefore lost.
        val cards = _cardsLiveData.value ?: return
        if (cards is StatefulResource.Data) {
            // Exactly the card whose id matches becomes selected, and all others are cleared. An
            // id that matches no card clears every card.
            val mapped = cards.data.map { card ->
                card.copy(isSelected = id == card.id)
            }
            _cardsLiveData.value = StatefulResource.Data(mapped)
        }
    }

    /**
     * The QR request starts before the card is marked. Both steps run even if the id is not in the
     * current card list.
     */
    fun onProductSelected(id: String) {
        generateQR(id)
        setSelectedCard(id)
    }
}
