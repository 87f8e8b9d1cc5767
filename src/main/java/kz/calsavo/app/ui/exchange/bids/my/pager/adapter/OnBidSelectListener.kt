/*
 * Callback that receives a bid and its row position on selection.
 */
package kz.calsavo.app.ui.exchange.bids.my.pager.adapter

import kz.calsavo.app.entity.exchange.Bids

interface OnBidSelectListener {
    fun onAdapterSelectionChanged(bid: Bids, position: Int)
}
