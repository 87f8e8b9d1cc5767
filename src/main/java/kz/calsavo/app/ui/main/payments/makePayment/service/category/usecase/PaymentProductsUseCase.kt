/*
 * Loads the user's payment products from the API and copies each wrapper's alias onto its nested
 * product before emitting the list.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase

import io.reactivex.Single

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.payment.ProfileProduct

class PaymentProductsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: PaymentsApi,
) : SingleUseCase<List<ProfileProduct>, Unit>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Unit?): Single<List<ProfileProduct>> {
        // The map mutates the product objects in place and emits the very same list. Callers
        // therefore get nested products whose productAlias is already filled, with no separate
        // lookup of the wrapper.
        return api
            .getPaymentProducts()
            .map { products ->
                products.forEach { product ->
                    product.product.productAlias = product.alias
                }
                products
            }
    }
}
