/*
 * Carries the three mixed lists of bid rows and summaries posted for the bid tabs.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager

data class ActualBidsResult(val actualOffers: List<Any>, val bestBuyActualOffers: List<Any>, val bestSellActualOffers: List<Any>)
