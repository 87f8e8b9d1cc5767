/*
 * Bonus categories returned together with a date that accompanies them.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import java.util.Date

data class SelectedBonusCategoryResponseDTO(
    val categories: List<BonusCategoryResponseDTO>,
    val currentDate: Date
)
