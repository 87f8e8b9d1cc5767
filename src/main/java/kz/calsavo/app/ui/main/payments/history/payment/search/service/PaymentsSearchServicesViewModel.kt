package kz.calsavo.app.ui.main.payments.history.payment.search.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import timber.log.Timber

class PaymentsSearchServicesViewModel(
    private val searchServicesUseCase: SearchServicesUseCase,
) : ViewModel() {

    private val _servicesSearchLiveData = MutableLiveData<Resource<List<PreloadedService>>>()
    val servicesSearchLiveData: LiveData<Resource<List<PreloadedService>>>
        get() = _servicesSearchLiveData

    private var searchJob: Job? = null

    /**
     * Each call starts its own coroutine and cancels the previous search. LiveData is set
     * on the main dispatcher of viewModelScope, so setValue is legal here.
     */
    fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val result = searchServicesUseCase(query)
            // apiCall turns a cancellation into Left, so a cancelled search stops here.
            ensureActive()
            // Left becomes Resource.Error and Right becomes Resource.Success. An empty result is
            // still Success.
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _servicesSearchLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _servicesSearchLiveData.value = Resource.Success(result.b)
            }
        }
    }

}
