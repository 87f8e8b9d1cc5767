/*
 * Cancels a Forte Black loan request by its id; success yields Either.Right(Unit) and any thrown
 * error is returned as Either.Left.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.Either

class CancelForteBlackLoanUseCase(private val loansApi: LoansApi) {

    suspend operator fun invoke(requestId: String): Either<Throwable, Unit> {
        return try {
            loansApi.cancelForteBlackLoan(requestId)
            Either.Right(Unit)
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }

}
