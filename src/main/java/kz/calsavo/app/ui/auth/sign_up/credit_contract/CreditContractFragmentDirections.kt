/*
 * Supplies the navigation directions out of the credit contract screen: each factory wraps a
 * single action id that carries no arguments.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_contract

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class CreditContractFragmentDirections private constructor() {
  companion object {
    fun openCreditOtp(): NavDirections =
        ActionOnlyNavDirections(R.id.open_credit_otp)

    fun openBiometrics(): NavDirections =
        ActionOnlyNavDirections(R.id.open_biometrics)
  }
}
