/*
 * Looks up the destination account for an iban and iinOrBin through TransfersRepository, returning
 * the repository's Either unchanged with no extra error handling.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.TransferAccount

class GetTransferDestinationAccountUseCase(
    private val transfersRepository: TransfersRepository
) {

    suspend operator fun invoke(
        iban: String,
        iinOrBin: String
    ): Either<Throwable, TransferAccount> = transfersRepository.getDestinationAccountInfo(iban, iinOrBin)
}
