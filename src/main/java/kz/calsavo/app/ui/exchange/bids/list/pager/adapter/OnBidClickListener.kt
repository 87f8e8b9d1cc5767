/*
 * Single-method callback taking the ActualOffers row that was clicked.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.adapter

import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffers

interface OnBidClickListener {
    fun onBidClicked(bid: ActualOffers)
}
