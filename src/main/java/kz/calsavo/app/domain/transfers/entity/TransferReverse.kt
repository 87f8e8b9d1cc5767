/*
 * Groups a source and a destination TransferDTO with an amount and its currency.
 */
package kz.calsavo.app.domain.transfers.entity

import kz.calsavo.app.entity.transfer.TransferDTO

data class TransferReverse(
    val source: TransferDTO,
    val destination: TransferDTO,
    val amount: Double,
    val currency: String
)
