/*
 * Loads the service with sid "FORTEMOBILE" and publishes it to the screen as a Resource. A button
 * click starts the request, which first emits Loading. The use case then runs on the IO context
 * inside viewModelScope. Its Either result becomes Error, or becomes Success after every field is
 * locked and the phone number is filled from the ForteMobile product id.
 */
package kz.calsavo.app.ui.main.payments.makePayment.forteMobile

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.forteMobile.usecase.GetServiceBySidUseCase

class ForteMobilePaymentViewModel(
    private val contextProvider: CoroutineContextProvider,
    private val getServiceBySidUseCase: GetServiceBySidUseCase,
    private val forteMobile: ForteMobile
) : ViewModel() {

    private val _forteMobileService = MutableLiveData<Resource<Service>>()
    val forteMobileService: LiveData<Resource<Service>> by lazy { _forteMobileService }

    fun onButtonClicked() {
        getServiceBySid()
    }

    private fun getServiceBySid() {
        // Set synchronously before launching, so observers see Loading before any result arrives.
        _forteMobileService.value = Resource.Loading
        viewModelScope.launch {
            // The left branch carries the failure and the right branch the loaded service; both
            // assign on viewModelScope's main dispatcher, as LiveData.value requires.
            getForteMobileService().either(
                { _forteMobileService.value = Resource.Error(it) },
                {
                    val service = mapToForteMobileService(it)
                    _forteMobileService.value = Resource.Success(service)
                }
            )
        }
    }

    private suspend fun getForteMobileService(): Either<Throwable, Service> =
        withContext(contextProvider.io) {
            getServiceBySidUseCase("FORTEMOBILE")
        }

    // Locks every field and prefills the phone number from the product id
    @VisibleForTesting
    fun mapToForteMobileService(service: Service): Service {
        // Parsed once and reused for each field.
        val phoneNumber = forteMobile.productId.parsePhoneNumber()

        return service.copy(
            serviceFields = service.serviceFields.map {
                // apply changes each field object in place and returns it, so the fields of the
                // passed-in service carry the same edits.
                it.apply {
                    editable = false
                    description = ""

                    // Only fields whose sid matches get a value; the others keep theirs.
                    if (it.sid == "phoneNumber") value = phoneNumber
                }
            }
        )
    }
}
