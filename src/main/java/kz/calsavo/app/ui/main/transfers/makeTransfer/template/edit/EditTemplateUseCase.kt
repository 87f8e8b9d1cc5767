/*
 * Calls TransfersApi.editTemplate and wraps the response in Right, or any thrown error in Left.
 * Null params fail the !! inside the try, so they also return Left.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferTemplateDTO

class EditTemplateUseCase(
    val transfersApi: TransfersApi
) {

    suspend operator fun invoke(params: SaveTransferTemplateDTO?): Either<Throwable, Any> = try {
        Either.Right(
            transfersApi.editTemplate(params!!)
        )
    } catch (ex: Throwable) {
        Either.Left(ex)
    }

}
