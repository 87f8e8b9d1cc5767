/*
 * Parsed chart point: its date, rate, range filter and the dates of its whole result.
 */
package kz.calsavo.app.ui.exchange.graph

import java.util.Date

data class ChartEntry(
    val date: Date,
    val rate: Double,
    val filteredPeriod: FilteredPeriod?,
    val listOfDates: List<Date>
)
