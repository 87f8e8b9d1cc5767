/*
 * Inputs for one chart request: instrument, period, optional date window and filter.
 */
package kz.calsavo.app.ui.exchange.graph

data class ExchangeGraphParams(
    val instrumentId: Int,
    val period: ChartPeriod,
    val dateFrom: String?,
    val dateTo: String?,
    val filteredPeriod: FilteredPeriod?
)
