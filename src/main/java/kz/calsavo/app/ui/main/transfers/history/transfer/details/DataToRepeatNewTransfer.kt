/*
 * Carries source and destination transfer data, plus an optional amount, for repeating a transfer.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.details

import kz.calsavo.app.entity.transfer.TransferDTO

class DataToRepeatNewTransfer(
    val sourceDTO: TransferDTO,
    val destinationDTO: TransferDTO,
    val amount: Double? = null
)
