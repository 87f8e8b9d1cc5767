/*
 * Saves a transfer destination account through the repository. It picks the legal-account or the
 * regular-account request based on the account's flag, maps the account with
 * TransferAccountMapper, and returns the repository's Either unchanged.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.account.TransferAccountMapper
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.SaveProfileProduct
import kz.calsavo.app.entity.transfer.TransferAccount

class SaveTransferDestinationAccountUseCase(
    private val transfersRepository: TransfersRepository
) {

    @Suppress("ReturnCount")
    suspend operator fun invoke(transferAccount: TransferAccount): Either<Throwable, SaveProfileProduct> {
        // Only an explicit true selects the legal path. A null or false isLegalAccount falls
        // through to the regular account request.
        return if (transferAccount.isLegalAccount == true) {
            val request = with(TransferAccountMapper) { transferAccount.toLegalAccountRequest() }
            transfersRepository.saveDestinationLegalAccount(request)
        } else {
            val request = with(TransferAccountMapper) { transferAccount.toAccountRequest() }
            transfersRepository.saveDestinationAccount(request)
        }
    }
}
