/*
 * One added-passes record, with both dates kept as strings and the added count as an Int.
 */
package kz.calsavo.app.domain.lounge

data class PassesCardItem(
    val addedDate: String,
    val addedQty: Int,
    val cards: String,
    val acceptedDate: String
)
