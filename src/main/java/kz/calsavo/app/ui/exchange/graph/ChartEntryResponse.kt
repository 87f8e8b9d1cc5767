/*
 * Raw chart point from the exchange API, with its date still unparsed.
 */
package kz.calsavo.app.ui.exchange.graph

data class ChartEntryResponse(
    val date: String,
    val rate: Double
)
