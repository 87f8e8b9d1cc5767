/*
 * Reverse-transfer payload where both source and destination are TransferDTO, plus amount and
 * currency.
 */
package kz.calsavo.app.data.remote.model.transfers.reverse

import kz.calsavo.app.entity.transfer.TransferDTO

data class TransferReverseDTO(
    val source: TransferDTO,
    val destination: TransferDTO,
    val amount: Double,
    val currency: String
)
