/*
 * Builds the state of the favorite transfer templates screen and handles its actions. Each change
 * of the search query restarts a subscription to the templates state use case, and every emitted
 * state becomes a TemplatesState filtered by the current query. Creating the view model launches a
 * fetch of templates. Deleting a template re-fetches on success or sends a one-shot failure event.
 * Repeating a Golden Crown transfer sends Loading first, then loads the country's cities and sends
 * either the prepared data or an error.
 */
package kz.calsavo.app.ui.main.transfers.templates

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCitiesResult
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.GetTransfersTemplatesStateUseCase
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.DeleteTransferTemplateUseCase
import kz.calsavo.app.ui.main.transfers.history.transfer.details.DataToRepeatGoldenCrownTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput
import kz.calsavo.app.ui.main.transfers.templates.adapter.TransferTemplateItem
import timber.log.Timber

// Kbe value that marks a resident recipient
private const val RESIDENT_NUMBER = 19

class FavoriteTransfersViewModel(
    getTransfersTemplatesStateUseCase: GetTransfersTemplatesStateUseCase,
    private val fetchTransfersTemplatesUseCase: FetchTransfersTemplatesUseCase,
    private val deleteTransferTemplateUseCase: DeleteTransferTemplateUseCase,
    private val getGoldenCrownCitiesUseCase: GetGoldenCrownCitiesUseCase
) : ViewModel() {

    /**
     * Starts empty, so the first list is built with no filter.
     */
    private val searchText = MutableStateFlow("")

    /**
     * transformLatest cancels the previous subscription on each query change and subscribes again,
     * so the whole list is rebuilt for the new query.
     */
    val templates = searchText
        .transformLatest {
            emitAll(
                getTransfersTemplatesStateUseCase()
                    .map { it.toListItems() }
            )
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the last built state so that a reload can keep showing earlier content instead of a
     * spinner.
     */
    private var tempState: TemplatesState? = null
    private fun State<out List<TransferTemplate>>.toListItems(): TemplatesState =
        when (this) {
            is State.Failure -> TemplatesState(listOf(TransferTemplateItem.ErrorItem), false)

            is State.Data -> {
                // The query is read from the flow when each state is mapped, not taken from
                // transformLatest's value.
                val query = searchText.value

                val list = FavoriteTransferModel(data)
                    .assembleList(query)

                // The empty placeholder appears only without a filter; an empty filtered result
                // keeps the search bar so the user can change the query.
                if (list.isEmpty() && query.isEmpty()) {
                    TemplatesState(listOf(TransferTemplateItem.EmptyItem), false)
                } else {
                    TemplatesState(list, true)
                }
            }

            // Example: if the last state held template items, a reload gives
            // TemplatesState(sameItems, true, true); after a placeholder or with no earlier state,
            // it gives a single LoadingItem with no search bar.
            State.Initial, is State.Loading -> {
                tempState?.takeIf { it.hasSearchContent() }?.let {
                    TemplatesState(it.items, true, true)
                } ?: TemplatesState(listOf(TransferTemplateItem.LoadingItem), false)
            }
        }.also { tempState = it }

    /**
     * Runs after searchText, templates and tempState are set up; refreshTemplates needs none of
     * the event fields declared below.
     */
    init {
        refreshTemplates()
    }

    private val _deleteTemplateFailedEvent = SingleLiveEvent<Throwable>()
    val deleteTemplateFailedEvent: LiveData<Throwable>
        get() = _deleteTemplateFailedEvent

    private val _dataToRepeatGoldenCrownTransfer = SingleLiveEvent<Resource<DataToRepeatGoldenCrownTransfer>>()
    val dataToRepeatGoldenCrownTransfer: LiveData<Resource<DataToRepeatGoldenCrownTransfer>>
        get() = _dataToRepeatGoldenCrownTransfer


    /**
     * Nothing is returned here; the list changes only through the templates flow.
     */
    fun refreshTemplates() {
        viewModelScope.launch { fetchTransfersTemplatesUseCase(false) }
    }

    fun deleteTemplates(template: TransferTemplate) {
        val params = DeleteTransferTemplateUseCase.Params(
            template.id,
            template.transferType
        )
        // The use case reports its result through a callback and is disposed in onCleared.
        deleteTransferTemplateUseCase(
            params
        ) { either ->
            if (either is Either.Right) {
                refreshTemplates()
            }
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _deleteTemplateFailedEvent.value = either.a
            }
        }
    }

    /**
     * Loading is set before the coroutine starts, so observers see it right away.
     */
    fun assembleGoldenCrownTransferToRepeat(template: TransferTemplate.GoldenCrown) {
        _dataToRepeatGoldenCrownTransfer.value = Resource.Loading

        val params = GetGoldenCrownCitiesUseCase.Params(template.countryCode)
        viewModelScope.launch {
            val either = getGoldenCrownCitiesUseCase(params)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _dataToRepeatGoldenCrownTransfer.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _dataToRepeatGoldenCrownTransfer.value = Resource.Success(
                    DataToRepeatGoldenCrownTransfer(
                        getCityCurrencies(either.b, template.cityName),
                        getPreparedGoldenCrownData(template)
                    )
                )
            }
        }
    }

    /**
     * Matches the city by exact name; if no city matches, an empty currency list is returned
     * instead of an error.
     */
    private fun getCityCurrencies(result: GoldenCrownCitiesResult, cityName: String): List<String> =
        result.cities
            .firstOrNull { it.name == cityName }
            ?.currencies ?: emptyList()

    /**
     * isResident is true only when the recipient's kbe equals RESIDENT_NUMBER.
     */
    private fun getPreparedGoldenCrownData(template: TransferTemplate.GoldenCrown): GoldenCrownPreparedInput =
        GoldenCrownPreparedInput(
            template.countryCode,
            template.countryName,
            template.cityId.toInt(),
            template.cityName,
            template.recipient.lastName,
            template.recipient.firstName,
            template.recipient.middleName,
            template.recipient.phone,
            isResident = template.recipient.kbe == RESIDENT_NUMBER
        )


    /**
     * viewModelScope coroutines are cancelled by ViewModel itself; only the callback-based delete
     * use case needs disposing here.
     */
    override fun onCleared() {
        super.onCleared()
        deleteTransferTemplateUseCase.dispose()
    }

    /**
     * MutableStateFlow ignores a value equal to the current one, so the same query does not
     * rebuild the list.
     */
    fun onSearchTextChanged(query: String) {
        searchText.value = query
    }
}
