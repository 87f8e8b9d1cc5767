/*
 * Fetches the decision for a Forte Black loan request and returns its loanInfo. When the reply has
 * no loanInfo, its code and message become an IllegalStateException in Either.Left.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackSasLoanInfo

class GetForteBlackLoansInfoUseCase (private val loansApi: LoansApi) {

    suspend operator fun invoke(requestId: String): Either<Throwable, ForteBlackSasLoanInfo> {
        return try {
            val forteBlackLoanDecisionResponse = loansApi.getForteBlackLoanDecisions(requestId)
            forteBlackLoanDecisionResponse.loanInfo?.let { Either.Right(it) }
                ?: Either.Left(
                    IllegalStateException(
                        "${forteBlackLoanDecisionResponse.code}: " +
                                "${forteBlackLoanDecisionResponse.message}"
                    )
                )
        } catch (ex: Exception) {
            // Only Exception subclasses are caught here, so an Error escapes to the caller instead
            // of becoming Either.Left.
            Either.Left(ex)
        }
    }

}
