/*
 * Sends the invoice rename request and publishes its progress to the fragment as Resource values:
 * first Loading, then Error carrying the failure or Success with Unit.
 */
package kz.calsavo.app.ui.main.payments.invoice.rename

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.model.payments.EditInvoiceParams
import kz.calsavo.app.domain.payments.invoice.EditInvoiceUseCase
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import timber.log.Timber

class RenameInvoiceViewModel(
    private val editInvoiceUseCase: EditInvoiceUseCase,
) : BaseViewModel() {

    /**
     * Only this class can change the value; the fragment gets it through the read-only LiveData
     * below.
     */
    private val _editInvoiceLiveData = SingleLiveEvent<Resource<Unit>>()
    val editInvoiceLiveData: LiveData<Resource<Unit>> get() = _editInvoiceLiveData

    /**
     * The coroutine runs in viewModelScope, on the main dispatcher, so setting value directly is
     * allowed; it is cancelled when the view model is cleared.
     */
    fun editInvoice(invoice: PaymentInvoiceWithDetailsDTO): Job = viewModelScope.launch {
        _editInvoiceLiveData.value = Resource.Loading
        // Only the id, the new name and the subscription flag are sent; other invoice fields are
        // ignored.
        val result = editInvoiceUseCase(
            EditInvoiceParams(
                invoiceId = invoice.id,
                name = invoice.name,
                isSubscribedToInvoices = invoice.isSubscribedToInvoices
            )
        )
        if (result is Either.Left) {
            val failure = result.a
            // Only Throwable failures are logged, but every Left is still published as Error.
            if (failure is Throwable) {
                Timber.e(failure, "Either#onFailure called")
            }
            _editInvoiceLiveData.value = Resource.Error(failure)
        }
        if (result is Either.Right) {
            _editInvoiceLiveData.value = Resource.Success(Unit)
        }
    }

}
