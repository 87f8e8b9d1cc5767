/*
 * Loads extra details for a complex payment service from the user's filled-in fields and publishes
 * them as a Resource. Loading is posted first, then the request runs in viewModelScope, and either
 * Success or Error follows on the same LiveData.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.ui.main.payments.getValue
import timber.log.Timber

class PrepareComplexServiceViewModel(
    private val additionalInfoUseCase: GetAdditionalInfoUseCase
) : ViewModel() {

    private val _serviceLiveData = SingleLiveEvent<Resource<ServiceWithDetails>>()
    /**
     * Read-only view of the private event, so only this class can post states.
     */
    val serviceLiveData: LiveData<Resource<ServiceWithDetails>> get() = _serviceLiveData

    fun getAdditionalInfo(serviceId: String,serviceFields: List<ServiceField>) {
        // Set before launching so observers see Loading before any result.
        _serviceLiveData.value = Resource.Loading
        viewModelScope.launch {
            // Fields with a null value are dropped, and a repeated sid keeps its last value
            // because toMap overwrites earlier keys.
            val keyAndValues = serviceFields
                .filter { it.value != null }
                .map { it.sid to it.getValue()!! }
                .toMap()

            val params = GetAdditionalInfoParams(id = serviceId , keyAndValues = keyAndValues)
            val result = additionalInfoUseCase(params)

            if (result is Either.Right) {
                _serviceLiveData.value = Resource.Success(result.b)
            }

            // The Left throwable is logged and passed on inside Resource.Error.
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _serviceLiveData.value = Resource.Error(result.a)
            }
        }
    }

}
