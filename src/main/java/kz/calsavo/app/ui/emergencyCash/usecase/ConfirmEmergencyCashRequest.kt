/*
 * Carries the single transfer id sent to confirm an emergency cash withdrawal.
 */
package kz.calsavo.app.ui.emergencyCash.usecase

data class ConfirmEmergencyCashRequest(val emergencyCashTransferId: String)
