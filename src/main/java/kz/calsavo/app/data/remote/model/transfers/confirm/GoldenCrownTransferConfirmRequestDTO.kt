/*
 * Carries the single transfer identifier sent to confirm a Golden Crown transfer.
 */
package kz.calsavo.app.data.remote.model.transfers.confirm

data class GoldenCrownTransferConfirmRequestDTO(val goldenCrownTransferId: String)
