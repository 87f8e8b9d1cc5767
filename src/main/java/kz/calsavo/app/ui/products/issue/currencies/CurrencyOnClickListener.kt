/*
 * Callback that the currencies adapter uses to report a newly checked currency and its position.
 */
package kz.calsavo.app.ui.products.issue.currencies

import kz.calsavo.app.ui.products.issue.currencies.view.Currency

interface CurrencyOnClickListener {
    fun onCurrencyClicked(currency: Currency, lastSelectedPosition: Int)
}
