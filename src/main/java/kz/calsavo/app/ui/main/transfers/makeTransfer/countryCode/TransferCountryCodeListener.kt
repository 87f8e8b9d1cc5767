/*
 * Callbacks for the country picker: the country chosen and the sheet closing.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.countryCode

import kz.calsavo.app.entity.transfer.TransferCountryCode

interface TransferCountryCodeListener {
    fun onCountryResult(country: TransferCountryCode)
    fun onDismiss()
}
