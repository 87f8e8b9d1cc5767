/*
 * Issues a virtual card by posting a JSON body built from the params, plus the salary project
 * reference when one is stored. The executors are only handed on to the SingleUseCase base, and
 * buildUseCase returns the ProductsApi Single as is.
 */
package kz.calsavo.app.ui.products.issue.terms.usecase

import io.reactivex.Single
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.entity.CardOperationType
import okhttp3.ResponseBody
import org.json.JSONObject

class IssueVirtualCardUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ProductsApi,
    private val salaryProjectStorage: SalaryProjectStorage
) : SingleUseCase<ResponseBody, IssueVirtualCardParams>(
    threadExecutor,
    postExecutionThread
) {

    override fun buildUseCase(params: IssueVirtualCardParams?): Single<ResponseBody> {
        val json = JSONObject()
        // JSONObject.put with a null value removes the key, so null params or fields are left out
        // of the body; with null params the body is "{}" plus any reference.
        json.put("colvirId", params?.colvirId)
        json.put("currency", params?.currency)
        json.put("design", params?.design)
        json.put("orderId", params?.orderId)
        salaryProjectStorage.salaryProjectInfo?.let {
            json.put("reference", it.reference)
        }

        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The operation type goes out as the lowercased enum name, "issue", and the card kind as
        // "virtual".
        return api.issueCardSingle(requestBody, CardOperationType.ISSUE.name.toLowerCase(), "virtual")
    }
}
