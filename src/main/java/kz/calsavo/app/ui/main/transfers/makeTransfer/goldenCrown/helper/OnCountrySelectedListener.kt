/*
 * Callback the parent fragment receives when a country row is chosen.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper

interface OnCountrySelectedListener {
    fun onCountrySelected(country: DestinationItem.Country)
}
