/*
 * Pairs a TransferDTO source with an SMPDestination recipient, plus amount and currency string.
 */
package kz.calsavo.app.data.remote.model.transfers.reverse

import kz.calsavo.app.entity.transfer.TransferDTO

data class SMPTransferReverseDTO(
    val source: TransferDTO,
    val destination: SMPDestination,
    val amount: Double,
    val currency: String
)
