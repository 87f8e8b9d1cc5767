/*
 * Drives loan repayment confirmation in two steps: a confirm click checks the terms flag and
 * requests a one-time password, and a later call to onOtpConfirmSuccess confirms the repayment by
 * its id. Results reach the screen through two single-shot live events, one for the OTP request
 * and one for the confirmation outcome. The view model does not check that an OTP succeeded before
 * onOtpConfirmSuccess runs, so the caller decides that order.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.product.loan.ConfirmRepaymentV3Request
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.ConfirmRepaymentV3UseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType
import timber.log.Timber

class RepaymentConfirmViewModel(
    private val repaymentConfirmDTO: RepaymentConfirmDTO,
    private val confirmRepaymentV3UseCase: ConfirmRepaymentV3UseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    internal val tokenProvider: TokenProvider
) : ViewModel() {

    /**
     * Internal rather than private, so code in the same module can post OTP results; the screen
     * reads them through generateOtpEvent.
     */
    internal val _generateOtpEvent =
        SingleLiveEvent<Resource<OtpData>>()
    val generateOtpEvent: LiveData<Resource<OtpData>>
        get() = _generateOtpEvent

    private val _confirmRepaymentEvent: SingleLiveEvent<ConfirmRepaymentEvent> = SingleLiveEvent()
    val confirmRepaymentEvent: LiveData<ConfirmRepaymentEvent>
        get() = _confirmRepaymentEvent

    /**
     * Unaccepted terms return before any OTP request, so no loading state is posted in that case.
     */
    fun onConfirmClicked(isTermsAccepted: Boolean) {
        if (!isTermsAccepted) {
            _confirmRepaymentEvent.value = ConfirmRepaymentEvent.TermsNotAcceptedError
            return
        }
        // The same username and LOAN_REPAYMENT code sent in the request are copied into OtpData on
        // success.
        val params = GenerateOtpUseCase.Params(tokenProvider.username, listOf("LOAN_REPAYMENT"))

        _generateOtpEvent.value = Resource.Loading
        // The left branch posts the error, while the right branch ignores the response value and
        // builds OtpData from local values only.
        generateOtpUseCase(params) { result ->
            result.either(fnL = {
                _generateOtpEvent.value = Resource.Error(it)
                it
            }) {
                _generateOtpEvent.value = Resource.Success(OtpData(tokenProvider.username, "LOAN_REPAYMENT"))
            }
        }
    }

    /**
     * Posts Loading right away, then runs the confirmation in viewModelScope; the returned Job is
     * cancelled when the view model is cleared.
     */
    fun onOtpConfirmSuccess(): Job = with(repaymentConfirmDTO) {
        val request = ConfirmRepaymentV3Request(loanRepaymentId)
        _confirmRepaymentEvent.value = ConfirmRepaymentEvent.Loading

        viewModelScope.launch {
            val result = confirmRepaymentV3UseCase(request)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _confirmRepaymentEvent.value = ConfirmRepaymentEvent.Error(result.a)
            }
            if (result is Either.Right) {
                // The success message depends only on the DTO's repayment type, and the amount
                // shown is the DTO's balance rendered as text, not a value from the response.
                val textStringRes = when (repaymentType) {
                    RepaymentType.PARTIAL_REPAYMENT -> R.string.accepted_for_partial_repayment
                    RepaymentType.FULL_REPAYMENT -> R.string.accepted_for_full_repayment
                }

                _confirmRepaymentEvent.value =
                    ConfirmRepaymentEvent.Data(textStringRes, repaymentBalance.toSpan().toString())
            }
        }
    }

    /**
     * Disposes the OTP use case, whose callback-based call is started outside viewModelScope here.
     */
    override fun onCleared() {
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
