/*
 * Declares the contract for a card's loans and installments. It covers active operations, history,
 * repayments, credit details, installment calculation and formalization, paged after-transactions,
 * calculator config and installment details. Most calls suspend and return Either with a Throwable
 * on the left. Amounts to repay or split are passed as Balance, while calculation inputs such as
 * interest rate, overpayment and monthly payment are plain Doubles.
 */
package kz.calsavo.app.domain.repository

import java.util.Date
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase
import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase
import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCardDetailsUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentDetailsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetPendingInstallmentDetailsUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.installment.after.transactions.paging.InstallmentAfterTransactionsDataSource

interface LoansAndInstallmentsRepository {
    suspend fun getActiveOperations(cardExternalId: String): Either<Throwable, List<GetActiveLoansUseCase.Loan>>

    /**
     * fromDate and toDate bound the history. Nothing at this level checks that fromDate precedes
     * toDate.
     */
    suspend fun getLoansHistory(
        cardExternalId: String,
        fromDate: Date,
        toDate: Date
    ): Either<Throwable, List<GetLoansHistoryUseCase.LoanHistoryItem>>


    /**
     * Both account numbers are plain strings of the same type, so swapping them at the call site
     * would still compile. The type argument selects the repayment kind.
     */
    suspend fun createRepayment(
        type: CreateRepaymentUseCase.RepaymentType,
        amount: Balance,
        debitAccountNumber: String,
        creditCardAccount: String
    ): Either<Throwable, Unit>

    suspend fun getCreditByCardDetails(cardExternalId: String): Either<Throwable, GetCreditByCardDetailsUseCase.Result>

    /**
     * monthCount and interestRate pass through unchecked, so any range rule lives in the
     * implementation or the caller.
     */
    suspend fun checkInstallmentBeforeCalculation(
        installmentAmount: Balance,
        monthCount: Int,
        interestRate: Double
    ): Either<Throwable, CheckInstallmentCalculationUseCase.Result>

    /**
     * The before form carries the computed overpayment and monthly payment. The after form ties
     * the installment to an existing transactionId instead.
     */
    suspend fun formalizeInstallmentBefore(
        installmentAmount: Balance,
        monthCount: Int,
        cardExternalId: String,
        overpayment: Double,
        monthlyPayment: Double
    ): Either<Throwable, Unit>

    suspend fun formalizeInstallmentAfter(
        installmentAmount: Balance,
        monthCount: Int,
        cardExternalId: String,
        transactionId: String
    ): Either<Throwable, Unit>

    /**
     * Unlike its neighbours this call is not suspending, so it returns its page synchronously on
     * the calling thread. Pages are selected by offset and pageSize.
     */
    fun getInstallmentAfterTransactions(
        cardExternalId: String,
        offset: Int,
        pageSize: Int
    ): Either<Throwable, List<InstallmentAfterTransactionsDataSource.InstallmentAfterTransaction>>

    suspend fun getCalculatorConfig(): Either<Throwable, GetInstallmentCalculatorConfigsUseCase.CalculatorConfig>

    suspend fun getFormalizedInstallments(
        cardExternalId: String
    ): Either<Throwable, GetFormalizedInstallmentsUseCase.Result>

    /**
     * Needs both the card and the installment id, while getInstallmentDetails takes only the
     * installment id.
     */
    suspend fun getPendingInstallment(
        cardExternalId: String,
        installmentId: String
    ): Either<Throwable, GetPendingInstallmentDetailsUseCase.Result>

    suspend fun getGracePeriodAndMonthlyPayments(
        cardExternalId: String
    ): Either<Throwable, GetGracePeriodAndMonthlyPaymentsUseCase.Result>

    suspend fun getInstallmentDetails(
        installmentId: String
    ): Either<Throwable, GetInstallmentDetailsUseCase.Result>
}
