package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.data.remote.model.product.cashback.BonusMapper.toDomain
import kz.calsavo.app.data.remote.model.product.loan.LoanRepaymentDTO
import kz.calsavo.app.data.remote.model.product.loan.LoanRepaymentItem
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase
import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCardDetailsUseCase
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCashDetailsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentDetailsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetPendingInstallmentDetailsUseCase
import kz.calsavo.app.ui.products.loans.installment.after.transactions.paging.InstallmentAfterTransactionsDataSource

object LoansAndInstallmentMapper {

    private const val INSTALLMENT_BEFORE_ID = "1"
    private const val CREDIT_BY_CARD_ID = "2"
    private const val INSTALLMENTS_ID = "3"
    private const val CREDIT_BY_CASH_ID = "4"

    /**
     * Splits one response into card-or-installment and cash views. The card side takes
     * totalMonthlyPayment and paymentDate, and the cash side takes cashTotalPayment and
     * nextPaymentDate. availableBalance and availableOverLimit are converted without a safe call,
     * unlike the other amounts, and a null isMonthlyPaymentActive is read as false.
     */
    fun GracePeriodAndMonthlyPaymentsResponseDTO.toDomain() =
        GetGracePeriodAndMonthlyPaymentsUseCase.Result(
            availableBalance = availableBalance.toDomain(),
            availableOverLimit = availableOverLimit.toDomain(),
            gracePeriod = GetGracePeriodAndMonthlyPaymentsUseCase.GracePeriod(
                pastDays = pastDays,
                allDays = allDays,
                graceBalance = graceBalance?.toDomain(),
                startDate = startGraceDate,
                endDate = endGraceDate
            ),
            isMonthlyPaymentActive = isMonthlyPaymentActive ?: false,
            monthlyPayment = GetGracePeriodAndMonthlyPaymentsUseCase.MonthlyPayment(
                totalNextPayment = allMonthlyPayment?.toDomain(),
                // the earlier of the two dates, or whichever one is present
                nextPaymentDate = when {
                    // For example, a paymentDate on the 10th and a nextPaymentDate on the 5th give
                    // the 5th. With equal dates, before is false, so nextPaymentDate is returned.
                    // When both dates are null, the result is null.
                    paymentDate != null && nextPaymentDate != null -> {
                        if (paymentDate.before(nextPaymentDate)) paymentDate else nextPaymentDate
                    }
                    else -> paymentDate ?: nextPaymentDate
                },
                creditByCardAndInstallmentAdditionalInfo = GetGracePeriodAndMonthlyPaymentsUseCase.AdditionalInfo(
                    nextPayment = totalMonthlyPayment?.toDomain(),
                    nextPaymentDate = paymentDate
                ),
                creditByCashAdditionalInfo = GetGracePeriodAndMonthlyPaymentsUseCase.AdditionalInfo(
                    nextPayment = cashTotalPayment?.toDomain(),
                    nextPaymentDate = nextPaymentDate
                )
            ),
            overduePayment = GetGracePeriodAndMonthlyPaymentsUseCase.OverduePayment(
                totalOverduePayment = allOverduePayment?.toDomain(),
                // the earlier of the two dates, or whichever one is present
                overduePaymentDate = when {
                    // currentDate is the cash-side overdue date, as the cash additional info below
                    // shows. The merge follows the same rules as nextPaymentDate above, so equal
                    // dates yield currentDate and two nulls yield null.
                    overdueDate != null && currentDate != null -> {
                        if (overdueDate.before(currentDate)) overdueDate else currentDate
                    }
                    else -> overdueDate ?: currentDate
                },
                creditByCardAndInstallmentAdditionalInfo = GetGracePeriodAndMonthlyPaymentsUseCase.OverdueAdditionalInfo(
                    finesPayment = finesPayment?.toDomain(),
                    overduePayment = overduePayment?.toDomain(),
                    totalOverduePayment = totalOverduePayment?.toDomain(),
                    overduePaymentDate = overdueDate
                ),
                creditByCashOverdueAdditionalInfo = GetGracePeriodAndMonthlyPaymentsUseCase.OverdueAdditionalInfo(
                    finesPayment = cashFinesPayment?.toDomain(),
                    overduePayment = cashOverduePayment?.toDomain(),
                    totalOverduePayment = totalCashOverduePayment?.toDomain(),
                    overduePaymentDate = currentDate
                )
            )
        )

