/*
 * Holds nullable card amount, cash amount and cash term, plus two optional error texts that
 * default to null.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import java.math.BigInteger

import kz.calsavo.app.core.utils.TextResource

data class CalculatorConfirmationData(
    val cardAmount: BigInteger?,
    val cashAmount: BigInteger?,
    val cashTerm: Int?,
    val errorText: TextResource? = null,
    val amountError: TextResource? = null,
)
