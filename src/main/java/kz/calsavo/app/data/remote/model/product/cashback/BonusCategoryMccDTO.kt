/*
 * Holds a list of MCC codes, kept as strings rather than numbers.
 */
package kz.calsavo.app.data.remote.model.product.cashback

data class BonusCategoryMccDTO(
    val mccCodes: List<String>
)
