/*
 * Collects a repayment request in Params and hands its four fields to the repository by name. The
 * repository's Either is returned as the outcome, and this class adds no checks of its own.
 */
package kz.calsavo.app.domain.products.loans

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class CreateRepaymentUseCase(
    private val repository: LoansAndInstallmentsRepository,
) {
    /**
     * Both account fields are plain strings, and neither they nor the amount are validated before
     * the repository call.
     */
    data class Params(
        val type: RepaymentType,
        val amount: Balance,
        val debitAccountNumber: String,
        val creditCardAccount: String,
    )

    suspend operator fun invoke(params: Params): Either<Throwable, Unit> =
        repository.createRepayment(
            type = params.type,
            amount = params.amount,
            debitAccountNumber = params.debitAccountNumber,
            creditCardAccount = params.creditCardAccount,
        )

    /**
     * The chosen kind is passed to the repository as it is, and this use case applies no rules per
     * type.
     */
    enum class RepaymentType {
        MONTHLY_REPAYMENT,
        OVERDUE_REPAYMENT,
        EARLY_SOFT_LOAN_REPAYMENT,
        FULL_INSTALLMENT_REPAYMENT,
        EARLY_RK_REPAYMENT,
        FULL_LOAN_AGREEMENT_REPAYMENT,
    }
}
