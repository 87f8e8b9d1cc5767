/*
 * Implements the loans and installments repository by sending each request to the
 * LoansAndInstallmentsApi inside apiCall, which yields an Either holding a Throwable or the
 * response. Successful responses are converted to use-case result models in a map step, and most
 * of these conversions run inside withContext on the io context from the injected
 * CoroutineContextProvider. Calls that only submit data return Either<Throwable, Unit> with no
 * mapping. The one non-suspending method uses apiCallSync and converts inline, so it can be called
 * from paging code. The class keeps no state besides its two constructor dependencies.
 */
package kz.calsavo.app.data.repository

import java.util.Date

import kotlinx.coroutines.withContext

import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.product.cashback.BonusMapper
import kz.calsavo.app.data.remote.model.product.installment.CreateRepaymentRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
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
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.installment.after.transactions.paging.InstallmentAfterTransactionsDataSource

class LoansAndInstallmentsRepositoryImpl(
    internal val api: LoansAndInstallmentsApi,
    private val coroutineContextProvider: CoroutineContextProvider
) : BaseRepository(), LoansAndInstallmentsRepository {

    /**
     * A Left from apiCall passes through map unchanged, so conversion runs only for successful
     * responses.
     */
    override suspend fun getCalculatorConfig(): Either<Throwable, GetInstallmentCalculatorConfigsUseCase.CalculatorConfig> =
        apiCall { api.getCalculatorConfig() }
            .map {
                // Because this withContext sits inside map on a suspend path, the Either map used
                // here must accept a suspending lambda.
                withContext(coroutineContextProvider.io) {
                    it.toCalculatorConfig()
                }
            }

    override suspend fun checkInstallmentBeforeCalculation(installmentAmount: Balance, monthCount: Int, interestRate: Double): Either<Throwable, CheckInstallmentCalculationUseCase.Result> =
        apiCall {
            // The request is built by a helper that needs the apiCall lambda's receiver, so this
            // is passed along explicitly.
            checkInstallmentCalculationRequest(installmentAmount, monthCount, interestRate, this)
        }.map {
            withContext(coroutineContextProvider.io) {
                // The mapper gets monthCount and installmentAmount as well as the response, so the
                // result mixes the caller's inputs with server values; changing these arguments
                // changes what the use case sees.
                it.toCheckInstallmentResult(monthCount, installmentAmount)
            }
        }

    /**
     * All inputs, including the overpayment and monthly payment already shown to the user, are
     * forwarded to the request helper; the Unit result means callers learn only success or
     * failure.
     */
    override suspend fun formalizeInstallmentBefore(installmentAmount: Balance, monthCount: Int, cardExternalId: String, overpayment: Double, monthlyPayment: Double): Either<Throwable, Unit> =
        apiCall {
            formalizeInstallmentBeforeRequest(
                installmentAmount = installmentAmount,
                monthCount = monthCount,
                cardExternalId = cardExternalId,
                overpayment = overpayment,
                monthlyPayment = monthlyPayment,
                this
            )
        }

    /**
     * Unlike the variant above, this request takes a transactionId in place of overpayment and
     * monthly payment.
     */
    override suspend fun formalizeInstallmentAfter(installmentAmount: Balance, monthCount: Int, cardExternalId: String, transactionId: String): Either<Throwable, Unit> =
        apiCall {
            formalizeInstallmentAfterRequest(
                installmentAmount = installmentAmount,
                monthCount = monthCount,
                cardExternalId = cardExternalId,
                transactionId = transactionId,
                this
            )
        }

    override suspend fun getGracePeriodAndMonthlyPayments(cardExternalId: String): Either<Throwable, GetGracePeriodAndMonthlyPaymentsUseCase.Result> =
        apiCall { api.getGracePeriodAndMonthlyPayments(cardExternalId) }
            .map {
                withContext(coroutineContextProvider.io) {
                    it.toGracePeriodResult()
                }
            }

    override suspend fun getActiveOperations(cardExternalId: String): Either<Throwable, List<GetActiveLoansUseCase.Loan>> =
        apiCall { api.getActiveOperations(cardExternalId) }
            .map {
                withContext(coroutineContextProvider.io) {
                    it.toActiveLoans()
                }
            }

    override suspend fun getPendingInstallment(cardExternalId: String, installmentId: String): Either<Throwable, GetPendingInstallmentDetailsUseCase.Result> =
        apiCall { api.getPendingInstallment(cardExternalId, installmentId) }
            .map {
                withContext(coroutineContextProvider.io) {
                    // This mapper and installmentDetailsToDomain take the response as an argument,
                    // while the other conversions are extension calls on it.
                    pendingInstallmentToDomain(it)
                }
            }

    override suspend fun getFormalizedInstallments(cardExternalId: String): Either<Throwable, GetFormalizedInstallmentsUseCase.Result> =
        apiCall { api.getFormalizedInstallments(cardExternalId) }
            .map {
                withContext(coroutineContextProvider.io) {
                    it.toFormalizedInstallmentsResult()
                }
            }

    override suspend fun getInstallmentDetails(installmentId: String): Either<Throwable, GetInstallmentDetailsUseCase.Result> =
        apiCall { api.getInstallmentDetails(installmentId) }
            .map {
                withContext(coroutineContextProvider.io) {
                    installmentDetailsToDomain(it)
                }
            }

    override suspend fun createRepayment(type: CreateRepaymentUseCase.RepaymentType, amount: Balance, debitAccountNumber: String, creditCardAccount: String): Either<Throwable, Unit> =
        apiCall {
            // The repayment type goes out as the enum constant's name, so renaming a RepaymentType
            // constant changes the value sent to the server.
            val request = CreateRepaymentRequestDTO(
                repaymentType = type.name,
                repayment = with(BonusMapper) { amount.toDTO() },
                debitAccountNumber = debitAccountNumber,
                creditCardAccount = creditCardAccount
            )

            api.createRepayment(request)
        }

    override suspend fun getCreditByCardDetails(cardExternalId: String): Either<Throwable, GetCreditByCardDetailsUseCase.Result> =
        apiCall { api.getCreditByCardDetails(cardExternalId) }
            .map {
                withContext(coroutineContextProvider.io) {
                    it.toCreditByCardResult()
                }
            }

    /**
     * Not a suspend function: apiCallSync and the inline mapping run on the caller's thread,
     * matching use from the InstallmentAfterTransactionsDataSource pager; offset and pageSize are
     * forwarded unchanged, for example offset 20 with pageSize 20 requests the third page.
     */
    override fun getInstallmentAfterTransactions(cardExternalId: String, offset: Int, pageSize: Int): Either<Throwable, List<InstallmentAfterTransactionsDataSource.InstallmentAfterTransaction>> =
        apiCallSync { api.getInstallmentBeforeList(cardExternalId, offset, pageSize) }
            .map {
                with(LoansAndInstallmentMapper) { it.toDomainInstallmentBeforeHistoryItemResponseDTO() }
            }

    override suspend fun getLoansHistory(cardExternalId: String, fromDate: Date, toDate: Date): Either<Throwable, List<GetLoansHistoryUseCase.LoanHistoryItem>> {
        // Both dates are turned into ISO strings with a time zone before the request, and this
        // happens outside apiCall and on the calling context.
        val from = DateUtils.formatToISOWithTimeZone(fromDate)
        val to = DateUtils.formatToISOWithTimeZone(toDate)
        // The converted strings and the card id are passed to the history endpoint, and each
        // history response is mapped on the io context like the other reads.
        return apiCall { api.getHistory(cardExternalId, from, to) }
                .map {
                    withContext(coroutineContextProvider.io) {
                        loanHistoryToDomain(it)
                    }
                }
    }
}
