/*
 * Drives a loan questionnaire screen: it validates nine form values, sends the loan request, then
 * follows the request's status stream until a decision arrives. All screen state goes out through
 * stateLiveData, which moves from WaitingForUserInputState to WaitingForDecisionState and then to
 * ErrorState or back to the form. A separate approvedEvent reports the outcome: Success with the
 * request id, or Empty after a decline. The request id is kept in the SavedStateHandle, so a view
 * model built again after process recreation resumes observing the status instead of showing the
 * form.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.domain.products.loans.forteblack.LoanOrderStatus
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RequestForteBlackLoanUseCase
import kz.calsavo.app.entity.EducationType
import timber.log.Timber

class LoanQuestionnaireViewModel(
    private val isOnboardingFlow: Boolean,
    private val creditRequestType: CreditRequestType,
    private val savedStateHandle: SavedStateHandle,
    private val requestForteBlackLoanUseCase: RequestForteBlackLoanUseCase,
    private val observeForteBlackLoanStatusUseCase: ObserveForteBlackLoanStatusUseCase,
    private val takeLoanAnalytics: TakeLoanAnalytics
) : ViewModel() {

    /**
     * The last form snapshot, with values and per-field errors, kept so the screen can return to
     * the same form after approval.
     */
    private var userInputState = WaitingForUserInputState.empty()
    private val _approvedEvent = SingleLiveEvent<Resource<String>>()
    val approvedEvent: LiveData<Resource<String>> = _approvedEvent

    /**
     * Starts in the form state; the init block below may replace this before any observer
     * attaches.
     */
    private val _stateLiveData = MutableLiveData<QuestionnaireState>(userInputState)
    val stateLiveData: LiveData<QuestionnaireState> = _stateLiveData.also {
        // Resume observing a request that was already sent before the process was recreated
        if (savedStateHandle.contains(REQUEST_ID_KEY)) {
            savedStateHandle.get<String>(REQUEST_ID_KEY)?.let { requestId ->
                _stateLiveData.value = WaitingForDecisionState(progress = 20)
                viewModelScope.launch {
                    observeRequestLoanStatus(requestId)
                }
            }
        }
    }

    fun onContinueClicked(
        incomeValue: String,
        educationValue: EducationType?,
        aspReceiverValue: Boolean,
        firstPersonNameValue: String,
        firstPersonLastNameValue: String,
        firstPersonPhoneNumberValue: String,
        secondPersonNameValue: String,
        secondPersonLastNameValue: String,
        secondPersonPhoneNumberValue: String
    ) {
        // Ignores clicks while a request is pending or an error is shown, so repeated taps do not
        // send a second request.
        if (_stateLiveData.value !is WaitingForUserInputState) return

        fun errorIfEmpty(error: TextResource, value: String) = if (value.isBlank()) error else null

        val fillRequiredError = TextResource.create(R.string.questionnaire_loan_required_field)
        val contactsEqual = TextResource.create(R.string.questionnaire_loan_contacts_equal)
        // True only when both contacts have the same non-blank first and last name, in which case
        // both first-name fields get the "contacts equal" error.
        val firstPersonNamesEqual =
            firstPersonNameValue.isNotBlank() && firstPersonNameValue == secondPersonNameValue &&
                    firstPersonLastNameValue.isNotBlank() && firstPersonLastNameValue == secondPersonLastNameValue

        // Rebuilds every field on each click: a required-field error wins over the equality check
        // because of the elvis order.
        userInputState = WaitingForUserInputState(
            QuestionnaireFieldState(
                value = incomeValue,
                error = errorIfEmpty(fillRequiredError, incomeValue)
            ),
            QuestionnaireFieldState(
                value = educationValue,
                error = if (educationValue == null) fillRequiredError else null
            ),
            QuestionnaireFieldState(value = aspReceiverValue),
            QuestionnaireFieldState(
                value = firstPersonNameValue,
                error = errorIfEmpty(fillRequiredError, firstPersonNameValue)
                    ?: if (firstPersonNamesEqual) contactsEqual else null
            ),
            QuestionnaireFieldState(
                value = firstPersonLastNameValue,
                error = errorIfEmpty(fillRequiredError, firstPersonLastNameValue)
            ),
            QuestionnaireFieldState(
                value = firstPersonPhoneNumberValue,
                error = validatePhoneNumber(firstPersonPhoneNumberValue, secondPersonPhoneNumberValue)
            ),
            QuestionnaireFieldState(
                value = secondPersonNameValue,
                error = errorIfEmpty(fillRequiredError, secondPersonNameValue)
                    ?: if (firstPersonNamesEqual) contactsEqual else null
            ),
            QuestionnaireFieldState(
                value = secondPersonLastNameValue,
                error = errorIfEmpty(fillRequiredError, secondPersonLastNameValue)
            ),
            QuestionnaireFieldState(
                value = secondPersonPhoneNumberValue,
                error = validatePhoneNumber(secondPersonPhoneNumberValue, firstPersonPhoneNumberValue)
            )
        )
        // Published before the validity check, so errors show even when no request follows.
        _stateLiveData.value = userInputState

        // When every field is valid, educationValue has passed its null check, so checkNotNull
        // does not throw here.
        if (userInputState.allFieldsValid()) {
            requestLoan(
                incomeValue = incomeValue,
                educationValue = checkNotNull(educationValue),
                aspReceiverValue = aspReceiverValue,
                firstPersonNameValue = firstPersonNameValue,
                firstPersonLastNameValue = firstPersonLastNameValue,
                firstPersonPhoneNumberValue = firstPersonPhoneNumberValue,
                secondPersonNameValue = secondPersonNameValue,
                secondPersonLastNameValue = secondPersonLastNameValue,
                secondPersonPhoneNumberValue = secondPersonPhoneNumberValue
            )
        }
    }

    /**
     * Checks run in order: blank, then too short, then equal to the other contact's phone. Two
     * blank phones therefore both get "enter phone", not "phones equal".
     */
    private fun validatePhoneNumber(enteredPhone: String, secondPhone: String): TextResource? {
        val phone = enteredPhone.parsePhoneNumber()
        return when {
            enteredPhone.isBlank() -> TextResource.create(R.string.enter_phone)
            // Length is measured on the parsed number, so formatting characters that
            // parsePhoneNumber drops do not count toward the 10.
            phone.length < 10 -> TextResource.create(R.string.length_phone)
            // Compares the raw entered text, so the same number typed with different formatting
            // does not match here.
            enteredPhone == secondPhone -> TextResource.create(R.string.questionnaire_loan_phones_equal)
            else -> null
        }
    }

    /**
     * Also serves as the retry action of its own error state, reusing the captured values without
     * validating them again.
     */
    private fun requestLoan(
        incomeValue: String,
        educationValue: EducationType,
        aspReceiverValue: Boolean,
        firstPersonNameValue: String,
        firstPersonLastNameValue: String,
        firstPersonPhoneNumberValue: String,
        secondPersonNameValue: String,
        secondPersonLastNameValue: String,
        secondPersonPhoneNumberValue: String
    ) {
        // Progress scale used by this class: 10 when sending, 20 once the request id exists, plus
        // 1 per status received, 99 on approval.
        _stateLiveData.value = WaitingForDecisionState(progress = 10)
        viewModelScope.launch {
            try {
                // incomeValue.toInt() runs inside the try, so non-numeric or overflowing income
                // ends in the catch like a network failure.
                val requestId = requestForteBlackLoanUseCase(
                    creditRequestType = creditRequestType,
                    monthlyIncome = incomeValue.toInt(),
                    educationType = educationValue,
                    isAspReceiver = aspReceiverValue,
                    firstContact = RequestForteBlackLoanUseCase.Contact(
                        firstName = firstPersonNameValue,
                        lastName = firstPersonLastNameValue,
                        phoneNumber = firstPersonPhoneNumberValue
                    ),
                    secondContact = RequestForteBlackLoanUseCase.Contact(
                        firstName = secondPersonNameValue,
                        lastName = secondPersonLastNameValue,
                        phoneNumber = secondPersonPhoneNumberValue
                    ),
                )
                takeLoanAnalytics.onLoanQuestionnaireSend(incomeValue, educationValue.name, isOnboardingFlow)
                // Stored before observing so a recreated view model finds the id in the init block
                // and resumes without sending again.
                savedStateHandle[REQUEST_ID_KEY] = requestId
                _stateLiveData.value = WaitingForDecisionState(progress = 20)
                observeRequestLoanStatus(requestId)
            } catch (e: Exception) {
                // Any failure ends in an ErrorState whose retry resends the same request.
                Timber.e(e)
                _stateLiveData.value = ErrorState(
                    title = TextResource.create(R.string.error_occurred),
                    message = getUserMessage(e),
                    actionText = TextResource.create(R.string.retry),
                    action = {
                        requestLoan(
                            incomeValue = incomeValue,
                            educationValue = educationValue,
                            aspReceiverValue = aspReceiverValue,
                            firstPersonNameValue = firstPersonNameValue,
                            firstPersonLastNameValue = firstPersonLastNameValue,
                            firstPersonPhoneNumberValue = firstPersonPhoneNumberValue,
                            secondPersonNameValue = secondPersonNameValue,
                            secondPersonLastNameValue = secondPersonLastNameValue,
                            secondPersonPhoneNumberValue = secondPersonPhoneNumberValue
                        )
                    }
                )
            }
        }
    }

    /**
     * Entry point for both fresh and resumed requests and for retries from an error state.
     */
    private fun observeRequestLoanStatus(requestId: String) {
        // Retries arrive from an ErrorState, so the progress state is restored first; the cast
        // inside collect relies on this.
        if (_stateLiveData.value !is WaitingForDecisionState) {
            _stateLiveData.value = WaitingForDecisionState(progress = 20)
        }
        viewModelScope.launch {
            try {
                observeForteBlackLoanStatusUseCase.invoke(requestId).collect { status ->
                    _stateLiveData.value = (_stateLiveData.value as WaitingForDecisionState).let {
                        it.copy(progress = it.progress + 1)
                    }
                    // Each outcome replaces the progress state, and later emissions are still
                    // collected.
                    when (status) {
                        is LoanOrderStatus.Declined -> {
                            // A decline is terminal: its action only emits Resource.Empty for the
                            // screen to act on.
                            takeLoanAnalytics.onLoanDenied(isOnboardingFlow)
                            _stateLiveData.value = ErrorState(
                                title = TextResource.create(R.string.questionnaire_loan_denied_title),
                                message = TextResource.create(R.string.questionnaire_loan_denied_description),
                                actionText = TextResource.create(R.string.questionnaire_loan_denied_action),
                                action = {
                                    _approvedEvent.value = Resource.Empty
                                }
                            )
                        }
                        is LoanOrderStatus.AwaitingDecision -> {
                            // AwaitingDecision is treated as approval here, and the id is handed
                            // on through approvedEvent.
                            onLoanApproved(requestId)
                        }
                        is LoanOrderStatus.Error -> {
                            // A status-level error shows the server message, and its retry starts
                            // a new observation with the same id.
                            _stateLiveData.value = ErrorState(
                                title = TextResource.create(R.string.error_occurred),
                                message = TextResource.create(status.message),
                                actionText = TextResource.create(R.string.retry),
                                action = {
                                    observeRequestLoanStatus(requestId)
                                }
                            )
                        }
                        else -> Timber.e(IllegalArgumentException("Status is not handled: $status"))
                    }
                }
            } catch (e: Exception) {
                // Stream failures, including a network drop, also retry by observing the same id
                // again rather than resending the request.
                Timber.e(e)
                _stateLiveData.value = ErrorState(
                    title = TextResource.create(R.string.error_occurred),
                    message = getUserMessage(e),
                    actionText = TextResource.create(R.string.retry),
                    action = { observeRequestLoanStatus(requestId) }
                )
            }
        }
    }

    /**
     * Prefers the API error message carried by a NetworkException. Any other exception, or one
     * without a message, falls back to the support-center text.
     */
    private fun getUserMessage(e: Exception): TextResource {
        var message: TextResource? = null
        if (e is NetworkException) {
            e.anthillApiError?.message?.let {
                message = TextResource.create(it)
            }
        }
        return message ?: TextResource.create(R.string.contact_support_center)
    }

    /**
     * Shows progress 99 for one second, then emits the id. It then restores the last form
     * snapshot, so returning to this screen shows the entered values rather than a spinner.
     */
    private suspend fun onLoanApproved(requestId: String) {
        _stateLiveData.value = WaitingForDecisionState(progress = 99)
        delay(1000)
        _approvedEvent.value = Resource.Success(requestId)
        _stateLiveData.value = userInputState
    }

    private companion object {
        /**
         * Key under which the sent request's id survives process death.
         */
        @Deprecated("Bad practice to save it using handles. Need to refactor it")
        private const val REQUEST_ID_KEY = "request_id_key"
    }
}
