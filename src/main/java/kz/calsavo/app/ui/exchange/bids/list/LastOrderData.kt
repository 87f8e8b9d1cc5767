/*
 * Pairs a closed order with a flag that is true when its state date is today.
 */
package kz.calsavo.app.ui.exchange.bids.list

import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderResult

data class LastOrderData(
    val hasLastClosedOrder: Boolean,
    val result: LastClosedOrderResult
)
