/*
 * Row model wrapping the Balance to be shown for payment.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import kz.calsavo.app.entity.Balance

data class PayBalanceItem(
        val balance: Balance
)
