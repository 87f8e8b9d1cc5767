/*
 * Immutable cash credit form state: a nullable amount with its allowed range and optional error,
 * term and rate bounds, and display texts.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import android.util.Range
import java.math.BigInteger
import kz.calsavo.app.core.utils.TextResource

data class CashCreditInfo(
    val isEnabled: Boolean,
    val amount: BigInteger?,
    val term: Int,
    val amountRestrictions: Range<BigInteger>,
    val amountError: TextResource?,
    val minTerm: Int,
    val maxTerm: Int,
    val minRate: Int,
    val maxRate: Int,
    val hitPercents: Double,
    val monthlyPayment: TextResource
)
