/*
 * Status row data: icon and title resource ids, an amount and a success flag.
 */
package kz.calsavo.app.ui.products.loans.confirm

import kz.calsavo.app.entity.Balance

data class LoanRepaymentStatus(
    val iconRes: Int,
    val titleRes: Int,
    val amount: Balance,
    val isSucceed: Boolean
) : AbstractConfirmLoansModel.UniqueContent()
