/*
 * Loads one loan debt certificate through the use case inside viewModelScope and publishes the
 * progress as Resource values: first Loading, then either Success with the Either's right value or
 * Error with its left throwable.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.ui.products.certificate.data.LoanDebtCertDetails
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanDebtCertDetailsUseCase

import timber.log.Timber

class LoanDebtCertDetailsViewModel(
    private val getLoanDebtCertDetailsUseCase: GetLoanDebtCertDetailsUseCase
) : ViewModel() {
    private val _loanCertDetailsLiveData = SingleLiveEvent<Resource<LoanDebtCertDetails>>()
    val loanCertDetailsLiveData: LiveData<Resource<LoanDebtCertDetails>>
        get() = _loanCertDetailsLiveData

    fun loadLoanCertDetails(certId: String) {
        viewModelScope.launch {
            _loanCertDetailsLiveData.value = Resource.Loading
            Timber.d("loadLoanCertDetails $certId")
            // The use case call suspends until it returns an Either: Right carries the details and
            // Left carries the failure.
            when (val result = getLoanDebtCertDetailsUseCase(certId)) {
                is Either.Right -> {
                    _loanCertDetailsLiveData.value = Resource.Success(result.b)
                }
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    // fillInStackTrace records the current stack into the same throwable and
                    // returns it, so the Error carries the stack from this point.
                    val throwable = result.a.fillInStackTrace()
                    _loanCertDetailsLiveData.value = Resource.Error(throwable)
                }
            }
        }
    }
}
