/*
 * Loads the user's agreement status through GetAgreementUseCase and publishes it to the activity
 * as a Resource over LiveData. Each request emits Loading first, then either Error or Success.
 */
package kz.calsavo.app.ui.exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.exchange.agreement.usecases.AgreementResult
import kz.calsavo.app.ui.exchange.agreement.usecases.GetAgreementUseCase

class ExchangeActivityViewModel(
    private val getAgreementUseCase: GetAgreementUseCase
) : ViewModel() {

    private val _agreementLiveData = MutableLiveData<Resource<AgreementResult>>()
    val agreementLiveData: LiveData<Resource<AgreementResult>>
        get() = _agreementLiveData

    /**
     * Loading is set before the use case runs, so observers show the loader immediately; either
     * sends failures to onError and results to onAgreementResult.
     */
    fun getAgreement() {
        _agreementLiveData.value = Resource.Loading
        getAgreementUseCase() {
            it.either(::onError, ::onAgreementResult)
        }
    }

    private fun onError(failure: Throwable) {
        _agreementLiveData.value = Resource.Error(failure)
    }

    private fun onAgreementResult(agreementResult: AgreementResult) {
        _agreementLiveData.value = Resource.Success(agreementResult)
    }

}
