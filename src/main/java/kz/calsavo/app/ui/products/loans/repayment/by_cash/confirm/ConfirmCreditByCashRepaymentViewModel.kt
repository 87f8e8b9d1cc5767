/*
 * Backs the cash loan repayment confirmation screen. At construction it fills the inherited
 * _confirmInfo with summary rows built from the model. generateOtp then asks for a one-time code
 * scoped to LOAN_REPAYMENT, and onOtpSuccess sends a repayment request built from the same model.
 * Each request posts Loading, then Error with the failure or Success, to its own event. Nothing
 * here forces generateOtp to run before onOtpSuccess.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm

import androidx.lifecycle.LiveData

import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansViewModel
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.ConfirmRepaymentParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.ConfirmRepaymentUseCase

class ConfirmCreditByCashRepaymentViewModel(
    private val model: ConfirmCreditByCashRepaymentModel,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val confirmRepaymentUseCase: ConfirmRepaymentUseCase,
    private val tokenProvider: TokenProvider
) : AbstractConfirmLoansViewModel() {

    /**
     * Only this class writes each event; observers get the read-only LiveData view declared just
     * below it.
     */
    private val _generateOtpEvent = SingleLiveEvent<Resource<OtpDTO>>()
    val generateOtpEvent: LiveData<Resource<OtpDTO>> = _generateOtpEvent

    private val _confirmRepaymentEvent = SingleLiveEvent<Resource<Unit>>()
    val confirmRepaymentEvent: LiveData<Resource<Unit>> = _confirmRepaymentEvent

    /**
     * Rows render top to bottom: icon, header, an amount row with rounded top corners, a divider,
     * the source row with rounded bottom corners, then a hint. The two rounded rows with the
     * divider between them read as one card. The amount's span is flattened to plain text with
     * toString.
     */
    override fun assembleList(): List<AbstractConfirmLoansModel> {
        return listOf(
            AbstractConfirmLoansModel.Icon(R.drawable.ic_lock_3d),
            AbstractConfirmLoansModel.Header(TextResource.create(R.string.confirm_repayment)),
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.amount),
                rightDetailValue = TextResource.create(model.repaymentBalance.toSpan().toString()),
                roundTopCorners = true
            ),
            AbstractConfirmLoansModel.Divider,
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.from_card),
                rightDetailValue = TextResource.create(model.sourceName),
                roundBottomCorners = true
            ),
            AbstractConfirmLoansModel.Title(
                title = TextResource.create(R.string.confirm_loan_operation_hint)
            )
        )
    }

    init {
        // Runs once, so the rows show the model as it was passed in and are not rebuilt later.
        _confirmInfo.value = assembleList()
    }

    fun generateOtp() {
        // Loading is posted before the call so observers can show progress until a callback
        // replaces it.
        _generateOtpEvent.value = Resource.Loading
        generateOtpUseCase(GenerateOtpUseCase.Params(scope = listOf(OTP_OPERATION_TYPE))) {
            it.either(
                {
                    _generateOtpEvent.value = Resource.Error(it)
                },
                {
                    // On success the payload carries the token provider's username as the phone,
                    // together with the same scope string the code was requested with.
                    _generateOtpEvent.value = Resource.Success(
                        OtpDTO(
                            phone = tokenProvider.username,
                            scope = OTP_OPERATION_TYPE
                        )
                    )
                }
            )
        }
    }

    fun onOtpSuccess() {
        // Every request field is copied straight from the model. sourceName appears in the summary
        // rows but is not sent.
        val params = ConfirmRepaymentParams(
            sourceProductId = model.sourceProductId,
            sourceProductType = model.sourceProductType,
            sourceProductDetailedType = model.sourceProductDetailedType,
            sourceCardAccountIban = model.sourceCardAccountIban,
            contractId = model.contractId,
            contractNumber = model.contractNumber,
            repayment = model.repaymentBalance,
            repaymentType = model.repaymentType,
            loanRepaymentSourceAccount = model.loanRepaymentSourceAccount,
            branchId = model.branchId
        )

        _confirmRepaymentEvent.value = Resource.Loading
        confirmRepaymentUseCase(params) {
            it.either(
                {
                    _confirmRepaymentEvent.value = Resource.Error(it)
                },
                {
                    _confirmRepaymentEvent.value = Resource.Success(Unit)
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both use cases are disposed after the base class cleanup, when this ViewModel is
        // cleared.
        generateOtpUseCase.dispose()
        confirmRepaymentUseCase.dispose()
    }

    companion object {
        /**
         * Used both as the OTP request scope and as the scope in the success payload, so the two
         * always match.
         */
        private const val OTP_OPERATION_TYPE = "LOAN_REPAYMENT"
    }

}
