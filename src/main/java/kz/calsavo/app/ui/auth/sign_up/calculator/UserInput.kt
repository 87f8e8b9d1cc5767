package kz.calsavo.app.ui.auth.sign_up.calculator

import java.math.BigInteger

/**
 * Values the user has entered in the credit calculator.
 */
data class UserInput(
  val isCreditByCardEnabled: Boolean,
  val isCashCreditEnabled: Boolean,
  val enteredCardCreditAmount: BigInteger?,
  val enteredCashCreditAmount: BigInteger?,
  val enteredTerm: Int?,
)
