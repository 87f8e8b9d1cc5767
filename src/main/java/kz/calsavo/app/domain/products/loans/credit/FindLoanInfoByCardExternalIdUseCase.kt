/*
 * Resolves a card's external id to the contract details of the open loan account tied to that
 * card, running on the provider's default coroutine context. The lookup goes from the card to the
 * card's debit account, then to a loan account whose debit IBAN matches. Any missing link yields
 * NotFound rather than an exception.
 */
package kz.calsavo.app.domain.products.loans.credit

import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.findDebitOrNull
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.isCreditDebitCard

class FindLoanInfoByCardExternalIdUseCase(
    private val repository: ProductsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) {
    suspend operator fun invoke(cardExternalId: String): Result {
        return withContext(coroutineContextProvider.default) {
            val productsData = repository.getProductsData() ?: return@withContext Result.NotFound
            // Only open cards that pass isCreditDebitCard are searched, and if several share the
            // id, find returns the first in list order.
            val card = productsData.cards.filter {
                it.isCreditDebitCard() && it.cardState == CardState.OPEN
            }
                .find { it.cardExternalId == cardExternalId }
                ?: return@withContext Result.NotFound
            val cardAccountDebit = card.accounts?.findDebitOrNull() ?: return@withContext Result.NotFound

            // Loan account linked to the card's debit account
            val loanAccount = productsData.accounts
                .filterIsInstance<LoanAccount>()
                .find { it.debitCardAccountIban == cardAccountDebit.iban && it.accountState == AccountState.OPEN }
            val contractNumber = loanAccount?.contractNumber
            val contractId = loanAccount?.contractId
            val branchId = loanAccount?.branchId
            // The fields are read into local vals so these null checks smart-cast them below, and
            // one missing contract number, contract id or branch id turns the whole match into
            // NotFound.
            if (loanAccount == null || contractNumber == null || contractId == null || branchId == null) {
                Result.NotFound
            } else {
                Result.LoanInfo(
                    iban = loanAccount.iban,
                    contractNumber = contractNumber,
                    contractId = contractId,
                    branchId = branchId
                )
            }
        }
    }

    /**
     * NotFound covers every failed step, so callers cannot tell which link in the chain was
     * absent.
     */
    sealed class Result {
        class LoanInfo(
            val iban: String,
            val contractNumber: String,
            val contractId: Long,
            val branchId: Long
        ) : Result()

        object NotFound : Result()
    }
}
