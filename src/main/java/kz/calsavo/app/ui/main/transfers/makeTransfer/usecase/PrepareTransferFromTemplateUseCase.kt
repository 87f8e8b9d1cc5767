/*
 * Builds a JSON request body from template transfer parameters and sends it through the transfers
 * API, returning the prepared transfer as a Single. Required fields are always written first. Each
 * nullable field is added only when it is non-null, so missing values are left out of the body
 * instead of being sent as JSON null.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import io.reactivex.Single
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase
import org.json.JSONObject

class PrepareTransferFromTemplateUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val transfersApi: TransfersApi
) : SingleUseCase<PrepareTransferResult, PrepareTransferFromTemplateParams>(threadExecutor, postExecutionThread) {

    /**
     * A null params throws NullPointerException here, before any request is built.
     */
    override fun buildUseCase(params: PrepareTransferFromTemplateParams?): Single<PrepareTransferResult> {
        val json = JSONObject()
        // The amount is written as a JSON number, not a string.
        json.put("templateId", params!!.templateId)
            .put("sourceProductId", params.sourceProductId)
            .put("amount", params.amount)
            .put("currency", params.currency)
            .put("comment", params.comment)
            .put("sourceProductType", params.sourceProductType)

        params.sourceCardAccountIban
            ?.let { json.put("sourceCardAccountIban", it) }

        params.sourceProductDetailedType
            ?.let { json.put("sourceProductDetailedType", it) }

        params.destinationLegalAccountAdditionalInfo
            ?.let { json.put("destinationLegalAccountAdditionalInfo", it) }

        params.cardHolderName
            ?.let { json.put("cardHolderName", it) }

        // The built body is handed to the API call, which produces the Single result.
        return transfersApi.prepareTransferFromTemplate(
            json.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
        )
    }
}
