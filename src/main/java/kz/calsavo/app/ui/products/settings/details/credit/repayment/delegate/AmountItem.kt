/*
 * Holds the amount shown in the repayment amount row; null displays an empty field.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import java.math.BigDecimal

data class AmountItem(
    val amount: BigDecimal? = null
)
