/*
 * Limit amount and currency returned by a limit check; both are nullable.
 */
package kz.calsavo.app.entity.transfer

import java.math.BigDecimal

data class CheckTransferLimitResponseDTO(
    val limitAmount: BigDecimal?,
    val currency: String?
)
