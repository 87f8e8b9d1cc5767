/*
 * Golden Crown confirmation response; the mapper exposes oid as the domain transferNumber.
 */
package kz.calsavo.app.data.remote.model.transfers.confirm

data class GoldenCrownTransferConfirmResponseDTO(
    val goldenCrownTransferId: String,
    val oid: String
)
