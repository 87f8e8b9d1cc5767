/*
 * Two outcomes of a currency conversion: success carries the UI model, while failure is a single
 * object with no data.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import kz.calsavo.app.data.remote.model.transfers.CurrencyConversionResultUIModel

sealed class ConversionResult {
    class ConversionResultSuccess(val currencyConversionResultUIModel: CurrencyConversionResultUIModel) : ConversionResult()
    object ConversionResultFailed : ConversionResult()
}