    /**
     * The list is mapped one-to-one in order, so an empty list gives an empty list.
     * InstallmentBefore needs installmentId, and the other three kinds need value; a null there
     * makes !! throw. An unrecognised serviceId throws IllegalStateException through error, so one
     * bad entry fails the whole list rather than being skipped.
     */
    fun List<ActiveLoansResponseDTO>.toDomainActiveLoansResponseDTO(): List<GetActiveLoansUseCase.Loan> {
        return map {
            when (it.serviceId) {
                INSTALLMENT_BEFORE_ID -> GetActiveLoansUseCase.Loan.InstallmentBefore(it.name, it.installmentId!!)
                CREDIT_BY_CASH_ID -> GetActiveLoansUseCase.Loan.CreditByCash(it.name, it.value?.toDomain()!!)
                CREDIT_BY_CARD_ID -> GetActiveLoansUseCase.Loan.CreditByCard(it.name, it.value?.toDomain()!!)
                INSTALLMENTS_ID -> GetActiveLoansUseCase.Loan.Installments(it.name, it.value?.toDomain()!!)
                else -> error("Unknown serviceId received from \"installment/services\"")
            }
        }
    }

    /**
     * This is a straight field copy, except that monthPeriod becomes monthCount. All amounts are
     * converted without safe calls.
     */
    fun PendingInstallmentDetailsResponseDTO.toDomain() =
        GetPendingInstallmentDetailsUseCase.Result(
            installmentAmount = installmentAmount.toDomain(),
            monthCount = monthPeriod,
            overpaymentAmount = overpaymentAmount.toDomain(),
            monthlyPayment = monthlyPayment.toDomain(),
            expirationDate = expirationDate
        )

    /**
     * Order is kept, and an empty list gives a Result with an empty list.
     */
    fun List<FormalizedInstallmentResponseDTO>.toDomainFormalizedInstallmentResponseDTO(): GetFormalizedInstallmentsUseCase.Result {
        return GetFormalizedInstallmentsUseCase.Result(
            list = this.map { it.toDomain() }
        )
    }

    /**
     * The arguments are positional, so their order must match the FormalizedInstallment
     * constructor. Swapping two same-typed fields, such as period and actualPeriod, would still
     * compile.
     */
    private fun FormalizedInstallmentResponseDTO.toDomain() =
        GetFormalizedInstallmentsUseCase.FormalizedInstallment(
            installmentId,
            monthlyPayment.toDomain(),
            repaidAmount.toDomain(),
            installmentAmount.toDomain(),
            period,
            actualPeriod,
            isInstallmentPaymentActive
        )

    /**
     * The total, paid and remaining balances are converted directly, while the next-payment,
     * overdue, main debt and interest amounts stay null when absent. notPaidBalance becomes
     * remainingAmount and interestAmount becomes accruedInterest.
     */
    fun InstallmentDetailsResponseDTO.toDomain() =
        GetInstallmentDetailsUseCase.Result(
            id = installmentId,
            totalAmount = totalPaymentBalance.toDomain(),
            paidAmount = paidBalance.toDomain(),
            remainingAmount = notPaidBalance.toDomain(),
            startPaymentDate = startPaymentDate,
            endPaymentDate = endPaymentDate,
            totalPaymentsCount = totalCountPayments,
            paidPaymentsCount = countPaidPayments,
            nextPaymentBalance = nextPaymentBalance?.toDomain(),
            nextPaymentDate = nextPaymentDate,
            overduePayment = overduePayment?.toDomain(),
            overdueDate = overdueDate,
            mainDebt = mainDebt?.toDomain(),
            accruedInterest = interestAmount?.toDomain()
        )

    /**
     * Every amount here is nullable and passed through a safe call. paymentDate becomes
     * nextPaymentDate and monthlyPayment becomes nextPaymentAmount.
     */
    fun CreditByCardResponseDTO.toDomain() =
        GetCreditByCardDetailsUseCase.Result(
            totalPayment = totalPayment?.toDomain(),
            mainDebt = mainDebt?.toDomain(),
            interestAmount = interestAmount?.toDomain(),
            penaltyAmount = penaltyAmount?.toDomain(),
            nextPaymentDate = paymentDate,
            nextPaymentAmount = monthlyPayment?.toDomain(),
            overdueDate = overdueDate,
            overduePayment = overduePayment?.toDomain(),
            isCreditCardPaymentActive = isCreditCardPaymentActive
        )

    /**
     * Produces the item type of InstallmentAfterTransactionsDataSource, keeping the list order.
     */
    fun List<InstallmentBeforeHistoryItemResponseDTO>.toDomainInstallmentBeforeHistoryItemResponseDTO() =
        map { it.toDomain() }

