/*
 * Holds a transfer limit and its currency; either may be absent.
 */
package kz.calsavo.app.entity.transfer

import java.math.BigDecimal

data class CheckTransferLimit(
    val limitAmount: BigDecimal?,
    val currency: String?
)
