/*
 * Callback that carries only a flag saying whether anything is selected.
 */
package kz.calsavo.app.ui.exchange.bids.my.pager.adapter

interface OnBidSelectionCountListener {
    fun onBidSelectionChanged(hasSelection: Boolean)
}
