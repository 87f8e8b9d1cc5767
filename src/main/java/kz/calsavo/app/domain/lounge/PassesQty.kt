/*
 * Carries a pass quantity together with two Int fields, name and colorRes.
 */
package kz.calsavo.app.domain.lounge

data class PassesQty(
    val qty: Int,
    val name: Int,
    val colorRes: Int
)
