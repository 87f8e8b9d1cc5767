/*
 * Fetches one transaction's details from the products API as a Single, running through the
 * SingleUseCase base with the given worker and post-execution threads.
 */
package kz.calsavo.app.ui.products.transaction.details

import java.util.Locale
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.transactions.TransactionDetailsResult

class GetTransactionDetailsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val productsApi: ProductsApi
) : SingleUseCase<TransactionDetailsResult, TransactionDetailsParams>(threadExecutor, postExecutionThread) {

    /**
     * Params must not be null, or the call throws before reaching the API. The type goes out as
     * its enum name lowercased with Locale.ROOT, so a constant named ABC becomes abc on any device
     * locale, and a null accountType is sent as null.
     */
    override fun buildUseCase(params: TransactionDetailsParams?) =
        productsApi.getTransactionDetails(
            params!!.type.name.toLowerCase(Locale.ROOT),
            params.productId,
            params.transactionId,
            params.accountType?.name,
            params.transactionType.name,
            params.mibCode,
            params.nextTran,
            params.prevTran,
            params.docId,
            params.docDepId,
            params.systemComment
        )
}
