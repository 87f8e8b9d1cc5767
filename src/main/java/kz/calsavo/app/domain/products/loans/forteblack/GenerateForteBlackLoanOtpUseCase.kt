/*
 * Requests a one-time code for the given Forte Black loan request. Success carries no data, and
 * any thrown error is returned as Either.Left.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.loan.GenerateForteBlackLoanOtpRequest

class GenerateForteBlackLoanOtpUseCase (private val loansApi: LoansApi) {

    suspend operator fun invoke(requestId: String): Either<Throwable, Unit> {
        return try {
            loansApi.generateForteBlackLoanOtp(
                GenerateForteBlackLoanOtpRequest(
                    requestId = requestId
                )
            )
            // Any return value of the API call is ignored.
            Either.Right(Unit)
        } catch (ex: Throwable) {
            Either.Left(ex)
        }
    }

}
