/*
 * Looks up contact info for a map of phone numbers through TransfersApi and turns each returned
 * entry into a TransferContactInfo.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.ContactDirectory
import kz.calsavo.app.entity.transfer.TransferContactInfo
import kz.calsavo.app.entity.transfer.toTransferItem

class GetContactInfoUseCase(private val transfersApi: TransfersApi) {
    suspend operator fun invoke(
        phoneNumbers: Map<String, String>,
    ): Either<Throwable, List<TransferContactInfo>> {
        // The try spans both the request and every toTransferItem call, so a failure in either
        // comes back as Left instead of being thrown.
        return try {
            ContactDirectory(phoneNumbers)
                .let { transfersApi.getContactInfo(it) }
                .response
                .map { it.toTransferItem() }
                .let { Either.Right(it) }
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
