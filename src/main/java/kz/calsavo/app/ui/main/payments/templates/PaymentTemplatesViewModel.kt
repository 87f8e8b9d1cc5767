/*
 * ViewModel for the payment templates and invoices screen. It exposes a paged template list with
 * its loading state, and turns user actions (edit, remove, template click, invoice click, cancel)
 * into Resource values posted on SingleLiveEvent streams. Each action posts Loading, runs a use
 * case in viewModelScope or through a callback, logs failures with Timber, and then posts Error or
 * Success. A template click, or a click on an invoice linked to a template, can chain into
 * fetching the template and then its additional info or account balance, which all ends on one
 * event stream. The paging factory is refreshed through the refresh methods and released in
 * onCleared, along with the two callback-based use cases.
 */
package kz.calsavo.app.ui.main.payments.templates

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.toLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.model.payments.EditInvoiceParams
import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.ui.main.payments.getKeyForValue
import kz.calsavo.app.ui.main.payments.toService
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbCancelUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.ServiceAccountBalanceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoParams
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.templates.paging.PaymentTemplatesDataSourceFactory
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import timber.log.Timber

@Suppress("TooManyFunctions")
class PaymentTemplatesViewModel(
    private val paymentsAnalytics: PaymentsAnalytics,
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase,
    private val deletePaymentTemplateUseCase: DeletePaymentTemplateUseCase,
    private val getAdditionalInfoUseCase: GetAdditionalInfoUseCase,
    private val serviceAccountBalanceUseCase: ServiceAccountBalanceUseCase,
    private val paymentTemplatesDataSourceFactory: PaymentTemplatesDataSourceFactory,
    private val getPaymentTemplateUseCase: GetPaymentTemplateUseCase,
    private val editPaymentTemplateUseCase: EditPaymentTemplateUseCase,
    private val msbCancelUseCase: MsbCancelUseCase,
    private val editInvoiceUseCase: EditInvoiceUseCase,
    private val badgeVisibilityManager: PaymentBadgeVisibilityManager,
) : ViewModel() {
    /**
     * Result stream for an invoice click when the invoice has no linked template; the payload
     * pairs the invoice with the fetched service details.
     */
    private val _additionalInfoLiveData = SingleLiveEvent<Resource<InvoiceServiceEventData>>()

    private val _editTemplateLiveData = SingleLiveEvent<Resource<Unit>>()

    /**
     * Used only by cancelInvoice; when editInvoice cancels an invoice, it reports the outcome on
     * its own stream instead.
     */
    private val _cancelInvoiceLivedata = SingleLiveEvent<Resource<Unit>>()

    private val _editInvoiceLiveData = SingleLiveEvent<Resource<Unit>>()

    val invoiceAdditionalInfoLiveData: LiveData<Resource<InvoiceServiceEventData>>
        get() = _additionalInfoLiveData

    val editTemplateLiveData: LiveData<Resource<Unit>>
        get() = _editTemplateLiveData

    val cancelInvoiceLiveData: LiveData<Resource<Unit>>
        get() = _cancelInvoiceLivedata

    val editInvoiceLiveData: LiveData<Resource<Unit>>
        get() = _editInvoiceLiveData

    /**
     * Builds the paged template list from the factory, using the default PagedConfig.
     */
    val paymentsTemplatesDataSourceFactory = paymentTemplatesDataSourceFactory.toLiveData(
        PagingDataSource.PagedConfig()
    )

    /**
     * switchMap makes the view state follow only the latest data source emitted by sourceLiveData,
     * dropping the pagingState of the previous one, so a replaced source cannot overwrite the
     * current state.
     */
    val paymentsTemplatesViewState: LiveData<StatefulResource<Unit>> = paymentTemplatesDataSourceFactory
        .sourceLiveData
        .switchMap { dataSource ->
            dataSource.pagingState.map { pagingState ->
                pagingState.toStatefulResource()
            }
        }

    private val _removeTemplateEvent = SingleLiveEvent<Resource<Unit>>()
    val removeTemplateEvent: LiveData<Resource<Unit>> get() = _removeTemplateEvent

    /**
     * Filled by the invoice-linked-to-template path; _makeTemplatePaymentEvent is filled by a
     * direct template click. Both share a payload type so loadAdditionalInfo and
     * loadServiceAccountBalance can write to either one.
     */
    private val _makePaymentEvent = SingleLiveEvent<Resource<MakePaymentEventData>>()
    val makePaymentEvent: LiveData<Resource<MakePaymentEventData>> get() = _makePaymentEvent

    private val _makeTemplatePaymentEvent = SingleLiveEvent<Resource<MakePaymentEventData>>()
    val makeTemplatePaymentEvent: LiveData<Resource<MakePaymentEventData>> get() = _makeTemplatePaymentEvent

    /**
     * Loading is set synchronously before the launch, so the UI sees it at once. The Either result
     * is either Left or Right, so exactly one of the two branches below posts the final value.
     */
    fun onEditTemplate(template: PaymentTemplateWithDetailsV2DTO) {
        _editTemplateLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = editPaymentTemplateUseCase(template)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _editTemplateLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _editTemplateLiveData.value = Resource.Success(Unit)
            }
        }
    }

    /**
     * The cancel request needs both the service id and the invoice id taken from the invoice.
     */
    fun cancelInvoice(invoice: PaymentInvoiceWithDetailsDTO) {
        _cancelInvoiceLivedata.value = Resource.Loading
        viewModelScope.launch {
            val result = msbCancelUseCase(
                invoice.service.id,
                invoice.id,
            )
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _cancelInvoiceLivedata.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _cancelInvoiceLivedata.value = Resource.Success(Unit)
            }
        }
    }

    /**
     * Returns the Job so a caller can await or cancel it. Unlike the other actions, Loading is
     * posted inside the coroutine. Only the name and subscription flag are sent for editing.
     */
    fun editInvoice(invoice: PaymentInvoiceWithDetailsDTO): Job = viewModelScope.launch {
        _editInvoiceLiveData.value = Resource.Loading

        val editResult = editInvoiceUseCase(
            EditInvoiceParams(
                invoiceId = invoice.id,
                name = invoice.name,
                isSubscribedToInvoices = invoice.isSubscribedToInvoices,
            ),
        )
        if (editResult is Either.Left) {
            Timber.e(editResult.a, "Either#onFailure called")
            _editInvoiceLiveData.value = Resource.Error(editResult.a)
        }
        if (editResult is Either.Right) {
            // Unsubscribing from invoices also cancels the invoice
            if (invoice.isSubscribedToInvoices == false) {
                val cancelResult = msbCancelUseCase(
                    invoice.service.id,
                    invoice.id,
                )
                // If the edit succeeded but the cancel fails, the edit stream still reports Error.
                if (cancelResult is Either.Left) {
                    Timber.e(cancelResult.a, "Either#onFailure called")
                    _editInvoiceLiveData.value = Resource.Error(cancelResult.a)
                }
                if (cancelResult is Either.Right) {
                    _editInvoiceLiveData.value = Resource.Success(Unit)
                }
            } else {
                _editInvoiceLiveData.value = Resource.Success(Unit)
            }
        }
    }

    /**
     * Analytics are recorded before anything else. The branch runs in the sync callback, and
     * isNeedCheckBeforePrepare is checked first: a service with both flags set loads additional
     * info, not the balance. With neither flag set, the template is emitted as-is.
     */
    fun onTemplateClicked(template: PaymentTemplateWithDetailsV2DTO) {
        paymentsAnalytics.clickTemplate(template.serviceWithDetails.serviceCategory.sid)

        _makeTemplatePaymentEvent.value = Resource.Loading
        syncPaymentProductsUseCase {
            when {
                template.serviceWithDetails.isNeedCheckBeforePrepare -> loadAdditionalInfo(
                    template,
                    _makeTemplatePaymentEvent,
                )

                template.serviceWithDetails.amountable -> loadServiceAccountBalance(
                    template,
                    _makeTemplatePaymentEvent,
                )

                else -> _makeTemplatePaymentEvent.value = Resource.Success(MakePaymentEventData(template))
            }
        }
    }

    /**
     * On success the list refresh is requested before Success is posted. A failure leaves the list
     * untouched.
     */
    fun onRemoveTemplateAccepted(template: PaymentTemplateWithDetailsV2DTO) {
        _removeTemplateEvent.value = Resource.Loading
        deletePaymentTemplateUseCase(template.id) {
            if (it is Either.Right) {
                onRefreshPaymentTemplate()
                _removeTemplateEvent.value = Resource.Success(Unit)
            }
            if (it is Either.Left) {
                Timber.e(it.a, "Either#onFailure called")
                _removeTemplateEvent.value = Resource.Error(it.a)
            }
        }
    }

    /**
     * Maps each input name to a key from getKeyForValue on the service field with the same sid. If
     * an input has no matching field, first throws; if the key is null, !! throws. Either way the
     * catch posts Error and returns before any request is made. Example: for inputs a and b where
     * no field has sid b, Error is posted and getAdditionalInfoUseCase is never called.
     */
    private fun loadAdditionalInfo(
        template: PaymentTemplateWithDetailsV2DTO,
        liveData: SingleLiveEvent<Resource<MakePaymentEventData>>,
    ) {
        val fieldSIdValues = try {
            template.inputs.associate { input ->
                val field = template.serviceWithDetails.serviceFields
                    .first { it.sid == input.name }
                input.name to input.value.getKeyForValue(field)!!
            }
        } catch (t: Throwable) {
            liveData.value = Resource.Error(t)
            return
        }

        val params = GetAdditionalInfoParams(
            id = template.serviceWithDetails.id,
            keyAndValues = fieldSIdValues,
        )

        // Pairs each input with a copy of its matching field carrying the input's raw value, in
        // input order. The try above already found a match for every input, so this lookup does
        // not throw.
        val fields = template.inputs.map { input ->
            template.serviceWithDetails.serviceFields.first {
                it.sid == input.name
            }.copy(value = input.value)
        }

        viewModelScope.launch {
            val result = getAdditionalInfoUseCase(params)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                liveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                // The emitted template gets the fetched service logo and the filled-in fields. The
                // fetched details are also passed along whole.
                val serviceWithDetails = result.b
                liveData.value = Resource.Success(
                    MakePaymentEventData(
                        template = template.copy(
                            serviceWithDetails = template.serviceWithDetails.copy(
                                logo = serviceWithDetails.service.logo,
                                serviceFields = fields,
                            ),
                        ),
                        serviceWithDetails = serviceWithDetails,
                    ),
                )
            }
        }
    }

    /**
     * Marking the invoice as seen runs in the background and does not hold up the payment path. A
     * null or empty templateId takes the invoice path; any other value takes the template path.
     */
    fun onInvoiceClicked(invoice: PaymentInvoiceWithDetailsDTO) {
        if (!invoice.isSeen) {
            // Set invoice as seen if it is not
            setInvoiceAsSeen(invoice)
        }

        // If invoice was created using already-exists template - payment should be initiated using this template
        val templateId = invoice.templateId
        if (templateId.isNullOrEmpty()) {
            loadAdditionalInfoInvoice(invoice)
        } else {
            loadTemplateById(templateId)
        }
    }

    /**
     * Lowers the badge count directly, separately from the decrement that setInvoiceAsSeen makes
     * after a successful request.
     */
    fun decreaseInvoiceCount() {
        badgeVisibilityManager.decreaseInvoiceNotSeenCount()
    }

    /**
     * A fetched template always goes through loadAdditionalInfo, whatever its amountable flag.
     * That call then posts the final Error or Success on _makePaymentEvent.
     */
    private fun loadTemplateById(templateId: String) {
        _makePaymentEvent.value = Resource.Loading
        viewModelScope.launch {
            val result = getPaymentTemplateUseCase(templateId)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _makePaymentEvent.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                loadAdditionalInfo(result.b, _makePaymentEvent)
            }
        }
    }

    /**
     * Unlike the template path, input values are sent as they are, with no getKeyForValue
     * conversion and no lookup of service fields.
     */
    private fun loadAdditionalInfoInvoice(invoice: PaymentInvoiceWithDetailsDTO) {
        _additionalInfoLiveData.value = Resource.Loading

        val fieldSIdValues = try {
            invoice.inputs.associate { it.name to it.value }
        } catch (t: Throwable) {
            _additionalInfoLiveData.value = Resource.Error(t)
            return
        }

        val params = GetAdditionalInfoParams(
            id = invoice.service.id,
            keyAndValues = fieldSIdValues,
        )

        viewModelScope.launch {
            val result = getAdditionalInfoUseCase(params)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _additionalInfoLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _additionalInfoLiveData.value = Resource.Success(InvoiceServiceEventData(invoice, result.b))
            }
        }
    }

    /**
     * The template's service details are converted with toService for the balance request. On
     * success the payload carries the unchanged template plus the balance.
     */
    private fun loadServiceAccountBalance(
        template: PaymentTemplateWithDetailsV2DTO,
        liveData: SingleLiveEvent<Resource<MakePaymentEventData>>,
    ) {
        viewModelScope.launch {
            val result = serviceAccountBalanceUseCase(template.serviceWithDetails.toService())
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                liveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                liveData.value = Resource.Success(
                    MakePaymentEventData(
                        template = template,
                        serviceAccountBalance = result.b,
                    ),
                )
            }
        }
    }

    /**
     * The passed invoice object is marked seen before the request, so it stays marked in memory
     * even if the request fails. The badge count drops only on success, and failures are just
     * logged.
     */
    private fun setInvoiceAsSeen(invoice: PaymentInvoiceWithDetailsDTO) {
        invoice.isSeen = true
        viewModelScope.launch {
            val result = editInvoiceUseCase(
                EditInvoiceParams(
                    invoiceId = invoice.id,
                    isSeen = invoice.isSeen,
                ),
            )
            if (result is Either.Right) {
                badgeVisibilityManager.decreaseInvoiceNotSeenCount()
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                Timber.e(result.a, "Update invoice with param isSeen has failed")
            }
        }
    }

    /**
     * Maps each paging state to the matching view state one to one. Success carries Unit because
     * the items themselves arrive through the paged list.
     */
    internal fun PagingState.toStatefulResource(): StatefulResource<Unit> = when (this) {
        is PagingState.Initial -> StatefulResource.Initial
        is PagingState.Loading -> StatefulResource.Loading
        is PagingState.Error -> StatefulResource.Error(exception)
        is PagingState.Success -> StatefulResource.Data(Unit)
    }

    fun onInitialRefreshPaymentTemplate() {
        paymentTemplatesDataSourceFactory.initialRefresh()
    }

    /**
     * Also called after a template is deleted successfully, so the list reloads.
     */
    fun onRefreshPaymentTemplate() {
        paymentTemplatesDataSourceFactory.refresh()
    }

    /**
     * Releases the callback-based use cases and the paging factory. Coroutines started here are
     * cancelled along with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()

        syncPaymentProductsUseCase.dispose()
        deletePaymentTemplateUseCase.dispose()
        paymentTemplatesDataSourceFactory.onViewModelCleared()
    }
}