    /**
     * terminalOwner is shown as the item title.
     */
    private fun InstallmentBeforeHistoryItemResponseDTO.toDomain() =
        InstallmentAfterTransactionsDataSource.InstallmentAfterTransaction(
            id = id,
            date = transactionDate,
            title = terminalOwner,
            amount = installmentAmount.toDomain(),
            inProgress = inProgress
        )

    fun List<LoanHistoryItemResponseDTO>.toDomainLoanHistoryItemResponseDTO() =
        map { it.toDomain() }

    /**
     * The repayment type and status strings must match exactly, including case. Any other
     * repaymentType maps to FULL_LOAN_AGREEMENT. For status, NEW maps to IN_PROGRESS, SUCCESS to
     * SUCCEED, and every other value, such as an unknown one, to FAILED.
     */
    private fun LoanHistoryItemResponseDTO.toDomain() =
        GetLoansHistoryUseCase.LoanHistoryItem(
            id = repaymentId,
            date = repaymentDate,
            amount = repaymentAmount.toDomain(),
            type = when (repaymentType) {
                "EARLY_SOFT_LOAN_REPAYMENT" -> GetLoansHistoryUseCase.Type.EARLY_SOFT_LOAN
                "FULL_INSTALLMENT_REPAYMENT" -> GetLoansHistoryUseCase.Type.FULL_INSTALLMENT
                "MONTHLY_REPAYMENT" -> GetLoansHistoryUseCase.Type.MONTHLY
                "OVERDUE_REPAYMENT" -> GetLoansHistoryUseCase.Type.OVERDUE
                "EARLY_RK_REPAYMENT" -> GetLoansHistoryUseCase.Type.EARLY_RK
                "CASH_LOAN_REPAYMENT" -> GetLoansHistoryUseCase.Type.CASH_LOAN_REPAYMENT
                else -> GetLoansHistoryUseCase.Type.FULL_LOAN_AGREEMENT
            },
            name = name,
            status = when (repaymentStatus) {
                "NEW" -> GetLoansHistoryUseCase.Status.IN_PROGRESS
                "SUCCESS" -> GetLoansHistoryUseCase.Status.SUCCEED
                else -> GetLoansHistoryUseCase.Status.FAILED
            }
        )

    /**
     * The branches are checked in order, so an error message wins over the overdue flag. If
     * errorMsg is non-null and hasOverdue is true, the result is still WrongAcceptanceTime.
     * NoOverdue is returned only when there is no message and no overdue.
     */
    fun CheckOverdueResponseDTO.toDomain(): CheckHasOverdueAndAcceptanceTimeUseCase.Result =
        when {
            errorMsg != null -> CheckHasOverdueAndAcceptanceTimeUseCase.Result.WrongAcceptanceTime(errorMsg)
            hasOverdue -> CheckHasOverdueAndAcceptanceTimeUseCase.Result.HasOverdue
            else -> CheckHasOverdueAndAcceptanceTimeUseCase.Result.NoOverdue
        }

    /**
     * Several target fields come from differently named source fields. mainDebt is read from
     * totalCashOverduePayment, accruedInterest from cashFinesPayment, remainingAmount from
     * availableBalance, and overduePaymentDate from currentDate. Paid, contract and available
     * amounts are converted without safe calls.
     */
    fun CreditByCashResponseDTO.toDomain() =
        GetCreditByCashDetailsUseCase.Result(
            nextPayment = cashTotalPayment?.toDomain(),
            mainDebt = totalCashOverduePayment?.toDomain(),
            accruedInterest = cashFinesPayment?.toDomain(),
            overduePayment = cashOverduePayment?.toDomain(),
            paidDurationInMonths = paidDurationInMonths,
            durationInMonths = durationInMonths,
            paidAmount = paidAmount.toDomain(),
            contractAmount = contractAmount.toDomain(),
            remainingAmount = availableBalance.toDomain(),
            contractStartDate = contractStartDate,
            contractEndDate = contractEndDate,
            nextPaymentDate = nextPaymentDate,
            overduePaymentDate = currentDate
        )

    /**
     * This public list overload keeps the order of the input list.
     */
    fun List<LoanRepaymentDTO>.toDomain() = map { it.toDomain() }

    private fun LoanRepaymentDTO.toDomain() =
        LoanRepaymentItem(
            id = id,
            repayType = repayType,
            repayAmount = repayAmount,
            status = status,
            createdAt = createdAt
        )

}
