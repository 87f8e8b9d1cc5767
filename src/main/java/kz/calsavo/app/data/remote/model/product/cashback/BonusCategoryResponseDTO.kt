/*
 * Holds one bonus category: its id, cashback percentages as BigDecimal, texts tagged with lang,
 * and logo URL; the token percentage, type and status may be null.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import java.math.BigDecimal

data class BonusCategoryResponseDTO(
    val categoryId: Long,
    val cbPercent: BigDecimal,
    val cbPercentToken: BigDecimal?,
    val lang: String,
    val name: String,
    val description: String,
    val categoryType: String?,
    val status: String?,
    val logoUrl: String,
)
