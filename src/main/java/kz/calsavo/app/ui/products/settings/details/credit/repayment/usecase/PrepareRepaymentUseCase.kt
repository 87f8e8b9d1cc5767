/*
 * Prepares a repayment by sending the params to ProductsApi.prepareRepayment. It maps the returned
 * PreparePaymentDTO to a CustomerFullName, so subscribers receive only the name. Threading comes
 * from the SingleUseCase base.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import io.reactivex.Single

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class PrepareRepaymentUseCase(
    private val api: ProductsApi,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<CustomerFullName, PrepareRepaymentParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: PrepareRepaymentParams?): Single<CustomerFullName> {
        // The !! throws if params is null. When the API Single fails, map never runs and the error
        // passes straight through.
        return api.prepareRepayment(params!!).map(::mapToPresentationModel)
    }

    private fun mapToPresentationModel(preparePaymentDTO: PreparePaymentDTO): CustomerFullName {
        return CustomerFullName(preparePaymentDTO.customerFullName)
    }
}
