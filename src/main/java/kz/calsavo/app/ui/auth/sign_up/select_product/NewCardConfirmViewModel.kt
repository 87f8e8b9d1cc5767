/*
 * Backs the card confirmation screen: it requests an OTP, reissues an existing card or issues a
 * plastic card, and reports each outcome through its own LiveData of Resource states. OTP
 * generation goes through a callback-style use case. The two card operations run as coroutines in
 * viewModelScope, so they are cancelled when the ViewModel is cleared. The screen observes the
 * three public LiveData and calls the matching method, and no method reads state written by
 * another.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.products.ReissueCardUseCase
import kz.calsavo.app.entity.Address
import kz.calsavo.app.ui.products.issue.card.usecase.IssuePlasticCardUseCase
import timber.log.Timber

class NewCardConfirmViewModel(
  private val generateOtpUseCase: GenerateOtpUseCase,
  private val reissueCardUseCase: ReissueCardUseCase,
  private val issuePlasticCardUseCase: IssuePlasticCardUseCase,
  private val issueCardAnalytics: IssueCardAnalytics,
) : ViewModel() {

  private val _otpLiveData: MutableLiveData<Resource<Unit>> = MutableLiveData()
  val otpLiveData: LiveData<Resource<Unit>> = _otpLiveData

  private val _issueCardStateLiveData: MutableLiveData<Resource<Unit>> = MutableLiveData()
  val issueCardStateLiveData: LiveData<Resource<Unit>> = _issueCardStateLiveData

  private val _reIssueCardLiveData = MutableLiveData<Resource<ReissueCardUseCase.ReissueState>>()
  val reIssueCardLiveData: LiveData<Resource<ReissueCardUseCase.ReissueState>> = _reIssueCardLiveData

  /**
   * Loading is set synchronously before the call, so observers see it before any result. The
   * callback sends a Left to onGenerateOtpError and turns a Right into Success(Unit), ignoring the
   * right value.
   */
  fun generateOtp(scope: List<String>) {
    _otpLiveData.value = Resource.Loading
    generateOtpUseCase(GenerateOtpUseCase.Params(scope = scope)) {
      it.either(::onGenerateOtpError, { onGenerateOtpSuccess() })
    }
  }

  private fun onGenerateOtpError(throwable: Throwable) {
    _otpLiveData.value = Resource.Error(throwable)
    Timber.e(throwable)
  }

  private fun onGenerateOtpSuccess() {
    _otpLiveData.value = Resource.Success(Unit)
  }

  /**
   * Unlike the other two operations, no Loading state is posted first. The LiveData changes only
   * when the flow emits, with each emission replacing the previous Success, or when building or
   * collecting the flow throws, which becomes Error.
   */
  fun reissueCard(cardId: String, branchCode: String?, deliveryAddress: Address?) {
    viewModelScope.launch {
      try {
        reissueCardUseCase(cardId, branchCode, deliveryAddress)
          .collect {
            _reIssueCardLiveData.value = Resource.Success(it)
          }
      } catch (e: Exception) {
        Timber.e(e)
        _reIssueCardLiveData.value = Resource.Error(e)
      }
    }
  }

  /**
   * Loading is set inside the coroutine, just before the suspend call. Two separate type checks
   * then post Error with the Left value, or Success(Unit) for a Right.
   */
  fun issuePlasticCard(cardExternalId: String, branchCode: String?, address: Address?) {
    viewModelScope.launch {

      _issueCardStateLiveData.value = Resource.Loading
      val result = issuePlasticCardUseCase(cardExternalId, branchCode, address)
      if (result is Either.Left) {
        val failure = result.a
        if (failure is Throwable) {
          Timber.e(failure, "Either#onFailure called")
        }
        Timber.e(failure)
        _issueCardStateLiveData.value = Resource.Error(failure)
      }
      if (result is Either.Right) {
        _issueCardStateLiveData.value = Resource.Success(Unit)
      }
    }
  }

  /**
   * Only the OTP use case is released here; the card operations depend on viewModelScope, which is
   * cancelled on clearing.
   */
  override fun onCleared() {
    generateOtpUseCase.dispose()
  }

  /**
   * Only forwards the three values to analytics; it does not start issuing a card.
   */
  fun onCardConfirmClicked(isOnboardingFlow: Boolean, branchCode: String?, cardType: String?) {
    issueCardAnalytics.onCardPickUp(isOnboardingFlow, branchCode, cardType)
  }
}
