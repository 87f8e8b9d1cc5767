package kz.calsavo.app.domain.products.loans.repayment

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.domain.products.loans.credit.FindLoanInfoByCardExternalIdUseCase
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase

import timber.log.Timber

class PrepareMonthlyRepaymentUseCase(
    private val prepareTransferUseCase: PrepareTransferUseCase,
    private val findLoanInfoByCardExternalIdUseCase: FindLoanInfoByCardExternalIdUseCase,
    private val productsRepository: ProductsRepository
) {

    /**
     * Either field may be null, but not both, or invoke throws.
     */
    class Params(
        val creditByCashParams: CreditByCashParams? = null,
        val creditWithInstallmentParams: CreditWithInstallmentParams? = null
    )

    class CreditByCashParams(
        val creditByCashAmount: Balance,
        val cardExternalId: String,
        val sourceProductId: String,
        val sourceProductType: String,
        val sourceProductDetailedType: String?,
        val sourceAccountId: String
    )

    class CreditWithInstallmentParams(
        val creditWithInstallmentAmount: Balance,
        val isOverdue: Boolean,
        val selectedProductAccountNumber: String,
        val accountNumber: String,
    )

    sealed class Output {
        // Credit by cash repayment could not be prepared
        object CreditByCashUnavailable : Output()

        class CreditByCashOnly(val transferId: String) : Output()

        class CreditWithInstallment(
            val isOverdue: Boolean,
            val paymentAmount: Balance,
            val sourceAccountNumber: String,
            val destinationAccountNumber: String
        ) : Output()

        class AllLoans(
            val creditByCashOnly: CreditByCashOnly,
            val creditWithInstallment: CreditWithInstallment
        ) : Output()
    }

    /**
     * Internal result of the prepayment account lookup, used only by prepareCreditByCash.
     */
    sealed class PrepaymentResult {
        object NotFound : PrepaymentResult()

        class PrepaymentInfo(
            val iban: String
        ) : PrepaymentResult()
    }

    /**
     * Prepare loan repayment given "Selected loans" & "Amount of money"
     * For input: @see [Params]
     * For output: @see [Output]
     * This use case should never bother about user input
     */
    suspend operator fun invoke(params: Params): Output {
        // GIVEN none/either/both loans, return what should be actual selection and sum for each loan

        // check if both loans are selected
        return if (params.creditByCashParams != null && params.creditWithInstallmentParams != null) {
            // GIVEN selected both, check possibility of Credit by Cash pay
            val creditByCashResult = prepareCreditByCash(params.creditByCashParams)

            // If the cash part fails, the installment part is dropped even though it could still
            // be assembled, so the user gets no partial repayment.
            if (creditByCashResult is Output.CreditByCashOnly) {
                // GIVEN assemble params for Credit with installment
                val creditWithInstallmentResult =
                    assembleCreditWithInstallment(params.creditWithInstallmentParams)

                // RESULT Credit by Cash & Credit with Installment
                Output.AllLoans(
                    creditByCashResult,
                    creditWithInstallmentResult
                )
            } else {
                // RESULT: Credit by cash is not available
                //  in this scenario User will not be able
                //  to continue payment
                Output.CreditByCashUnavailable
            }
        } else if (params.creditByCashParams != null) {
            // GIVEN Credit by Cash only, check possibility of Credit by Cash pay

            prepareCreditByCash(params.creditByCashParams)
        } else if (params.creditWithInstallmentParams != null) {
            // GIVEN Credit with installment only, just assemble it

            assembleCreditWithInstallment(params.creditWithInstallmentParams)
        } else {
            // Callers must pass at least one set of params. An empty selection is treated as a
            // programming error, not as a result.
            throw IllegalStateException("None of repayment is selected, but still can proceed repayment")
        }
    }

    /**
     * Returns only CreditByCashOnly or CreditByCashUnavailable. Every failure (loan not found, no
     * prepayment account, assembly error, transfer error) collapses into CreditByCashUnavailable,
     * so callers cannot tell which step failed.
     */
    private suspend fun prepareCreditByCash(
        creditByCashParams: CreditByCashParams
    ): Output {
        // GIVEN Credit by Cash only, check possibility of Credit by Cash pay
        val loanInfoResult =
            findLoanInfoByCardExternalIdUseCase(creditByCashParams.cardExternalId)
        // A card with no matching loan makes the cash repayment unavailable before any product
        // data is read.
        if (loanInfoResult is FindLoanInfoByCardExternalIdUseCase.Result.LoanInfo) {
            // GIVEN we can find loan by id, we should also check
            //  that Prepayment account is found
            val prepaymentResult = findPrepaymentAccount()
            if (prepaymentResult is PrepaymentResult.PrepaymentInfo) {
                val prepareCreditByCashParams =
                    assemblePrepareCreditByCash(creditByCashParams, prepaymentResult.iban)
                if (prepareCreditByCashParams != null) {
                    // GIVEN prepare credit by cash params were assembled
                    //  & it should have result
                    return when (val result = prepareTransferUseCase(prepareCreditByCashParams)) {
                        is Either.Left -> {
                            // KICK OFF error where we can't pay loan by cash
                            Output.CreditByCashUnavailable
                        }

                        is Either.Right -> {
                            // Only the transferId from the prepared transfer is kept. The rest of
                            // the prepare result is discarded.
                            Output.CreditByCashOnly(
                                result.b.transferId
                            )
                        }
                    }
                }
            }
            // KICK OFF error where we can't pay loan by cash
            return Output.CreditByCashUnavailable
        } else {
            // KICK OFF error where we can't pay loan by cash
            return Output.CreditByCashUnavailable
        }
    }

    /**
     * Reads the cached products data directly. A missing cache or an empty prepayment list both
     * give NotFound.
     */
    private fun findPrepaymentAccount(): PrepaymentResult {
        val data = productsRepository.getProductsData()
        if (data != null) {
            val prepaymentAccounts = data.accounts.filterIsInstance<PrepaymentAccount>()

            if (prepaymentAccounts.isNotEmpty()) {
                // With several prepayment accounts, only the first in list order is used as the
                // transfer target.
                return PrepaymentResult.PrepaymentInfo(
                    prepaymentAccounts.first().iban
                )
            }
        }

        return PrepaymentResult.NotFound
    }

    private fun assemblePrepareCreditByCash(
        creditByCashParams: CreditByCashParams,
        prepaymentAccountIban: String
    ): PrepareTransferParams? {
        // A NullPointerException while building the params becomes null after logging, which the
        // caller turns into CreditByCashUnavailable instead of a crash.
        return try {
            // The prepayment IBAN is passed twice, and the currency is always "KZT", whatever the
            // source product is.
            PrepareTransferParams(
                creditByCashParams.sourceProductId,
                prepaymentAccountIban,
                creditByCashParams.sourceProductType,
                creditByCashParams.sourceProductDetailedType,
                TransferProductType.FORTE_ACCOUNT.name,
                AccountType.PREPAYMENT.name,
                creditByCashParams.creditByCashAmount.amount,
                "KZT",
                String.empty(),
                creditByCashParams.sourceAccountId,
                prepaymentAccountIban
            )
        } catch (e: NullPointerException) {
            Timber.e(e, "Not enough data for PrepareCreditByCash")
            null
        }
    }

    /**
     * A pure mapping with no lookups, so this path cannot fail. Overdue status and amount pass
     * through unchecked.
     */
    private fun assembleCreditWithInstallment(
        creditWithInstallmentParams: CreditWithInstallmentParams
    ) = Output.CreditWithInstallment(
        creditWithInstallmentParams.isOverdue,
        creditWithInstallmentParams.creditWithInstallmentAmount,
        creditWithInstallmentParams.selectedProductAccountNumber,
        creditWithInstallmentParams.accountNumber,
    )
}
