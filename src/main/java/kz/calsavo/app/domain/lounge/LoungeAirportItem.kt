/*
 * Holds one lounge airport entry: an id, a title and a link, all strings.
 */
package kz.calsavo.app.domain.lounge

data class LoungeAirportItem(
    val id: String,
    val title: String,
    val link: String
)
