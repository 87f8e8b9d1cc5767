/*
 * Drives the confirmation screen for a monthly loan repayment that may cover a cash credit, an
 * installment credit, or both, depending on which DTOs the model carries. On creation it builds
 * the summary rows shown by the base view model. If a cash part is present, confirming first
 * requests an OTP and publishes the outcome on generateOtpEvent; the view then calls onOtpSuccess.
 * An installment-only repayment is confirmed directly without an OTP. The confirm call runs in
 * viewModelScope with isLoading set around it, and its result is routed to one of three events by
 * the variant the use case returns.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.products.loans.repayment.ConfirmMonthlyRepaymentUseCase
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansViewModel
import timber.log.Timber

class ConfirmMonthlyRepaymentViewModel(
    private val model: ConfirmMonthlyRepaymentModel,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val confirmMonthlyRepaymentUseCase: ConfirmMonthlyRepaymentUseCase,
    private val tokenProvider: TokenProvider
) : AbstractConfirmLoansViewModel() {

    /**
     * Both flags are computed once from the model at construction, and every branch below reads
     * them instead of re-checking the DTOs.
     */
    private val isConfirmCreditByCash = model.creditByCashConfirmDTO != null
    private val isConfirmCreditWithInstallments = model.creditWithInstallmentsConfirmDTO != null

    private val _generateOtpEvent = SingleLiveEvent<Resource<GenerateOtpUseCase.Result>>()
    val generateOtpEvent: LiveData<Resource<GenerateOtpUseCase.Result>> get() = _generateOtpEvent

    private val _confirmCreditWithInstallmentsEvent = SingleLiveEvent<Resource<Unit>>()
    val confirmCreditWithInstallmentsEvent: LiveData<Resource<Unit>> get() = _confirmCreditWithInstallmentsEvent

    private val _confirmCreditByCashEvent = SingleLiveEvent<Resource<Unit>>()
    val confirmCreditByCashEvent: LiveData<Resource<Unit>> get() = _confirmCreditByCashEvent

    /**
     * Used only when both parts are confirmed together, so one event can report partial success,
     * such as installments passing while cash fails.
     */
    private val _confirmBothEvent = SingleLiveEvent<LoanConfirmedDTO>()
    val confirmBothEvent: LiveData<LoanConfirmedDTO> get() = _confirmBothEvent

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * _confirmInfo comes from the base class and is filled during construction, so the rows exist
     * before the view starts observing.
     */
    init {
        _confirmInfo.value = assembleList()
    }

    override fun assembleList(): List<AbstractConfirmLoansModel> {
        // The shown amount depends on which parts are present: both parts or neither use
        // model.totalAmount, and a single part uses that DTO's paymentAmount.
        val amount = when {
            isConfirmCreditWithInstallments && isConfirmCreditByCash ->
                model.totalAmount.toSpan().toString()
            isConfirmCreditWithInstallments ->
                model.creditWithInstallmentsConfirmDTO?.paymentAmount?.toSpan().toString()
            isConfirmCreditByCash ->
                model.creditByCashConfirmDTO?.paymentAmount?.toSpan().toString()
            else -> model.totalAmount.toSpan().toString()
        }
        return listOf(
            AbstractConfirmLoansModel.Icon(
                R.drawable.ic_lock_3d
            ),
            AbstractConfirmLoansModel.Header(TextResource.create(R.string.confirm_the_operation)),
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.amount),
                rightDetailValue = TextResource.create(amount),
                roundTopCorners = true
            ),
            AbstractConfirmLoansModel.Divider,
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.from_card),
                rightDetailValue = TextResource.create(model.sourceName),
                roundBottomCorners = true
            )
        )
    }

    /**
     * An OTP is required whenever a cash part is present, even alongside installments, and that
     * case is finished in onOtpSuccess. With neither part, error() throws IllegalStateException.
     */
    fun onConfirmClicked() {
        when {
            isConfirmCreditByCash -> generateOtp()
            isConfirmCreditWithInstallments -> confirmInternal(
                creditWithInstallmentsParams = assembleCreditWithInstallmentsParams()
            )
            else -> error("Not enough data to proceed confirm operation")
        }
    }

    /**
     * Reached only when isConfirmCreditByCash is true, which keeps the !! on
     * creditByCashConfirmDTO from throwing. The OTP request is tied to the cash transfer's
     * transferId.
     */
    private fun generateOtp() {
        _generateOtpEvent.value = Resource.Loading
        generateOtpUseCase(
            GenerateOtpUseCase.Params(
                scope = listOf("TRANSFER"),
                operationId = model.creditByCashConfirmDTO!!.transferId
            )
        ) { either ->
            if (either is Either.Left) handleGenerateOtpFailure(either.a)
            if (either is Either.Right) handleGenerateOtpSuccess(either.b)
        }
    }

    private fun handleGenerateOtpFailure(failure: Throwable) {
        Timber.e(failure, "Either#onFailure called")
        _generateOtpEvent.value = Resource.Error(failure)
    }

    /**
     * The empty payload is ignored. The event carries the token provider's username as the phone
     * number, plus a fixed scope, for the OTP step to use.
     */
    private fun handleGenerateOtpSuccess(emptyResult: Either.Empty) {
        _generateOtpEvent.value = Resource.Success(
            GenerateOtpUseCase.Result(
                phone = tokenProvider.username,
                scope = "LOAN_REPAYMENT"
            )
        )
    }

    /**
     * Intended to be called by the view once the OTP is verified. An installment-only repayment
     * never requests an OTP, so it falls into the else branch and throws here.
     */
    fun onOtpSuccess() {
        if (isConfirmCreditByCash && isConfirmCreditWithInstallments) {
            confirmInternal(
                creditWithInstallmentsParams = assembleCreditWithInstallmentsParams(),
                creditByCashParams = assembleCreditByCashParams()
            )
        } else if (isConfirmCreditByCash) {
            confirmInternal(
                creditByCashParams = assembleCreditByCashParams()
            )
        } else {
            error("Not enough data to proceed confirm operation")
        }
    }

    /**
     * Requires creditWithInstallmentsConfirmDTO to be non-null, and its callers only call it when
     * isConfirmCreditWithInstallments is true. All four fields are copied straight from the DTO.
     */
    private fun assembleCreditWithInstallmentsParams(): ConfirmMonthlyRepaymentUseCase.CreditWithInstallmentsParams {
        return ConfirmMonthlyRepaymentUseCase.CreditWithInstallmentsParams(
            isOverdue = model.creditWithInstallmentsConfirmDTO!!.isOverdue,
            paymentAmount = model.creditWithInstallmentsConfirmDTO!!.paymentAmount,
            sourceAccountNumber = model.creditWithInstallmentsConfirmDTO!!.sourceAccountNumber,
            destinationAccountNumber = model.creditWithInstallmentsConfirmDTO!!.destinationAccountNumber
        )
    }

    /**
     * Requires creditByCashConfirmDTO to be non-null, which holds on every caller path guarded by
     * isConfirmCreditByCash.
     */
    private fun assembleCreditByCashParams(): ConfirmMonthlyRepaymentUseCase.CreditByCashParams {
        return ConfirmMonthlyRepaymentUseCase.CreditByCashParams(
            transferId = model.creditByCashConfirmDTO!!.transferId
        )
    }

    /**
     * A null argument leaves that part out of the request. Which parts are non-null decides the
     * Result variant the use case returns.
     */
    private fun confirmInternal(
        creditWithInstallmentsParams: ConfirmMonthlyRepaymentUseCase.CreditWithInstallmentsParams? = null,
        creditByCashParams: ConfirmMonthlyRepaymentUseCase.CreditByCashParams? = null
    ) {
        viewModelScope.launch {
            // isLoading becomes true before the suspending call and false only after proceedResult
            // has published the outcome.
            _isLoading.value = true
            val result = confirmMonthlyRepaymentUseCase(
                ConfirmMonthlyRepaymentUseCase.Params(
                    creditWithInstallmentsParams = creditWithInstallmentsParams,
                    creditByCashParams = creditByCashParams
                )
            )
            proceedResult(result)
            _isLoading.value = false
        }
    }

    /**
     * Maps each Result variant to its own event. A single-part result becomes Resource.Error or
     * Resource.Success on that part's event, while Both emits one LoanConfirmedDTO.
     */
    private fun proceedResult(confirmResult: ConfirmMonthlyRepaymentUseCase.Result) {
        when (confirmResult) {
            is ConfirmMonthlyRepaymentUseCase.Result.CreditWithInstallments -> {
                val either = confirmResult.either
                if (either is Either.Left) handleConfirmCreditWithInstallmentsFailure(either.a)
                if (either is Either.Right) handleConfirmCreditWithInstallmentsSuccess(either.b)
            }

            is ConfirmMonthlyRepaymentUseCase.Result.CreditByCash -> {
                val either = confirmResult.either
                if (either is Either.Left) handleConfirmCreditByCashFailure(either.a)
                if (either is Either.Right) handleConfirmCreditByCashSuccess(either.b)
            }
            is ConfirmMonthlyRepaymentUseCase.Result.Both -> {
                // Failures in the Both case are neither logged nor sent as Resource.Error; only
                // isRight is kept. For example, installments succeeding and cash failing gives
                // true and false flags, and each amount is taken from the model.
                val dto = LoanConfirmedDTO(
                    isCreditWithInstallmentsSucceed = confirmResult.creditWithInstallmentsEither.isRight,
                    creditWithInstallmentsPaymentAmount = model.creditWithInstallmentsConfirmDTO!!.paymentAmount,
                    isCreditByCashSucceed = confirmResult.creditByCashEither.isRight,
                    creditByCashPaymentAmount = model.creditByCashConfirmDTO!!.paymentAmount
                )
                _confirmBothEvent.value = dto
            }
        }
    }

    /**
     * Logs the failure and then publishes it as Resource.Error, so the view can show the error for
     * the installment part.
     */
    private fun handleConfirmCreditWithInstallmentsFailure(failure: Throwable) {
        Timber.e(failure, "Either#onFailure called")
        _confirmCreditWithInstallmentsEvent.value = Resource.Error(failure)
    }

    private fun handleConfirmCreditWithInstallmentsSuccess(emptyResult: Unit) {
        _confirmCreditWithInstallmentsEvent.value = Resource.Success(emptyResult)
    }

    private fun handleConfirmCreditByCashFailure(failure: Throwable) {
        Timber.e(failure, "Either#onFailure called")
        _confirmCreditByCashEvent.value = Resource.Error(failure)
    }

    private fun handleConfirmCreditByCashSuccess(emptyResult: Unit) {
        _confirmCreditByCashEvent.value = Resource.Success(emptyResult)
    }

    /**
     * Called when the ViewModel is no longer used and will be destroyed.
     */
    override fun onCleared() = generateOtpUseCase.dispose()

}
