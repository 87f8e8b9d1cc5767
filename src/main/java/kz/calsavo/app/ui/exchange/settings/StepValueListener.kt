/*
 * Callback reporting a changed, possibly null step value with position and previousNameFI.
 */
package kz.calsavo.app.ui.exchange.settings

interface StepValueListener {
    fun onValueChanged(value: Double?, position: Int, previousNameFI: String)
}
