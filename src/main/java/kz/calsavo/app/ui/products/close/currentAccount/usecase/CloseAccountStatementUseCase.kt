/*
 * Forwards each close-account call unchanged to AccountRepository and returns its Either as is, so
 * any failure reaches the caller as a Left Throwable rather than being thrown here.
 */
package kz.calsavo.app.ui.products.close.currentAccount.usecase

import android.content.Context
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.domain.repository.AccountRepository
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderResponse

class CloseAccountStatementUseCase(
    private val accountRepository: AccountRepository
) {

    /**
     * Needs a Context in addition to the account type, number and currency, and yields a String
     * result.
     */
    suspend fun closeAccountStatement(
            context: Context,
            closeAccountType: CloseAccountType,
            accountNumber: String,
            currency: String
    ): Either<Throwable, String> {
        return accountRepository.closeAccountStatement(context, closeAccountType, accountNumber, currency)
    }

    /**
     * Identifies the account by IBAN, unlike closeAccountStatement, which takes an account number
     * and currency.
     */
    suspend fun closeAccountOrder(
        closeAccountType: CloseAccountType,
        iban: String,
    ): Either<Throwable, CloseAccountOrderResponse> = accountRepository.closeAccountOrder(closeAccountType, iban)

    suspend fun confirmCloseAccount(orderId: String): Either<Throwable, CloseAccountOrderResponse> = accountRepository.confirmCloseAccount(orderId)

}
