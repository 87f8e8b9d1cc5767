/*
 * Fetches a card's cash-credit details from the loans API and maps the response into a Result. A
 * successful fetch and mapping is returned as Either.Right, and anything thrown along the way is
 * returned as Either.Left.
 */
package kz.calsavo.app.domain.products.loans.credit

import kotlinx.coroutines.withContext
import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.entity.Balance
import java.util.Date

class GetCreditByCashDetailsUseCase(
    private val api: LoansAndInstallmentsApi,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    /**
     * The debt, interest, next-payment and overdue fields are nullable. The durations, amounts and
     * contract dates must always be set by the mapper.
     */
    data class Result(
        val nextPayment: Balance?,
        val mainDebt: Balance?,
        val accruedInterest: Balance?,
        val overduePayment: Balance?,
        val paidDurationInMonths: Int,
        val durationInMonths: Int,
        val paidAmount: Balance,
        val contractAmount: Balance,
        val remainingAmount: Balance,
        val contractStartDate: Date,
        val contractEndDate: Date,
        val nextPaymentDate: Date?,
        val overduePaymentDate: Date?
    )

    suspend operator fun invoke(cardExternalId: String): Either<Throwable, Result> {
        return try {
            val response = api.getCreditByCashDetails(cardExternalId)
            // The request runs in the caller's context, and only the conversion moves to the
            // provider's default context.
            val mapped = withContext(coroutineContextProvider.default) {
                with(LoansAndInstallmentMapper) { response.toDomain() }
            }
            Either.Right(mapped)
        } catch (error: Throwable) {
            // Errors from both the request and the mapping end up here.
            Either.Left(error)
        }
    }
}
