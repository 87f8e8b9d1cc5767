/*
 * Holds the inputs for opening a deposit: the term in months, product identifiers, the
 * capitalisation flag, the amount, the order id, the funding product, an optional interest payout
 * product and an optional city.
 */
package kz.calsavo.app.ui.products.settings.details.issue.usecase

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.TransferProduct

data class CreateDepositParams(val durationInMonths: Long,
                               val productId: String,
                               val productCode: String,
                               val isInterestCapitalized: Boolean,
                               val amount: Balance,
                               val orderId: String,
                               val sourceAccount: TransferProduct,
                               val interestPaymentAccountIban: TransferProduct? = null,
                               val cityId : String?)
