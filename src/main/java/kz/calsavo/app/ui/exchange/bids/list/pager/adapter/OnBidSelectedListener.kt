/*
 * Single-method callback taking a list of integer ids.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.adapter

interface OnBidSelectedListener {

    fun setIds(idList: List<Int>)
}
