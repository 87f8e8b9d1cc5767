/*
 * Loads an invoice opened from a deep link and prepares the data needed to pay it. getInvoice
 * publishes Loading, then Success or Error, on invoiceLiveData. When the invoice is clicked, it is
 * marked seen and one of two paths runs. An invoice with a template id fetches the template and
 * then its additional info, emitting on makePaymentEvent. Otherwise additional info is requested
 * from the invoice's own inputs and emitted on invoiceAdditionalInfoLiveData. Each use case
 * returns Either, and every Left is logged and turned into Resource.Error.
 */
package kz.calsavo.app.ui.main.payments.invoice.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.model.payments.EditInvoiceParams
import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.ui.main.payments.getKeyForValue
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbGetInvoiceByDeepLinkUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoParams
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.templates.MakePaymentEventData
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import timber.log.Timber

class InvoiceDetailsDeepLinkViewModel(
    private val getAdditionalInfoUseCase: GetAdditionalInfoUseCase,
    private val msbGetInvoiceByDeepLinkUseCase: MsbGetInvoiceByDeepLinkUseCase,
    private val getPaymentTemplateUseCase: GetPaymentTemplateUseCase,
    private val editInvoiceUseCase: EditInvoiceUseCase,
    private val badgeVisibilityManager: PaymentBadgeVisibilityManager,
) : BaseViewModel() {

    /**
     * Mutable event streams stay private and are exposed below only through read-only LiveData
     * views.
     */
    private val _additionalInfoLiveData = SingleLiveEvent<Resource<InvoiceServiceEventData>>()
    private val _invoiceLiveData = SingleLiveEvent<Resource<PaymentInvoiceWithDetailsDTO>>()
    private val _makePaymentEvent = SingleLiveEvent<Resource<MakePaymentEventData>>()

    val invoiceAdditionalInfoLiveData: LiveData<Resource<InvoiceServiceEventData>> = _additionalInfoLiveData
    val invoiceLiveData: LiveData<Resource<PaymentInvoiceWithDetailsDTO>> = _invoiceLiveData
    val makePaymentEvent: LiveData<Resource<MakePaymentEventData>> = _makePaymentEvent

    fun getInvoice(compoundId: String) {
        // Loading is set synchronously, before the coroutine starts, so observers see it at once
        // and the result later replaces it.
        _invoiceLiveData.value = Resource.Loading
        viewModelScope.launch {
            when (val result = msbGetInvoiceByDeepLinkUseCase(compoundId)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _invoiceLiveData.value = Resource.Error(result.a)
                }
                is Either.Right -> _invoiceLiveData.value = Resource.Success(result.b)
            }
        }
    }

    fun onInvoiceClicked(invoice: PaymentInvoiceWithDetailsDTO) {
        // Marking as seen runs in its own coroutine alongside the load below, so a failed seen
        // update does not block the payment flow.
        if (!invoice.isSeen) setInvoiceAsSeen(invoice)
        val templateId = invoice.templateId
        // Both null and empty template ids take the invoice path.
        if (templateId.isNullOrEmpty()) loadAdditionalInfoInvoice(invoice) else loadTemplateById(templateId)
    }

    private fun loadTemplateById(templateId: String) {
        // Loading goes on the same stream that loadAdditionalInfo later fills with Success or
        // Error.
        _makePaymentEvent.value = Resource.Loading
        viewModelScope.launch {
            when (val result = getPaymentTemplateUseCase(templateId)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _makePaymentEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> loadAdditionalInfo(result.b, _makePaymentEvent)
            }
        }
    }

    private fun loadAdditionalInfo(
        template: PaymentTemplateWithDetailsV2DTO,
        liveData: SingleLiveEvent<Resource<MakePaymentEventData>>
    ) {
        // Fails if an input has no matching service field or no key for its value
        val keyAndValues = runCatching {
            // For each input, this finds the service field whose sid equals the input name and
            // maps the name to the key returned by getKeyForValue. A missing field makes first
            // throw, and a null key makes the !! throw. runCatching turns either failure into
            // Resource.Error and returns before any request is sent. With duplicate input names,
            // associate keeps the last one.
            template.inputs.associate {
                it.name to it.value.getKeyForValue(
                    template.serviceWithDetails.serviceFields.first { field -> field.sid == it.name }
                )!!
            }
        }.getOrElse {
            liveData.value = Resource.Error(it)
            return
        }

        val params = GetAdditionalInfoParams(template.serviceWithDetails.id, keyAndValues)

        // The same lookup runs here without a guard and cannot throw, because the pass above has
        // already found a field for every input. Each field copy carries its input's value, in
        // input order.
        val fields = template.inputs.map {
            template.serviceWithDetails.serviceFields.first { field -> field.sid == it.name }
                .copy(value = it.value)
        }

        viewModelScope.launch {
            when (val result = getAdditionalInfoUseCase(params)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    liveData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    // The emitted template is rebuilt with the logo from the fetched service and
                    // with the filled fields, and the fetched service is passed alongside it.
                    liveData.value = Resource.Success(
                        MakePaymentEventData(
                            template = template.copy(
                                serviceWithDetails = template.serviceWithDetails.copy(
                                    logo = result.b.service.logo,
                                    serviceFields = fields
                                )
                            ),
                            serviceWithDetails = result.b
                        )
                    )
                }
            }
        }
    }

    private fun loadAdditionalInfoInvoice(invoice: PaymentInvoiceWithDetailsDTO) {
        val keyAndValues = runCatching {
            // On the invoice path the raw input values are sent as-is, with no key lookup.
            // Duplicate names keep the last value.
            invoice.inputs.associate { it.name to it.value }
        }.getOrElse {
            _additionalInfoLiveData.value = Resource.Error(it)
            return
        }

        val params = GetAdditionalInfoParams(invoice.service.id, keyAndValues)

        viewModelScope.launch {
            when (val result = getAdditionalInfoUseCase(params)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _additionalInfoLiveData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _additionalInfoLiveData.value = Resource.Success(
                        InvoiceServiceEventData(
                            invoice = invoice,
                            serviceWithDetails = result.b
                        )
                    )
                }
            }
        }
    }

    private fun setInvoiceAsSeen(invoice: PaymentInvoiceWithDetailsDTO) {
        // The flag is set locally before the request, so later clicks skip this call even while it
        // is pending. The flag stays true if the edit fails.
        invoice.isSeen = true
        viewModelScope.launch {
            when (val result = editInvoiceUseCase(
                EditInvoiceParams(
                    invoiceId = invoice.id,
                    isSeen = invoice.isSeen
                )
            )) {
                is Either.Right -> badgeVisibilityManager.decreaseInvoiceNotSeenCount()
                is Either.Left -> {
                    // On failure the unseen badge count is left unchanged. It is decreased only on
                    // success.
                    Timber.e(result.a, "Either#onFailure called")
                    Timber.e(result.a, "Update invoice with param isSeen has failed")
                }
            }
        }
    }

    /**
     * Pairs the clicked invoice with the service details fetched for its inputs.
     */
    data class InvoiceServiceEventData(
        val invoice: PaymentInvoiceWithDetailsDTO,
        val serviceWithDetails: ServiceWithDetails,
    )
}
