package kz.calsavo.app.domain.products.loans.forteblack

import kotlin.Unit

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.loan.ConfirmForteBlackLoanRequest

class RefuseForteBlackLoanUseCase(
    private val loansApi: LoansApi,
) {

    suspend operator fun invoke(requestId: String): Either<Throwable, Unit> =
        try {
            // A refusal is sent through the confirm endpoint with decision set to "0" and no
            // OTP.
            val confirm = ConfirmForteBlackLoanRequest(
                requestId = requestId,
                decision = "0",
                otp = null)
            loansApi.confirmForteBlackLoan(confirm)
            Either.Right(Unit)
        } catch (e: Throwable) {
            // Every throwable, including cancellation, is returned as Left instead of being
            // rethrown.
            Either.Left(e)
        }
}
