/*
 * Backs an invoice list screen: it exposes a paged invoice list and a view state, and runs edit,
 * cancel and open actions whose outcomes go out through separate event streams. The factory feeds
 * both the paged list and, through each new data source it publishes, the view state. Each action
 * first posts Loading to its own event, then exactly one Error or Success. Opening an invoice
 * marks it seen, then either loads a saved template plus its additional info or loads additional
 * info from the invoice's own inputs.
 */
package kz.calsavo.app.ui.main.payments.invoice.all_invoices

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.toLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.model.payments.EditInvoiceParams
import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.ui.main.payments.getKeyForValue
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbCancelUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoParams
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.templates.MakePaymentEventData
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import timber.log.Timber

class InvoicesViewModel(
    private val dataSourceFactory: PagingDataSourceFactory<Int, Any>,
    private val getAdditionalInfoUseCase: GetAdditionalInfoUseCase,
    private val msbCancelUseCase: MsbCancelUseCase,
    private val editInvoiceUseCase: EditInvoiceUseCase,
    private val getPaymentTemplateUseCase: GetPaymentTemplateUseCase,
    private val badgeVisibilityManager: PaymentBadgeVisibilityManager
) : BaseViewModel() {

    val invoices =
        dataSourceFactory.toLiveData(PagingDataSource.PagedConfig())
    /**
     * switchMap follows only the latest data source the factory publishes, such as a new one after
     * a refresh, so states from a replaced source stop reaching the screen.
     */
    val viewState = dataSourceFactory.sourceLiveData.switchMap { pagingDataSource ->
        pagingDataSource.pagingState.map { it.toStatefulResource() }
    }

    /**
     * Each action owns one of these events, so edit, cancel and open results never overwrite each
     * other.
     */
    private val _additionalInfoLiveData =
        SingleLiveEvent<Resource<InvoiceServiceEventData>>()
    private val _cancelInvoiceLivedata = SingleLiveEvent<Resource<Unit>>()
    private val _editInvoiceLiveData = SingleLiveEvent<Resource<Unit>>()
    private val _makePaymentEvent = SingleLiveEvent<Resource<MakePaymentEventData>>()

    val invoiceAdditionalInfoLiveData: LiveData<Resource<InvoiceServiceEventData>>
        get() = _additionalInfoLiveData

    val cancelInvoiceLiveData: LiveData<Resource<Unit>>
        get() = _cancelInvoiceLivedata

    val editInvoiceLiveData: LiveData<Resource<Unit>>
        get() = _editInvoiceLiveData

    val makePaymentEvent: LiveData<Resource<MakePaymentEventData>>
            get() = _makePaymentEvent

    init {
        // Starts the first page load as soon as the ViewModel exists, without waiting for the
        // screen to ask.
        dataSourceFactory.initialRefresh()
    }

    /**
     * Returns the Job so a caller can wait for or cancel the whole edit-then-cancel sequence.
     */
    fun editInvoice(invoice: PaymentInvoiceWithDetailsDTO): Job {
        return viewModelScope.launch {
            _editInvoiceLiveData.value = Resource.Loading

            editInvoiceUseCase.invoke(
                EditInvoiceParams(
                    invoiceId = invoice.id,
                    name = invoice.name,
                    isSubscribedToInvoices = invoice.isSubscribedToInvoices
                )
            ).onFailure {
                _editInvoiceLiveData.value = Resource.Error(it)
            }.onSuccess {
                // Turning the subscription off also cancels the invoice
                if (invoice.isSubscribedToInvoices == false) {
                    // Runs only when the flag is exactly false; a null flag takes the else branch
                    // and reports Success without cancelling.
                    msbCancelUseCase(
                        serviceId = invoice.service.id,
                        invoiceId = invoice.id
                    ).onFailure {
                        // The edit is already saved here, yet a cancel failure is reported as an
                        // edit Error.
                        _editInvoiceLiveData.value = Resource.Error(it)
                    }.onSuccess {
                        _editInvoiceLiveData.value = Resource.Success(Unit)
                    }
                } else {
                    _editInvoiceLiveData.value = Resource.Success(Unit)
                }
            }
        }

    }

    /**
     * Success carries Unit because the items themselves arrive through invoices; this only tracks
     * load progress.
     */
    internal fun PagingState.toStatefulResource(): StatefulResource<Unit> {
        return when(this) {
            is PagingState.Initial -> StatefulResource.Initial
            is PagingState.Loading -> StatefulResource.Loading
            is PagingState.Error -> StatefulResource.Error(this.exception)
            is PagingState.Success -> StatefulResource.Data(Unit)
        }
    }

    fun onRefresh() {
        dataSourceFactory.refresh()
    }

    /**
     * Unlike editInvoice, Loading is posted before the coroutine starts and no Job is returned.
     */
    fun cancelInvoice(invoice: PaymentInvoiceWithDetailsDTO) {
        _cancelInvoiceLivedata.value = Resource.Loading
        viewModelScope.launch {
            msbCancelUseCase(
                serviceId = invoice.service.id,
                invoiceId = invoice.id
            ).onFailure {
                _cancelInvoiceLivedata.value = Resource.Error(it)
            }.onSuccess {
                _cancelInvoiceLivedata.value = Resource.Success(Unit)
            }
        }
    }

    fun onInvoiceClicked(invoice: PaymentInvoiceWithDetailsDTO) {
        // Skipping invoices already marked seen avoids a second request and a second badge
        // decrement.
        if (!invoice.isSeen) {
            setInvoiceAsSeen(invoice)
        }

        // A null or empty templateId means the invoice has no saved template, so its own inputs
        // are used.
        if (invoice.templateId.isNullOrEmpty()) {
            loadAdditionalInfoInvoice(invoice)
        } else {
            loadTemplateById(invoice.templateId)
        }
    }

    /**
     * This decrement is separate from the one after a successful seen update; calling both lowers
     * the count twice.
     */
    fun decreaseInvoiceCount() {
        badgeVisibilityManager.decreaseInvoiceNotSeenCount()
    }

    private fun loadAdditionalInfoInvoice(invoice: PaymentInvoiceWithDetailsDTO) {
        _additionalInfoLiveData.value = Resource.Loading
        // associate keeps the last value when names repeat, so inputs a=1 and a=2 send a=2; any
        // exception is posted as Error and no request is made.
        val serviceFields: Map<String, String> = try {
            invoice.inputs.associate {
                it.name to it.value
            }
        } catch (throwable: Throwable) {
            _additionalInfoLiveData.value = Resource.Error(throwable)
            return
        }

        val params = GetAdditionalInfoParams(
            id = invoice.service.id,
            keyAndValues = serviceFields
        )

        viewModelScope.launch {
            getAdditionalInfoUseCase(
                params
            ).onFailure {
                _additionalInfoLiveData.value = Resource.Error(it)
            }.onSuccess {
                _additionalInfoLiveData.value = Resource.Success(
                    InvoiceServiceEventData(
                        invoice, it
                    )
                )
            }
        }
    }

    private fun loadTemplateById(templateId: String) {
        _makePaymentEvent.value = Resource.Loading
        viewModelScope.launch {
            getPaymentTemplateUseCase(templateId).onSuccess {
                // The same event is passed on, so it stays at Loading until the additional info
                // request also finishes.
                loadAdditionalInfo(it, _makePaymentEvent)
            }.onFailure {
                _makePaymentEvent.value = Resource.Error(it)
            }
        }
    }

    private fun loadAdditionalInfo(
        template: PaymentTemplateWithDetailsV2DTO,
        liveData: SingleLiveEvent<Resource<MakePaymentEventData>>
    ) {
        // Each template input is mapped to a key through its matching service field before the
        // request is built.
        val templateInput: Map<String, String> = try {
            template.inputs.associate {
                // first throws when no field sid matches the input name, and the !! below throws
                // when no key is found; the catch turns either into Error before any request is
                // made.
                val serviceField = template.serviceWithDetails.serviceFields.first { field ->
                    field.sid == it.name
                }

                val key = it.value.getKeyForValue(serviceField)
                it.name to key!!
            }
        } catch (throwable: Throwable) {
            liveData.value = Resource.Error(throwable)
            return
        }

        val params = GetAdditionalInfoParams(
            id = template.serviceWithDetails.id,
            keyAndValues = templateInput
        )

        viewModelScope.launch {
            getAdditionalInfoUseCase(
                params
            ).onFailure {
                liveData.value = Resource.Error(it)
            }.onSuccess {
                val data = MakePaymentEventData(
                    template,
                    it
                )
                liveData.value = Resource.Success(data)
            }
        }
    }

    private fun setInvoiceAsSeen(invoice: PaymentInvoiceWithDetailsDTO) {
        // The flag is set before the request, so a quick second click does not resend it; on
        // failure it stays true and the badge is not decremented.
        invoice.isSeen = true

        viewModelScope.launch {

            // Only the id and the seen flag are sent here, unlike editInvoice, which sends name
            // and subscription.
            val params = EditInvoiceParams(
                invoiceId = invoice.id,
                isSeen = invoice.isSeen
            )

            editInvoiceUseCase(params)
                .onFailure {
                    // A failed seen update is only logged; no event is posted, so the user sees
                    // nothing.
                    Timber.e(it, "Update invoice with param isSeen has failed")
                }.onSuccess {
                    badgeVisibilityManager.decreaseInvoiceNotSeenCount()
                }
        }
    }

    /**
     * Pairs the clicked invoice with the service details loaded for it, for the path without a
     * template.
     */
    data class InvoiceServiceEventData(
        val invoice: PaymentInvoiceWithDetailsDTO,
        val serviceWithDetails: ServiceWithDetails
    )
}
