/*
 * Runs the SMS-code confirmation step for the loan request identified by requestId. It asks for a
 * code on creation, submits the code the user enters and, once confirmation succeeds, follows the
 * loan's status stream until the loan is issued, declined or reports an error. Screen state goes
 * out through stateLiveData as CreditOtpState values, while otpGeneratedLiveData reports each code
 * request once. Generation and verification keep separate attempt counters, and going past the
 * limit refuses the loan instead of trying again. Progress while processing is read from the
 * current state, raised by one per step and capped at 99.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.loans.forteblack.ConfirmForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.GenerateForteBlackLoanOtpUseCase
import kz.calsavo.app.domain.products.loans.forteblack.LoanOrderStatus
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RefuseForteBlackLoanUseCase
import timber.log.Timber

class CreditOtpViewModel(
    private val requestId: String,
    private val isOnboardingFlow: Boolean,
    private val generateOtpUseCase: GenerateForteBlackLoanOtpUseCase,
    private val refuseLoanUseCase: RefuseForteBlackLoanUseCase,
    private val confirmLoanUseCase: ConfirmForteBlackLoanUseCase,
    private val observeLoanStatusUseCase: ObserveForteBlackLoanStatusUseCase,
    private val takeLoanAnalytics: TakeLoanAnalytics
) : ViewModel() {

    /**
     * One-shot result of each code request: Error carries the failure and Success carries Unit, so
     * repeated observers do not replay an old result.
     */
    private val _otpGeneratedLiveData = SingleLiveEvent<Resource<Unit>>()
    val otpGeneratedLiveData: LiveData<Resource<Unit>> = _otpGeneratedLiveData

    /**
     * Starts in WaitingForOtpInput, so the input is shown before the first code request returns.
     */
    private val _stateLiveData = MutableLiveData<CreditOtpState>(CreditOtpState.WaitingForOtpInput)
    val stateLiveData: LiveData<CreditOtpState> = _stateLiveData

    /**
     * Both counters live as long as the view model and are never reset, so resends and wrong codes
     * add up over the whole screen session.
     */
    private var otpGenerationAttemptsCount = 0
    private var otpVerificationAttemptsCount = 0

    init {
        // The automatic request on creation counts as the first generation attempt, so with a
        // limit of 3 the user gets two resends.
        generateOtp()
    }

    private fun generateOtp() {
        // The counter is raised before the check: calls 1 to 3 reach the network, and the fourth
        // refuses the loan as a non-user action.
        otpGenerationAttemptsCount++
        if (otpGenerationAttemptsCount > MAX_OTP_ATTEMPTS) {
            refuseLoan(false)
            return
        }

        viewModelScope.launch {
            generateOtpUseCase(requestId)
                .onFailure { _otpGeneratedLiveData.value = Resource.Error(it) }
                .onSuccess { _otpGeneratedLiveData.value = Resource.Success(Unit) }
        }
    }

    fun onResendClicked() {
        generateOtp()
    }

    fun onOtpEntered(otp: String) {
        otpVerificationAttemptsCount++
        _stateLiveData.value = CreditOtpState.Processing(1)
        if (otpVerificationAttemptsCount > MAX_OTP_ATTEMPTS) {
            refuseLoan(false)
            return
        }

        viewModelScope.launch {
            confirmLoanUseCase(
                requestId = requestId,
                otp = otp
            ).onSuccess {
                observeStatus()
            }.onFailure {
                // This check uses >= while the earlier one uses >, so the third failed
                // confirmation refuses the loan at once instead of offering another try.
                if (otpVerificationAttemptsCount >= MAX_OTP_ATTEMPTS) {
                    refuseLoan(false)
                } else {
                    // Only the invalid-code API error sends the user back to input. Any other
                    // failure retries with the same code, and that retry counts as another
                    // verification attempt.
                    if ((it as? NetworkException)?.anthillApiError?.code == API_ERROR_INVALID_OTP) {
                        _stateLiveData.value = CreditOtpState.Error(
                            dialogTitle = TextResource.create(R.string.error_occurred),
                            dialogMessage = TextResource.create(R.string.wrong_sms_code_message),
                            retryActionText = TextResource.create(R.string.try_again_action),
                            onRetryClicked = {
                                _stateLiveData.value = CreditOtpState.WaitingForOtpInput
                            }
                        )
                    } else {
                        _stateLiveData.value = CreditOtpState.Error(
                            dialogTitle = TextResource.create(R.string.error_occurred),
                            dialogMessage = TextResource.create(R.string.common_error),
                            retryActionText = TextResource.create(R.string.try_again_action),
                            onRetryClicked = {
                                onOtpEntered(otp)
                            }
                        )
                    }
                }
            }
        }
    }

    fun onRefuseLoanClicked() {
        refuseLoan(true)
    }

    /**
     * isUserAction picks the analytics event and is passed into Refused. Retries keep the same
     * value.
     */
    private fun refuseLoan(isUserAction: Boolean) {
        // When the state is not Processing, progress starts from 0 and shows 1. From
        // Processing(98) or Processing(99) it stays at 99.
        val currentLoadingProgress = getCurrentLoadingProgress() ?: 0
        val finalLoadingProgress = (currentLoadingProgress + 1).coerceAtMost(MAX_PROGRESS_BEFORE_FINISH)
        _stateLiveData.value = CreditOtpState.Processing(finalLoadingProgress)
        viewModelScope.launch {
            refuseLoanUseCase(requestId)
                .onSuccess {
                    _stateLiveData.value = CreditOtpState.Refused(isUserAction)
                    if (isUserAction) {
                        takeLoanAnalytics.onRefuseLoanClicked(isOnboardingFlow)
                    } else {
                        takeLoanAnalytics.onLoanCanceled(isOnboardingFlow)
                    }
                }
                .onFailure {
                    // Shows the server's message when the failure is a NetworkException that
                    // carries one. Otherwise it falls back to the generic error text.
                    _stateLiveData.value = CreditOtpState.Error(
                        dialogTitle = TextResource.create(R.string.error_occurred),
                        dialogMessage = (it as? NetworkException)?.anthillApiError?.message?.let { anthillError ->
                            TextResource.create(anthillError)
                        } ?: TextResource.create(R.string.common_error),
                        retryActionText = TextResource.create(R.string.try_again_action),
                        onRetryClicked = {
                            refuseLoan(isUserAction)
                        }
                    )
                }
        }
    }

    private fun observeStatus() {
        viewModelScope.launch {
            // Each Processing emission raises progress by one, for example 2 to 3 to 4. Retrying
            // after an Error calls observeStatus again, which launches a new collection.
            observeLoanStatusUseCase(requestId).collect {
                when (it) {
                    is LoanOrderStatus.Processing -> {
                        val currentLoadingProgress = getCurrentLoadingProgress() ?: 0
                        val finalLoadingProgress = (currentLoadingProgress + 1).coerceAtMost(MAX_PROGRESS_BEFORE_FINISH)
                        _stateLiveData.value = CreditOtpState.Processing(progress = finalLoadingProgress)
                    }
                    is LoanOrderStatus.Error -> {
                        _stateLiveData.value = CreditOtpState.Error(
                            dialogTitle = TextResource.create(R.string.error_occurred),
                            dialogMessage = TextResource.create(it.message),
                            retryActionText = TextResource.create(R.string.try_again_action),
                            onRetryClicked = {
                                observeStatus()
                            }
                        )
                    }
                    is LoanOrderStatus.Declined -> {
                        _stateLiveData.value = CreditOtpState.Declined
                    }
                    is LoanOrderStatus.Issued -> {
                        takeLoanAnalytics.onLoanGranted(isOnboardingFlow)
                        // The IIN read from ProfileStorage is sent along with the granted event.
                        takeLoanAnalytics.onLoanGrantedAppsFlyer(ProfileStorage.getIin(), isOnboardingFlow)
                        // Either amount is null when the matching credit data is absent from the
                        // Issued status.
                        _stateLiveData.value = CreditOtpState.Granted(
                            cardCreditAmount = it.cardCreditData?.amount,
                            cashCreditAmount = it.cashCreditData?.amount
                        )
                    }
                    else -> {
                        // Statuses not matched above are only logged, and the current state is
                        // left as it is.
                        Timber.e(IllegalArgumentException("Status is not handled: $it"))
                    }
                }
            }
        }
    }

    /**
     * Returns null whenever the state is not Processing. Callers treat that as 0.
     */
    private fun getCurrentLoadingProgress() = (_stateLiveData.value as? CreditOtpState.Processing)?.progress

    private companion object {
        private const val MAX_OTP_ATTEMPTS = 3
        private const val MAX_PROGRESS_BEFORE_FINISH = 99
        /**
         * Compared verbatim with anthillApiError.code on a failed confirmation.
         */
        private const val API_ERROR_INVALID_OTP = "ANTHILL.40059604"
    }
}
