/*
 * Fetches one card's credit summary (balances, grace period, monthly and overdue payment figures)
 * by passing its external id to the loans repository, and returns the result in an Either with any
 * failure as a Throwable.
 */
package kz.calsavo.app.domain.products.loans

import java.util.Date

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class GetGracePeriodAndMonthlyPaymentsUseCase(private val repository: LoansAndInstallmentsRepository) {

    /**
     * Does no mapping or checking of its own, so the repository alone builds the Result or the
     * failure.
     */
    suspend operator fun invoke(cardExternalId: String): Either<Throwable, Result> =
        repository.getGracePeriodAndMonthlyPayments(cardExternalId)

    /**
     * Result and GracePeriod are data classes, so they get value equality and copy; the payment
     * classes below are plain classes and compare by reference.
     */
    data class Result(
        val availableBalance: Balance,
        val availableOverLimit: Balance,
        val gracePeriod: GracePeriod,
        val isMonthlyPaymentActive: Boolean,
        val monthlyPayment: MonthlyPayment,
        val overduePayment: OverduePayment
    )

    /**
     * Only allDays is non-null, so pastDays, graceBalance and both dates may be absent and callers
     * must handle null.
     */
    data class GracePeriod(
        val pastDays: Int?,
        val allDays: Int,
        val graceBalance: Balance?,
        val startDate: Date?,
        val endDate: Date?
    )

    /**
     * The next payment total is split into card-and-installment and cash-credit parts, and any of
     * them may be null.
     */
    class MonthlyPayment(
        val totalNextPayment: Balance?,
        val nextPaymentDate: Date?,
        val creditByCardAndInstallmentAdditionalInfo: AdditionalInfo?,
        val creditByCashAdditionalInfo: AdditionalInfo?
    )

    class AdditionalInfo(
        val nextPayment: Balance?,
        val nextPaymentDate: Date?
    )

    class OverduePayment(
        val totalOverduePayment: Balance?,
        val overduePaymentDate: Date?,
        val creditByCardAndInstallmentAdditionalInfo: OverdueAdditionalInfo?,
        val creditByCashOverdueAdditionalInfo: OverdueAdditionalInfo?
    )

    /**
     * An overdue amount is broken into its total, its overdue part and its fines, each of them
     * optional.
     */
    class OverdueAdditionalInfo(
        val totalOverduePayment: Balance?,
        val overduePayment: Balance?,
        val finesPayment: Balance?,
        val overduePaymentDate: Date?
    )

}
