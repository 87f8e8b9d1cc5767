/*
 * Loads the repayment data for a credit product as a Single. It passes the params to ProductsApi
 * and copies three fields of the reply into RepaymentData.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import io.reactivex.Single

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class GetRepaymentDataUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ProductsApi
) : SingleUseCase<RepaymentData, GetRepaymentDataParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: GetRepaymentDataParams?): Single<RepaymentData> {
        // params must not be null; the !! throws before any request is made. RepaymentData gets
        // exactly these three fields from the reply.
        return api.getRepaymentData(params!!).map { dto ->
            RepaymentData(
                loanRepaymentSourceAccount = dto.loanRepaymentSourceAccount,
                fullRepayment = dto.fullRepayment,
                nextPaymentDate = dto.nextPaymentDate
            )
        }
    }
}
