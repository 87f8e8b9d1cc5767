/*
 * Holds the inputs for opening a deposit, which CreateNewDepositUseCase turns into a JSON request
 * body for the repository.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.TransferProduct

data class CreateDepositParams(
    val productId: String,
    val isInterestCapitalized: Boolean = true,
    val amount: Balance,
    val sourceAccount: TransferProduct,
    val interestPaymentAccountIban: TransferProduct? = null,
    val cityId: String?
)
