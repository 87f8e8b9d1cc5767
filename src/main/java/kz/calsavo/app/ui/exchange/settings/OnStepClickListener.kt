/*
 * Callback contract signalling that a step was clicked, with no arguments.
 */
package kz.calsavo.app.ui.exchange.settings

interface OnStepClickListener {
    fun onStepClicked()
}
