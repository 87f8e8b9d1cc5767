/*
 * Backs a screen showing one past transfer: it loads the transfer's details as soon as it is
 * created and publishes them as a Loading, Success or Error Resource on model. It also offers
 * actions that depend on those details: repeating the transfer, saving it as a template, fetching
 * a receipt and sending the details to the desk. Each action runs use cases in viewModelScope and
 * reports through its own LiveData stream. The loaded TransferDetails sits in a lateinit field
 * that repeatTransfer and addToFavorites read, so calling either before model has emitted Success
 * throws UninitializedPropertyAccessException. Repeating branches on the RepeatTransfer kind:
 * reuse a template, rebuild from stored inputs by refreshing both products, rebuild a Golden Crown
 * transfer with its city currencies, or open a web view.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getTemplateName
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.transfers.details.PreparedInputToRepeat
import kz.calsavo.app.data.remote.model.transfers.details.WebViewInput
import kz.calsavo.app.domain.transfers.GetTransferDestinationProductUseCase
import kz.calsavo.app.domain.transfers.SendTransferDetailsToDeskUseCase
import kz.calsavo.app.domain.transfers.details.GetTransferDetailsUseCase
import kz.calsavo.app.domain.transfers.entity.RepeatTransfer
import kz.calsavo.app.domain.transfers.entity.TransferDetails
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCitiesResult
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.FindTransferTemplateByIdUseCase
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCase
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownMapper
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferSourceProductUseCase
import timber.log.Timber

/**
 * transferId and transferType identify the transfer in every call that goes back to the server:
 * details, receipt, saving as a template and sending to the desk.
 */
