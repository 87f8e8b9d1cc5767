/*
 * One displayed bid row: the raw offer plus the flags, own-order total and request ids computed in
 * ExchangeBidViewModel.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

class ActualOffers(
    val result: ActualOffersResult,
    val isMine: Boolean,
    val bestBuyBid: Boolean,
    val bestSellBid: Boolean,
    val bidOutOfMarket: Boolean,
    val myBidsSum: Double?,
    val myBidsIds: List<Int>
)
