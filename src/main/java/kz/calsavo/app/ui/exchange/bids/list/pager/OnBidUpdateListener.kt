/*
 * Single-method callback the pager adapter hands to each bids fragment.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager

interface OnBidUpdateListener {

    fun updateBid()
}
