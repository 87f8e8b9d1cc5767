/*
 * Fetches one product's transactions for a date range by passing the filter fields to the products
 * API and returning the resulting Single to the SingleUseCase base, which is built with the thread
 * executor and post-execution thread.
 */
package kz.calsavo.app.ui.products.transaction.period

import io.reactivex.Single
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.transactions.Transaction

/**
 * getting transactions history from products screen
 */
class GetTransactionsByPeriodUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ProductsApi
) : SingleUseCase<List<Transaction>, TransactionFilterParams>(threadExecutor, postExecutionThread) {

    /**
     * Params must not be null, or the !! throws. The product type is sent lower-cased, while the
     * operation type keeps its enum name, e.g. ATM_WITHDRAWAL. Account type and number may be sent
     * as null.
     */
    override fun buildUseCase(params: TransactionFilterParams?): Single<List<Transaction>> = api.getTransactionsByPeriod(
        params!!.productType.name.toLowerCase(), params.productId, params.fromDate, params.toDate,
        params.operationType.name, params.accountType?.name, params.accountNumber
    )
}
