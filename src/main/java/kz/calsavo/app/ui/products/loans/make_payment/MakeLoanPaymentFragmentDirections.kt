/*
 * Gives a typed navigation action, with no arguments, to the loan payment confirmation
 * destination; the private constructor leaves only the companion function.
 */
package kz.calsavo.app.ui.products.loans.make_payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class MakeLoanPaymentFragmentDirections private constructor() {
  companion object {
    fun actionToLoanPaymentConfirmationDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_loan_payment_confirmation_dest)
  }
}
