/*
 * Display-ready conversion texts plus the raw amount and rates; the rates stay mutable.
 */
package kz.calsavo.app.data.remote.model.transfers

class CurrencyConversionResultUIModel(
    val conversionInformation: String,
    val finalAmountToDeduct: String,
    val amount: Double,
    var fromRate: Double,
    var toRate: Double,
)
