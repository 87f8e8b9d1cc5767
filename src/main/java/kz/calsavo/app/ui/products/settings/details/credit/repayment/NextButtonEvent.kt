/*
 * Lists what the repayment Next button can produce: a loading marker, a validation failure that
 * carries an Int message, the full set of data needed to continue a repayment, or a failure that
 * carries a throwable.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

sealed class NextButtonEvent {

  /**
   * A single object, since the loading state carries no data.
   */
  object Loading : NextButtonEvent()

  class Validation(
    val message: Int
  ) : NextButtonEvent()

  data class Data(
    val transferProduct: TransferDTO,
    val customerFullName: String,
    val repaymentType: RepaymentType,
    val repaymentData: RepaymentData,
    val loanAccount: LoanAccount,
    val repaymentBalance: Balance,
    val loanRepaymentId: String,
  ) : NextButtonEvent()

  class Error(val throwable: Throwable) : NextButtonEvent()
}
