/*
 * Immutable card credit form state: a nullable amount with its allowed range and optional error,
 * plus term, rate and period.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import android.util.Range
import java.math.BigInteger
import kz.calsavo.app.core.utils.TextResource

data class CreditByCardInfo(
    val isEnabled: Boolean,
    val amount: BigInteger?,
    val amountRestrictions: Range<BigInteger>,
    val amountError: TextResource?,
    val term: Int,
    val rate: Int,
    val period: Int
)
