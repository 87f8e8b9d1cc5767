/*
 * One used-pass record with its date, airport name and maskedPan, all kept as strings.
 */
package kz.calsavo.app.domain.lounge

data class UsedPassesCardItem(
    val passesDate: String,
    val airportName: String,
    val maskedPan: String,
)
