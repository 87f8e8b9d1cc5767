/*
 * Prepares a service's fields and fetches its account balance, posting Loading and then Success or
 * Error to a single-event LiveData. The fields are changed in place before the request: the phone
 * number field goes through PhoneNumberParser and DATE fields are rewritten from dd.MM.yyyy to ISO
 * with time zone, so the use case reads the already normalized values.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.amountable

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PhoneNumberParser
import timber.log.Timber
import java.util.Date
import java.util.IdentityHashMap

class AmountableServiceViewModel(
    private val serviceAccountBalanceUseCase: ServiceAccountBalanceUseCase
) : ViewModel() {

    private val _balanceLiveData = SingleLiveEvent<Resource<ServiceAccountBalance>>()
    val balanceLiveData: LiveData<Resource<ServiceAccountBalance>> get() = _balanceLiveData

    /**
     * Keyed by field object identity, not equality, and holds the value this class last wrote, so
     * a field is converted again only if its value changed after that.
     */
    private val convertedDates = IdentityHashMap<Any, String?>()

    fun getServiceAccountBalance(service: Service) {
        // Set before the launch, so observers see Loading before any field work or request runs.
        _balanceLiveData.value = Resource.Loading
        viewModelScope.launch {
            service.serviceFields.forEach {
                // A null phone number is parsed as an empty string.
                if (it.sid == "phoneNumber") it.value = PhoneNumberParser.parse(it.value ?: "")
                if (it.fieldType == ServiceFieldType.DATE &&
                    !(convertedDates.containsKey(it) && convertedDates[it] == it.value)
                ) {
                    // Dates arrive as dd.MM.yyyy and are sent as ISO with time zone; an empty or
                    // unparsable value falls back to the current date. Values already converted
                    // here are kept as they are.
                    it.value = DateUtils.formatToISOWithTimeZone(
                        DateUtils.parse(
                            it.value ?: "",
                            "dd.MM.yyyy"
                        ) ?: Date()
                    )
                    convertedDates[it] = it.value
                }
            }
            when (val result = serviceAccountBalanceUseCase(service)) {
                is Either.Right -> _balanceLiveData.value = Resource.Success(result.b)
                is Either.Left -> {
                    // A failure is logged and also delivered to observers.
                    Timber.e(result.a, "Either#onFailure called")
                    _balanceLiveData.value = Resource.Error(result.a)
                }
            }
        }
    }
}
