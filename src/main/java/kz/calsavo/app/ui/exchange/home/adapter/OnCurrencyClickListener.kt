/*
 * A callback that receives the adapter position of a tapped currency pair item.
 */
package kz.calsavo.app.ui.exchange.home.adapter

interface OnCurrencyClickListener {
    fun onCurrencyClick(position: Int)
}
