/*
 * Groups the source transfer, destination, amount and currency for an SMP reverse.
 */
package kz.calsavo.app.domain.transfers.entity

import kz.calsavo.app.data.remote.model.transfers.reverse.SMPDestination
import kz.calsavo.app.entity.transfer.TransferDTO

data class SMPTransferReverse(
    val source: TransferDTO,
    val destination: SMPDestination,
    val amount: Double,
    val currency: String
)
