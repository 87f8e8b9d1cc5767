/*
 * Summary row for one side's out-of-market own orders: their total sumBase and their request ids.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

import kz.calsavo.app.ui.exchange.home.usecases.OrderType

class BidOutMarket(
    val bidsSum: Double?,
    val type: OrderType,
    val listOfBidsIds: List<Int>
)
