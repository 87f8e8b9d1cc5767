/*
 * Immutable holder pairing an instrument name with minimum and maximum step values.
 */
package kz.calsavo.app.ui.exchange.settings

class SettingsStep(
    val nameFinancialInstrument: String,
    val minStepValue: Double,
    val maxStepValue: Double
)