class TransferDetailViewModel(

    private val transferId: String,
    private val transferType: TransferType,
    private val getTransferDetailsUseCase: GetTransferDetailsUseCase,
    private val getTransferReceiptUseCase: GetTransferReceiptUseCase,
    private val findTransferTemplateByIdUseCase: FindTransferTemplateByIdUseCase,
    private val saveTransferUseCase: SaveTransferUseCase,
    private val saveGoldenCrownTransferUseCase: SaveGoldenCrownTransferUseCase,
    private val getTransferSourceProductUseCase: GetTransferSourceProductUseCase,
    private val getTransferDestinationProductUseCase: GetTransferDestinationProductUseCase,
    private val fetchTransfersTemplatesUseCase: FetchTransfersTemplatesUseCase,
    private val getGoldenCrownCitiesUseCase: GetGoldenCrownCitiesUseCase,
    private val sendTransferDetailsToDeskUseCase: SendTransferDetailsToDeskUseCase

) : ViewModel() {

    /**
     * A plain MutableLiveData, so an observer that subscribes later still gets the latest screen
     * state. The streams below are SingleLiveEvent instances instead.
     */
    private val _model = MutableLiveData<Resource<TransferDetailModel>>()
    /**
     * Fires when the details say the transfer cannot be repeated, that is, when repeatTransfer is
     * RepeatTransfer.None.
     */
    private val _cannotRepeatTransfer = SingleLiveEvent<Unit>()
    private val _receiptEvent = SingleLiveEvent<Resource<String>>()
    /**
     * Shared by both save paths, the ordinary one and the Golden Crown one, so one observer
     * handles the result of addToFavorites.
     */
    private val _saveTransferEvent = SingleLiveEvent<Resource<Unit>>()
    private val _dataToRepeatTransferTemplate =
        SingleLiveEvent<Resource<TransferTemplate>>()
    private val _dataToRepeatNewTransfer = SingleLiveEvent<Resource<DataToRepeatNewTransfer>>()
    private val _dataToRepeatGoldenCrownTransfer =
        SingleLiveEvent<Resource<DataToRepeatGoldenCrownTransfer>>()
    private val _openCrossBorderWebViewEvent =
        SingleLiveEvent<Resource<WebViewInput>>()

    /**
     * Assigned only in the success branch of loadTransferDetails. After a failed load it stays
     * uninitialized.
     */
    private lateinit var transferDetails: TransferDetails


    /**
     * Details are requested as soon as the ViewModel is created, so observers of model see
     * Loading at once.
     */
    init {
        loadTransferDetails()
    }

    val model: LiveData<Resource<TransferDetailModel>>
        get() = _model
    val cannotRepeatTransfer: LiveData<Unit>
        get() = _cannotRepeatTransfer
    val receiptEvent: LiveData<Resource<String>>
        get() = _receiptEvent
    val saveTransferEvent: LiveData<Resource<Unit>>
        get() = _saveTransferEvent
    val dataToRepeatTransferTemplate: LiveData<Resource<TransferTemplate>>
        get() = _dataToRepeatTransferTemplate

    val dataToRepeatNewTransfer: LiveData<Resource<DataToRepeatNewTransfer>>
        get() = _dataToRepeatNewTransfer

    val dataToRepeatGoldenCrownTransfer: LiveData<Resource<DataToRepeatGoldenCrownTransfer>>
        get() = _dataToRepeatGoldenCrownTransfer

    val openCrossBorderWebViewEvent: LiveData<Resource<WebViewInput>>
        get() = _openCrossBorderWebViewEvent


    private fun loadTransferDetails() {
        viewModelScope.launch {
            // Loading is set inside the coroutine. Because init starts the load, model already
            // holds Loading when the first observer subscribes.
            _model.value = Resource.Loading
            // On failure only model receives the error. transferDetails is left unset, so the
            // repeat and favorites actions must not be offered in that state.
            getTransferDetailsUseCase(
                transferId,
                transferType
            )
                .onFailure { failure ->
                    _model.value = Resource.Error(failure)
                }
                .onSuccess { transferDetails ->
                    this@TransferDetailViewModel.transferDetails = transferDetails
                    _model.value = Resource.Success(TransferDetailModel(transferDetails))
                }
        }
    }

    fun repeatTransfer() {
        // The when covers every RepeatTransfer kind. Only the None and web-view branches answer
        // immediately; the others go through a use case and emit Loading first.
        when (val repeatTransfer = transferDetails.repeatTransfer) {
            is RepeatTransfer.None -> _cannotRepeatTransfer.value = Unit
            is RepeatTransfer.FromTemplate -> {
                getTransferTemplate(repeatTransfer.templateId)
            }
            is RepeatTransfer.FromInputs -> {
                assembleTransferToRepeat(
                    preparedInput = repeatTransfer.preparedInput,
                    oldDestinationDTO = repeatTransfer.preparedInput.destination
                )
            }
            is RepeatTransfer.FromGoldenCrownInputs -> {
                // with(GoldenCrownMapper) brings the mapper's toModel extension into scope,
                // turning the stored inputs into the GoldenCrownPreparedInput used by the screen.
                assembleGoldenCrownTransferToRepeat(with(GoldenCrownMapper) { repeatTransfer.preparedInput.toModel() })
            }
            is RepeatTransfer.FromWebViewInputs -> {
                // No lookup is needed here. The stored web-view input is emitted directly as
                // Success, with no Loading step.
                _openCrossBorderWebViewEvent.value = Resource.Success(repeatTransfer.webViewInput)
            }
        }
    }

    private fun getTransferTemplate(transferTemplateId: String) {
        viewModelScope.launch {
            _dataToRepeatTransferTemplate.value = Resource.Loading
            // When the template is found, it is cast to TransferTemplate.Common before being
            // emitted.
            findTransferTemplateByIdUseCase(
                transferTemplateId
            )
                .onFailure {
                    _dataToRepeatTransferTemplate.value = Resource.Error(it)
                }
                .onSuccess { template ->
                    _dataToRepeatTransferTemplate.value = Resource.Success(template as TransferTemplate.Common)
                }
        }
    }

    private fun assembleTransferToRepeat(
        preparedInput: PreparedInputToRepeat.Transfer,
        oldDestinationDTO: TransferDTO
    ) {
        // Loading is set synchronously, before either product lookup starts.
        _dataToRepeatNewTransfer.value = Resource.Loading

        // Starts as the destination stored with the past transfer. It is replaced by the refreshed
        // product when the destination lookup succeeds, and only the error is sent if it fails.
        var updatedDestinationDTO: TransferDTO = oldDestinationDTO
        // Lets the source callback know whether the destination lookup already emitted an error,
        // so that the screen gets only one result.
        var destinationFailed = false
        // The destination is looked up again from the stored product's id, type, detailed type and
        // IBAN, so the repeated transfer uses current product data and not the snapshot.
        val params = GetTransferDestinationProductUseCase.Params(
            oldDestinationDTO.product.productId,
            oldDestinationDTO.product.productType,
            oldDestinationDTO.product.getDetailedType(),
            oldDestinationDTO.product.getIban()
        )
        // The destination lookup runs as its own job, while the source lookup below runs through a
        // callback at the same time.
        val destinationJob = viewModelScope.launch {
            getTransferDestinationProductUseCase(params)
                .onFailure {
                    destinationFailed = true
                    _dataToRepeatNewTransfer.value = Resource.Error(it)
                }
                .onSuccess {
                    updatedDestinationDTO = it
                }
        }

        // A null detailed type is sent as an empty string.
        val sourceTransferProductParams = GetTransferSourceProductUseCase.SourceTransferProductParams(
            profileId = preparedInput.sourceProductId,
            productType = preparedInput.sourceProductType.name,
            productDetailedType = preparedInput.sourceProductDetailedType?.toString() ?: "",
            sourceCardAccountIban = preparedInput.sourceCardAccountIban
        )
        // The use case reports through a callback and not a return value. The callback starts a
        // coroutine that waits for destinationJob, so that both results are known before they are
        // combined.
        getTransferSourceProductUseCase(sourceTransferProductParams) { result ->
            viewModelScope.launch {
                // Without this join the source result could be combined with the old destination
                // before the refreshed one arrives.
                destinationJob.join()
                // If the destination failed, its Error is already emitted and the source result is
                // dropped. Example: destination fails and source succeeds, so observers see
                // Loading and then a single Error. If both succeed, they see one Success holding
                // the refreshed destination.
                if (destinationFailed) return@launch
                result
                    .onFailure {
                        _dataToRepeatNewTransfer.value = Resource.Error(it)
                    }
                    .onSuccess { sourceTransferDTO ->
                        _dataToRepeatNewTransfer.value =
                            Resource.Success(
                                DataToRepeatNewTransfer(
                                    sourceDTO = sourceTransferDTO,
                                    destinationDTO = updatedDestinationDTO,
                                    amount = preparedInput.amount
                                )
                            )
                    }
            }
        }
    }

    /**
     * Rebuilds a Golden Crown transfer by fetching the cities of the stored country and attaching
     * the currencies of the stored city.
     */
    private fun assembleGoldenCrownTransferToRepeat(preparedInput: GoldenCrownPreparedInput) {
        _dataToRepeatGoldenCrownTransfer.value = Resource.Loading
        // Only the country code is sent; the stored city is matched locally against the returned
        // list.
        val params = GetGoldenCrownCitiesUseCase.Params(preparedInput.countryCode)
        viewModelScope.launch {
            getGoldenCrownCitiesUseCase(params)
                .onFailure {
                    _dataToRepeatGoldenCrownTransfer.value = Resource.Error(it)
                }
                .onSuccess {
                    _dataToRepeatGoldenCrownTransfer.value = Resource.Success(
                        DataToRepeatGoldenCrownTransfer(
                            currencies = getCityCurrencies(it, preparedInput.cityName),
                            preparedInput = preparedInput
                        )
                    )
                }
        }
    }

    /**
     * Picks the first city whose name equals cityName exactly. If none matches, the list is empty
     * and the result is still a Success. Example: cityName "A" missing from the cities yields
     * currencies = [].
     */
    private fun getCityCurrencies(result: GoldenCrownCitiesResult, cityName: String): List<String> {
        return result.cities.firstOrNull { it.name == cityName }?.currencies ?: emptyList()
    }


    /**
     * Only transfers rebuilt from stored inputs or Golden Crown inputs can be saved. Any other
     * kind does nothing and emits no event.
     */
    fun addToFavorites() {
        when (val repeatTransfer = transferDetails.repeatTransfer) {
            is RepeatTransfer.FromInputs -> {
                saveTransfer(preparedInput = repeatTransfer.preparedInput)
            }
            is RepeatTransfer.FromGoldenCrownInputs -> {
                saveGoldenCrownTransfer(transferDetails)
            }
            else -> Unit
        }
    }

    private fun saveTransfer(preparedInput: PreparedInputToRepeat.Transfer) {
        // The template name is the destination's alias when it is non-null. Otherwise it is the
        // product's template name, or an empty string when that is null.
        val templateName = preparedInput.destination.let {
                it.alias ?: it.product.getTemplateName().orEmpty()
            }
        viewModelScope.launch {
            _saveTransferEvent.value = Resource.Loading
            saveTransferUseCase(
                transferId, templateName
            )
                .onFailure {
                    _saveTransferEvent.value = Resource.Error(it)
                }
                .onSuccess {
                    // The template list is fetched again with isSilent = false before Success is
                    // emitted, so other screens can show the new template.
                    fetchTransfersTemplatesUseCase(isSilent = false)
                    _saveTransferEvent.value = Resource.Success(Unit)
                }
        }
    }

    private fun saveGoldenCrownTransfer(transferDetails: TransferDetails) {
        viewModelScope.launch {
            _saveTransferEvent.value = Resource.Loading
            // Unlike the ordinary path, the name comes from the transfer details. A null name is
            // sent as an empty string.
            val params = SaveGoldenCrownTransferUseCase.Params(transferId, transferDetails.templateName.orEmpty())
            saveGoldenCrownTransferUseCase(params)
                .onSuccess {
                    fetchTransfersTemplatesUseCase(isSilent = false)
                    _saveTransferEvent.value = Resource.Success(Unit)
                }
                .onFailure {
                    _saveTransferEvent.value = Resource.Error(it)
                }
        }
    }

    fun loadTransferReceipt() {
        // Loading is set before the coroutine starts, so the receipt observer sees it at once.
        _receiptEvent.value = Resource.Loading
        viewModelScope.launch {
            getTransferReceiptUseCase(
                transferId,
                transferType
            )
                .onFailure {
                    _receiptEvent.value = Resource.Error(it)
                }
                .onSuccess {
                    _receiptEvent.value = Resource.Success(it)
                }
        }
    }

    /**
     * Does not report back to the screen: a failure is only logged, and a success emits nothing.
     */
    fun sendDatailsToDesk() {
        viewModelScope.launch {
            sendTransferDetailsToDeskUseCase(
                transferId,
                transferType
            )
                .onFailure {
                    Timber.e(it, "sendClientUpdate")
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This use case's work is started through a callback outside viewModelScope, which is
        // cancelled on clear, so it is disposed here separately.
        getTransferSourceProductUseCase.dispose()
    }
}
