/*
 * Backs an agreement screen: it loads an agreement, sends an agreement id through a second use
 * case, and requests a one-time password for a phone number through a third. Each action first
 * posts Resource.Loading to its own LiveData. The use case callback's either then routes a
 * throwable to Resource.Error and a result to Resource.Success. The three streams never touch each
 * other, and observers read them through getters that return the same mutable objects. Clearing
 * the ViewModel disposes all three use cases.
 */
package kz.calsavo.app.ui.exchange.agreement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.exchange.agreement.usecases.AgreementResult
import kz.calsavo.app.ui.exchange.agreement.usecases.GetAgreementUseCase
import kz.calsavo.app.ui.exchange.agreement.usecases.SetAgreement
import kz.calsavo.app.ui.exchange.agreement.usecases.SetAgreementUseCase

class ExchangeAgreementViewModel(
    private val getAgreementUseCase: GetAgreementUseCase,
    private val setAgreementUseCase: SetAgreementUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
): ViewModel() {

    private val _getAgreementLiveData = MutableLiveData<Resource<AgreementResult>>()
    val getAgreementLiveData: MutableLiveData<Resource<AgreementResult>> get() = _getAgreementLiveData

    private val _setAgreementLiveData = MutableLiveData<Resource<SetAgreement>>()
    val setAgreementLiveData: MutableLiveData<Resource<SetAgreement>> get() = _setAgreementLiveData

    private val _generateOTPLiveData = MutableLiveData<Resource<Unit?>>()
    val generateOTPLiveData: MutableLiveData<Resource<Unit?>> get() = _generateOTPLiveData

    fun getAgreement() {
        // Loading is posted before the use case runs, so observers see the pending state first.
        // Assigning value requires the main thread, so the use case callback must also arrive
        // there.
        _getAgreementLiveData.value = Resource.Loading
        getAgreementUseCase.invoke {
            // either takes the failure handler first and the success handler second.
            it.either(::onGetAgreementError, ::onGetAgreementResult)
        }
    }

    private fun onGetAgreementResult(result: AgreementResult) {
        _getAgreementLiveData.value = Resource.Success(result)
    }

    private fun onGetAgreementError(throwable: Throwable) {
        _getAgreementLiveData.value = Resource.Error(throwable)
    }

    fun setAgreement(agreementId: Int) {
        _setAgreementLiveData.value = Resource.Loading
        setAgreementUseCase(agreementId) {
            it.either(::onSetAgreementError, ::onSetAgreementResult)
        }
    }

    fun generateOtp(phone: String, scope: List<String>) {
        _generateOTPLiveData.value = Resource.Loading
        // The success lambda ignores the use case result and only signals completion.
        generateOtpUseCase(GenerateOtpUseCase.Params(phone, scope)) { result ->
            result.either(::onGenerateOTPError, { onGenerateOtpSuccess() })
        }
    }

    /**
     * Releases the use cases together with this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        getAgreementUseCase.dispose()
        setAgreementUseCase.dispose()
        generateOtpUseCase.dispose()
    }

    private fun onSetAgreementError(throwable: Throwable) {
        _setAgreementLiveData.value = Resource.Error(throwable)
    }

    private fun onGenerateOTPError(throwable: Throwable) {
        _generateOTPLiveData.value = Resource.Error(throwable)
    }

    private fun onSetAgreementResult(result: SetAgreement) {
        _setAgreementLiveData.value = Resource.Success(result)
    }

    private fun onGenerateOtpSuccess() {
        // Success carries null, so observers should treat it as a completion flag, not as data.
        _generateOTPLiveData.value = Resource.Success(null)
    }
}
