/*
 * Runs a card-issuing flow as a chain of steps, each publishing progress or an error to a state
 * LiveData that the screen observes. On construction it requests an OTP and reports the outcome as
 * a one-shot event. After the screen calls onOtpVerified, it creates an order, issues the card
 * against the returned order id, and then collects status updates until the card is issued or
 * fails. Most error states carry a retry lambda that reruns only the step that failed. Analytics
 * fire once the order is created and again once the card is issued.
 */
package kz.calsavo.app.ui.auth.sign_up.issue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.CardType
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.ui.products.issue.CreateOrderParams
import kz.calsavo.app.ui.products.issue.CreateOrderUseCase
import kz.calsavo.app.ui.products.issue.card.usecase.IssueCardUseCase
import kz.calsavo.app.ui.products.issue.card.usecase.ObserveIssueCardStatusUseCase
import timber.log.Timber
import kotlin.math.min

/**
 * Sent as the OTP request scope, and handed back to the screen as the success payload.
 */
private const val OTP_SCOPE = "OTP_CONFIRM"

/**
 * Caps progress while status updates keep arriving, so the bar never reaches 100 before an Issued
 * status.
 */
private const val MAX_PROGRESS = 99

class IssueCardViewModel internal constructor(
    private val isRegistrationFlow: Boolean,
    private val cardRegistry: CardRegistry,
    private val deliveryType: ProductDeliveryType?,
    private val address: Address?,
    private val branchCode: String?,
    private val issueCardAnalytics: IssueCardAnalytics,
    private val createOrderUseCase: CreateOrderUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val issueCardUseCase: IssueCardUseCase,
    private val observeStatusUseCase: ObserveIssueCardStatusUseCase
) : ViewModel() {

    private val _stateLiveData = MutableLiveData<IssueCardState>()
    internal val stateLiveData: LiveData<IssueCardState> get() = _stateLiveData

    /**
     * Carries only the OTP request outcome; an OTP failure leaves the main state at InProgress(5).
     */
    private val _otpLiveData = SingleLiveEvent<Resource<String>>()
    val otpLiveData: LiveData<Resource<String>> get() = _otpLiveData

    /**
     * The OTP is requested as soon as the ViewModel exists, so the flow starts without any call
     * from the screen.
     */
    init {
        generateOtp()
    }

    private fun generateOtp() {
        _stateLiveData.value = IssueCardState.InProgress(5)
        // A Left goes to the error handler; a Right's value is ignored and success is emitted.
        generateOtpUseCase(GenerateOtpUseCase.Params(scope = listOf(OTP_SCOPE))) { it.either(::onGenerateOtpError, { onGenerateOtpSuccess() }) }
    }

    private fun onGenerateOtpError(throwable: Throwable) {
        _otpLiveData.value = Resource.Error(throwable)
        Timber.e(throwable)
    }

    private fun onGenerateOtpSuccess() {
        _otpLiveData.value = Resource.Success(OTP_SCOPE)
    }

    /**
     * On failure, the retry requests a fresh OTP instead of creating the order.
     */
    fun onOtpVerified(isSuccess: Boolean) {
        if (isSuccess) {
            createOrder()
        } else {
            _stateLiveData.value =
                IssueCardState.Error(TextResource.create(R.string.contact_support_center)) {
                    generateOtp()
                }
        }
    }

    private fun createOrder() {
        // The address field is null when no delivery address was given.
        val createOrderParams = CreateOrderParams(
            currency = cardRegistry.currency,
            accountType = CardType.CARD.name,
            productName = cardRegistry.name,
            productId = cardRegistry.id,
            cardFlag = 2,
            address = address?.fullAddress
        )
        // Progress moves through fixed milestones of 5, 10, 15 and 20, then rises by one per
        // in-progress status.
        _stateLiveData.value = IssueCardState.InProgress(10)
        createOrderUseCase(createOrderParams) {
            if (it is Either.Right) {
                val createOrderResponse = it.b
                // Plastic when either a delivery address or a branch code is present, otherwise
                // virtual.
                val issuingType = if (address != null || branchCode != null) "plastic" else "virtual"
                issueCardAnalytics.onCardRequestedSuccessfully(
                    isRegistrationFlow,
                    cardRegistry.name,
                    issuingType
                )

                // This order id keys both the issue request and the status stream that follows it.
                createOrderResponse.orderId!!.let { orderId -> issueCard(orderId) }
            }
            if (it is Either.Left) {
                val exception = it.a
                if (exception is Throwable) {
                    Timber.e(exception, "Either#onFailure called")
                }
                // Retry recreates the order from scratch.
                _stateLiveData.value =
                    IssueCardState.Error(getUserVisibleMessage(it.a)) { createOrder() }
            }
        }
    }

    private fun issueCard(orderId: String) {
        // observeStatus starts only if the issue call returns without throwing. A failure's retry
        // reissues the card with the same order id, so no second order is created.
        viewModelScope.launch {
            _stateLiveData.value = IssueCardState.InProgress(15)
            try {
                issueCardUseCase(
                    orderId = orderId,
                    colvirId = cardRegistry.colvirId,
                    currency = cardRegistry.currency,
                    design = cardRegistry.design,
                    deliveryType = deliveryType,
                    address = address,
                    branchCode = branchCode
                )

                observeStatus(orderId)
            } catch (e: Exception) {
                Timber.e(e)
                _stateLiveData.value = IssueCardState.Error(getUserVisibleMessage(e)) {
                    issueCard(orderId)
                }
            }
        }
    }

    private fun observeStatus(orderId: String) {
        _stateLiveData.value = IssueCardState.InProgress(20)
        viewModelScope.launch {
            try {
                observeStatusUseCase(orderId).collect { status ->
                    val progress = (_stateLiveData.value as? IssueCardState.InProgress)?.progress ?: 20

                    val state = when (status) {
                        is ObserveIssueCardStatusUseCase.Status.InProgress -> {
                            IssueCardState.InProgress(min(progress + 1, MAX_PROGRESS))
                        }
                        is ObserveIssueCardStatusUseCase.Status.Error -> {
                            // Prefers the message from the status itself and falls back to the
                            // generic support text.
                            val errorTextRes = status.message?.let { TextResource.create(it) } ?: TextResource.create(R.string.contact_support_center)
                            // This code maps to AntHillError, which has no retry. Any other error
                            // retries by observing the same order again.
                            if (status.anthillCode == "ANTHILL.40003607") {
                                IssueCardState.AntHillError(errorTextRes)
                            } else {
                                IssueCardState.Error(errorTextRes) { observeStatus(orderId) }
                            }
                        }
                        is ObserveIssueCardStatusUseCase.Status.Issued -> {
                            val issuingType = if (address != null || branchCode != null) "plastic" else "virtual"
                            issueCardAnalytics.onCardIssuedSuccessfully(
                                isRegistrationFlow,
                                cardRegistry.name,
                                issuingType
                            )

                            // The IIN is read from profile storage only for the second analytics
                            // event.
                            val profileIin = ProfileStorage.getIin()

                            issueCardAnalytics.onCardIssuedSuccessfullyAppsFlyer(
                                cardRegistry.name,
                                profileIin,
                                isRegistrationFlow
                            )

                            // Success carries the card's external id and IBAN from the Issued
                            // status.
                            IssueCardState.Success(status.cardExternalId, status.cardIban)
                        }
                    }
                    _stateLiveData.value = state
                }
            } catch (e: Exception) {
                // A failure in the status stream offers a retry that restarts observation only,
                // without reissuing the card.
                Timber.e(e)
                _stateLiveData.value = IssueCardState.Error(getUserVisibleMessage(e)) {
                    observeStatus(orderId)
                }
            }
        }
    }

    /**
     * Uses the API error message only when the throwable is a NetworkException with a non-null
     * message. Any other case falls back to the generic support string.
     */
    private fun getUserVisibleMessage(throwable: Throwable): TextResource {
        val networkException = throwable as? NetworkException

        return networkException?.anthillApiError?.message?.let { TextResource.create(it) }
            ?: TextResource.create(R.string.contact_support_center)
    }

    override fun onCleared() {
        // The OTP use case is disposed explicitly, while coroutines launched in viewModelScope are
        // cancelled by the framework on clear.
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
