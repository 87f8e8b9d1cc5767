/*
 * Callback the pager adapter passes to each bids fragment to toggle delete icons.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.adapter

interface DeleteIconVisibilityListener {

    fun showIcons(show: Boolean)
}
