/*
 * Reports the success flag and amount of each part after a combined confirmation.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import kz.calsavo.app.entity.Balance

class LoanConfirmedDTO(
    val isCreditWithInstallmentsSucceed: Boolean,
    val creditWithInstallmentsPaymentAmount: Balance,
    val isCreditByCashSucceed: Boolean,
    val creditByCashPaymentAmount: Balance
)
