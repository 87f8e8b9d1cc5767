/*
 * Turns BonusCategoryResponseDTO entries into BonusCategoryItem values, keeping the list order.
 * The public list extension sends each element through the private single-item extension. That
 * extension copies id, name, logo and description, and renders both percent fields as text.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import kz.calsavo.app.core.extension.hasNonZeroRemainder
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem

object BonusCategoryMapper {

    fun List<BonusCategoryResponseDTO>.toDomain(): List<BonusCategoryItem> {
        return map { it.toDomain() }
    }

    private fun BonusCategoryResponseDTO.toDomain(): BonusCategoryItem {
        // Whole percentages are shown without a fractional part
        val strippedBonusValue = if (cbPercent.hasNonZeroRemainder()) {
            cbPercent.toPlainString()
        } else {
            // When hasNonZeroRemainder is false, toInt drops the fraction, so a value such as 5.00
            // becomes "5".
            cbPercent.toInt().toString()
        }
        // The token percent is optional: null passes through unchanged, and any other value gets
        // the same whole-number trimming as cbPercent.
        val strippedTokenValue = if (cbPercentToken != null) {
            if (cbPercentToken.hasNonZeroRemainder()) {
                cbPercentToken.toPlainString()
            } else {
                cbPercentToken.toInt().toString()
            }
        } else {
            null
        }
        return BonusCategoryItem(
            id = categoryId,
            title = name,
            iconUrl = logoUrl,
            bonusValue = strippedBonusValue,
            description = description,
            bonusTokenValue = strippedTokenValue)
    }
}
