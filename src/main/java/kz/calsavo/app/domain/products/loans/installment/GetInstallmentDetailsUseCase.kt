package kz.calsavo.app.domain.products.loans.installment

import java.util.Date

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance

class GetInstallmentDetailsUseCase(
    private val repository: LoansAndInstallmentsRepository
) {

    /**
     * The repository's Either is returned unchanged, so callers handle failure through its
     * Throwable side.
     */
    suspend operator fun invoke(installmentId: String): Either<Throwable, Result> {
        return repository.getInstallmentDetails(installmentId)
    }

    /**
     * The next-payment, overdue, main-debt and interest fields are nullable, so consumers must
     * handle their absence; all other fields are non-null.
     */
    data class Result(
        val id: String,
        val totalAmount: Balance,
        val paidAmount: Balance,
        val remainingAmount: Balance,
        val startPaymentDate: Date,
        val endPaymentDate: Date,
        /**
         * Total number of payments.
         */
        val totalPaymentsCount: Int,
        /**
         * Number of payments the client has paid.
         */
        val paidPaymentsCount: Int,
        val nextPaymentBalance: Balance?,
        val nextPaymentDate: Date?,
        /**
         * Balance of the overdue payment.
         */
        val overduePayment: Balance?,
        /**
         * Date of the overdue payment.
         */
        val overdueDate: Date?,
        /**
         * Current main debt balance.
         */
        val mainDebt: Balance?,
        /**
         * Amount of accrued interest on the Product
         */
        val accruedInterest: Balance?
    )
}
