/*
 * Holds the state of the main transfers screen: the transfer buttons, a stream of transfer
 * templates, the Swift alert status and the data needed to repeat a Golden Crown transfer.
 * Creating the view model calls onRefresh, which starts the Swift status request and a template
 * fetch in viewModelScope. The button list depends on profile flags read from ProfileStorage each
 * time it is built, and updateTransferButtons rebuilds it with a given Swift alert visibility.
 * Each request first posts Loading to its LiveData and later posts either Error or Success.
 */
package kz.calsavo.app.ui.main.transfers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCitiesResult
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.GetTransfersTemplatesStateUseCase
import kz.calsavo.app.domain.transfers.template.SwiftAlertRequest
import kz.calsavo.app.domain.transfers.template.SwiftAlertUseCase
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.create.adapter.TransfersCreateItem
import kz.calsavo.app.ui.main.transfers.history.transfer.details.DataToRepeatGoldenCrownTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput
import timber.log.Timber

/**
 * A template recipient counts as a resident only when its kbe equals exactly this value.
 */
private const val RESIDENT_NUMBER = 19

class TransfersMainViewModel(
    private val getGoldenCrownCitiesUseCase: GetGoldenCrownCitiesUseCase,
    private val fetchTransfersTemplatesUseCase: FetchTransfersTemplatesUseCase,
    getTransfersTemplatesStateUseCase: GetTransfersTemplatesStateUseCase,
    private val swiftAlertUseCase: SwiftAlertUseCase,
) : ViewModel() {

    private val _dataToRepeatGoldenCrownTransfer = SingleLiveEvent<Resource<DataToRepeatGoldenCrownTransfer>>()
    // Редактирование / Повторение перевода
    val dataToRepeatGoldenCrownTransfer: LiveData<Resource<DataToRepeatGoldenCrownTransfer>> = _dataToRepeatGoldenCrownTransfer


    // Шаблоны переводов
    val templates: LiveData<State<List<TransferTemplate>>> = getTransfersTemplatesStateUseCase()
        .asLiveData(viewModelScope.coroutineContext)

    // Кнопки переводов
    private val _getTransferButtonItems: MutableLiveData<List<TransfersCreateItem>> = MutableLiveData(getTransferButtonItems())
    val getTransferButtonItems: LiveData<List<TransfersCreateItem>> = _getTransferButtonItems

    /**
     * Declared above the init block on purpose: initializers run in declaration order, so moving
     * it below would leave it null when onRefresh writes to it.
     */
    var swiftAlertState: MutableLiveData<Resource<SwiftAlertRequest>> = MutableLiveData()
        private set

    init {
        onRefresh()
    }

    fun onRefresh() {
        getSwiftTransfersStatus()
        viewModelScope.launch {
            // The return value is not used; the screen reads templates only from the templates
            // stream.
            fetchTransfersTemplatesUseCase(false)
        }
    }

    /**
     * Posts Loading at once, then fetches the cities of the template's country and posts either
     * the failure or the city's currencies together with the template mapped to prepared input.
     */
    fun assembleGoldenCrownTransferToRepeat(template: TransferTemplate.GoldenCrown) {
        _dataToRepeatGoldenCrownTransfer.value = Resource.Loading

        viewModelScope.launch {
            when (val result = getGoldenCrownCitiesUseCase(GetGoldenCrownCitiesUseCase.Params(template.countryCode))) {
                is Either.Left -> {
                    val failure = result.a
                    // Only failures that are Throwables are logged, but every failure is posted as
                    // Error.
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _dataToRepeatGoldenCrownTransfer.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    val citiesResult = result.b
                    // If the template's city is missing from the result, or has no currencies, the
                    // list is empty and Success is still posted.
                    val currencies = getCityCurrencies(citiesResult, template.cityName)
                    val preparedInput = template.toPreparedInput()
                    val dataToRepeat = DataToRepeatGoldenCrownTransfer(
                        currencies = currencies,
                        preparedInput = preparedInput
                    )

                    _dataToRepeatGoldenCrownTransfer.value = Resource.Success(dataToRepeat)
                }
            }
        }
    }

    /**
     * Matches by exact, case-sensitive name and takes the first match; for example, a "Almaty"
     * template never matches a city named "almaty".
     */
    private fun getCityCurrencies(
        result: GoldenCrownCitiesResult,
        cityName: String,
    ): List<String> =
        result.cities.firstOrNull { it.name == cityName }?.currencies.orEmpty()

    /**
     * Copies the country, city and recipient fields directly; cityId is converted to Int, and
     * isResident comes from comparing the recipient's kbe with RESIDENT_NUMBER.
     */
    private fun TransferTemplate.GoldenCrown.toPreparedInput() = GoldenCrownPreparedInput(
        countryCode = this.countryCode,
        countryName = this.countryName,
        cityId = this.cityId.toInt(),
        cityName = this.cityName,
        lastName = this.recipient.lastName,
        firstName = this.recipient.firstName,
        middleName = this.recipient.middleName,
        phone = this.recipient.phone,
        isResident = this.recipient.kbe == RESIDENT_NUMBER
    )

    /**
     * Child profiles get five buttons, without GoldenCrown, Swift, CrossBorder or Assignments, and
     * isSwiftAlertVisible has no effect for them. Other profiles get eight buttons. Premier users
     * get a ninth, Assignments, inserted at index 4, which moves GoldenCrown and the later buttons
     * one place down.
     */
    private fun getTransferButtonItems(isSwiftAlertVisible: Boolean = false): List<TransfersCreateItem> =
        if (ProfileStorage.isChild()) {
            listOf(
                TransfersCreateItem.BetweenOwn(),
                TransfersCreateItem.ToContact(),
                TransfersCreateItem.ToCard(),
                TransfersCreateItem.Account(),
                TransfersCreateItem.Smp(),
            )
        } else {
            mutableListOf<TransfersCreateItem>(
                TransfersCreateItem.BetweenOwn(),
                TransfersCreateItem.ToContact(),
                TransfersCreateItem.ToCard(),
                TransfersCreateItem.Account(),
                TransfersCreateItem.GoldenCrown(),
                TransfersCreateItem.Smp(),
                TransfersCreateItem.Swift(isSwiftAlertVisible),
                TransfersCreateItem.CrossBorder(),
            ).apply { if (ProfileStorage.isPremierUser()) add(ASSIGNMENT_POSITION, TransfersCreateItem.Assignments()) }
        }

    private fun getSwiftTransfersStatus() {
        // Set synchronously before the launch, so observers see Loading before the result arrives.
        swiftAlertState.value = Resource.Loading

        viewModelScope.launch {
            when (val result = swiftAlertUseCase()) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    swiftAlertState.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    val data = result.b
                    // Only the response's alert field is wrapped in the posted request.
                    swiftAlertState.value = Resource.Success(SwiftAlertRequest(data.alert))
                }
            }
        }
    }

    /**
     * Rebuilds the whole list rather than changing only the Swift item, so profile flag changes
     * are picked up here too.
     */
    fun updateTransferButtons(isSwiftAlertVisible: Boolean) {
        _getTransferButtonItems.value = getTransferButtonItems(isSwiftAlertVisible)
    }

    private companion object {
        /**
         * Index 4 falls right after BetweenOwn, ToContact, ToCard and Account.
         */
        const val ASSIGNMENT_POSITION = 4 // Ispolnitelskie perewody position
    }
}
