/*
 * Loads a card's loan history for one calendar month by turning a chosen date into that month's
 * first-day and last-day bounds and passing them to the repository. When no month is chosen, it
 * uses the current month.
 */
package kz.calsavo.app.domain.products.loans

import java.util.Date

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class GetLoansHistoryUseCase(private val repository: LoansAndInstallmentsRepository) {

    suspend operator fun invoke(params: Params): Either<Throwable, List<LoanHistoryItem>> {

        // Any day inside a month selects the whole month, and a null selectedMonth falls back to
        // the current date.
        val (fromDate, toDate) = if (params.selectedMonth == null) {
            getFromAndToDates(Date())
        } else {
            getFromAndToDates(params.selectedMonth)
        }

        return repository.getLoansHistory(
            params.cardExternalId,
            fromDate,
            toDate
        )
    }

    // Bounds of the month that contains the given date
    private fun getFromAndToDates(date: Date): Pair<Date, Date> {
        return with(DateUtils) {
            // Each bound calls asCalendar on the original date separately. For example, the 15th
            // of a 30-day month yields the 1st and the 30th, with their times set by the AM and PM
            // midnight helpers.
            asCalendar(date).applyFirstDayOfMonth().applyAmMidnightTime().time to
                asCalendar(date).applyLastDayOfMonth().applyPmMidnightTime().time
        }
    }

    /**
     * cardExternalId is passed to the repository unchanged.
     */
    data class Params(
        val cardExternalId: String,
        val selectedMonth: Date?
    )

    data class LoanHistoryItem(
        val id: String,
        val status: Status,
        val date: Date,
        val name: String,
        val amount: Balance,
        val type: Type
    )

    /**
     * Each history entry carries one of these three statuses.
     */
    enum class Status {
        SUCCEED,
        FAILED,
        IN_PROGRESS
    }

    enum class Type {
        MONTHLY,
        OVERDUE,
        EARLY_SOFT_LOAN,
        FULL_INSTALLMENT,
        EARLY_RK,
        FULL_LOAN_AGREEMENT,
        CASH_LOAN_REPAYMENT
    }
}
