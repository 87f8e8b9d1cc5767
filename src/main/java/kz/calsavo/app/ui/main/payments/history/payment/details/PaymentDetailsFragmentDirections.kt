/*
 * Supplies the argument-free navigation action from payment details to the receipt screen.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class PaymentDetailsFragmentDirections private constructor() {
  companion object {
    fun openReceipt(): NavDirections = ActionOnlyNavDirections(R.id.open_receipt)
  }
}
