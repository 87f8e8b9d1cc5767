/*
 * Carries the ids of the selected categories as a list of strings.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusCategoryRequestDTO(
    val selectedCategoryIds: List<String>
)
