/*
 * Loads the loan contract file for one request and lets the user refuse the loan, publishing each
 * outcome as a Resource through LiveData. Loading begins when the model is created and runs again
 * on retry. A refusal posts Loading first, then Error or Success once the use case returns. The
 * refusal analytics event is recorded only on success.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_contract

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.launch

import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.loans.forteblack.GetForteBlackLoanContractUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RefuseForteBlackLoanUseCase

import timber.log.Timber

class CreditContractViewModel(
    private val requestId: String,
    private val isOnboardingFlow: Boolean,
    private val getContractUseCase: GetForteBlackLoanContractUseCase,
    private val refuseLoanUseCase: RefuseForteBlackLoanUseCase,
    private val takeLoanAnalytics: TakeLoanAnalytics
) : ViewModel() {

  /**
   * Starts as Loading so observers show progress before the first result arrives. Success carries
   * the contract File.
   */
  private val _contractLiveData = MutableLiveData<Resource<File>>(Resource.Loading)
  val contractLiveData: LiveData<Resource<File>> = _contractLiveData

  private val _refuseLiveEvent = SingleLiveEvent<Resource<Unit>>()
  val refuseLiveData: LiveData<Resource<Unit>> = _refuseLiveEvent

  /**
   * The fetch starts on construction, so the screen never has to trigger the first load itself.
   */
  init {
    loadContract()
  }

  fun onRetryClicked() {
    loadContract()
  }

  fun onRefuseClicked() {
    // Loading is set synchronously before the coroutine launches, so the UI reflects the request
    // at once.
    _refuseLiveEvent.value = Resource.Loading
    viewModelScope.launch {
      when (val result = refuseLoanUseCase(requestId)) {
        is Either.Left -> {
          val error = result.a
          // The Left value may not be a Throwable. It is logged only when it is one, but it is
          // passed to Error either way.
          if (error is Throwable) {
            Timber.e(error, "Either#onFailure called")
          }
          _refuseLiveEvent.value = Resource.Error(error)
        }
        is Either.Right -> {
          // Analytics fire only after a successful refusal, and a failed refusal records nothing.
          takeLoanAnalytics.onLoanContractRefused(isOnboardingFlow)
          _refuseLiveEvent.value = Resource.Success(Unit)
        }
      }
    }
  }

  private fun loadContract() {
    _contractLiveData.value = Resource.Loading
    viewModelScope.launch {
      when (val result = getContractUseCase(requestId)) {
        is Either.Left -> {
          val error = result.a
          if (error is Throwable) {
            Timber.e(error, "Either#onFailure called")
          }
          _contractLiveData.value = Resource.Error(error)
        }
        is Either.Right -> {
          _contractLiveData.value = Resource.Success(result.b)
        }
      }
    }
  }

  /**
   * Only records the sign-click analytics event. The actual navigation to the OTP screen happens
   * elsewhere.
   */
  fun onNavigateOtpScreen() = takeLoanAnalytics.onSignLoanClicked(isOnboardingFlow)
}
