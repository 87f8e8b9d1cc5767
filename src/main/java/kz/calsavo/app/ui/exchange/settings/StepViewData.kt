/*
 * Pairs an instrument name with a step value that can be changed after creation.
 */
package kz.calsavo.app.ui.exchange.settings

class StepViewData(
    val nameFinancialInstrument: String,
    var stepValue: Double,
)
