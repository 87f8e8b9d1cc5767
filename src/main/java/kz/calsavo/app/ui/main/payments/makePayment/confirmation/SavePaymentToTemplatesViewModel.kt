/*
 * Saves a payment as a template and reports progress through one LiveData stream. savePayment
 * emits Loading, calls the create-template use case, and then emits either Error with its
 * exception or Success. After a success it also starts a templates refresh.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.ui.main.payments.templates.settings.CreatePaymentTemplateParams
import kz.calsavo.app.ui.main.payments.templates.settings.CreatePaymentTemplateUseCase

class SavePaymentToTemplatesViewModel(
    private val createPaymentTemplateUseCase: CreatePaymentTemplateUseCase,
    private val fetchPaymentsTemplatesUseCase: FetchPaymentsTemplatesUseCase
) : ViewModel() {

    val savePaymentEvent: LiveData<Resource<Unit>> get() = _savePaymentEvent
    private val _savePaymentEvent = SingleLiveEvent<Resource<Unit>>()

    fun savePayment(paymentId: String, templateName: String) {
        // Loading is set synchronously before the use case runs, so the fragment shows its loader
        // at once.
        _savePaymentEvent.value = Resource.Loading
        val params = CreatePaymentTemplateParams(paymentId, templateName)
        createPaymentTemplateUseCase(params) {
            it.either(
                { exception -> _savePaymentEvent.value = Resource.Error(exception) },
                {
                    // The templates refresh is started in viewModelScope and not awaited. Success
                    // is therefore posted right away and does not depend on whether the refresh
                    // finishes or fails.
                    viewModelScope.launch {
                        fetchPaymentsTemplatesUseCase(false)
                    }
                    _savePaymentEvent.value = Resource.Success(Unit)
                }
            )
        }
    }
}
