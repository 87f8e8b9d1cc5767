/*
 * Confirms a Forte Black loan request with a one-time code, returning Either.Right(Unit) on
 * success or the thrown error as Either.Left.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.loan.ConfirmForteBlackLoanRequest

class ConfirmForteBlackLoanUseCase(private val loansApi: LoansApi) {

    suspend operator fun invoke(requestId: String, otp: String): Either<Throwable, Unit> {
        return try {
            // Only requestId and otp vary between calls; the middle argument is fixed at "1".
            val request = ConfirmForteBlackLoanRequest(requestId, "1", otp)
            loansApi.confirmForteBlackLoan(request)
            Either.Right(Unit)
        } catch (ex: Throwable) {
            Either.Left(ex)
        }
    }

}
