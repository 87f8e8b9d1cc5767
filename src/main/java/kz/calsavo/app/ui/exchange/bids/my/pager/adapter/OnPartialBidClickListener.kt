/*
 * Callback that receives the bid that was clicked.
 */
package kz.calsavo.app.ui.exchange.bids.my.pager.adapter

import kz.calsavo.app.entity.exchange.Bids

interface OnPartialBidClickListener {
    fun onBidClicked(bid: Bids)
}
