/*
 * Callback contract for handling a click, receiving the clicked account's currency.
 */
package kz.calsavo.app.ui.exchange.settings

interface OnAccountClickListener {
    fun onAccountClicked(currency: String)
}
