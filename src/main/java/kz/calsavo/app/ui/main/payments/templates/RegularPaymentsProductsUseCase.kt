/*
 * Loads the regular-payment products from the API as a SingleUseCase. Before emitting, it copies
 * each entry's alias onto its nested product's productAlias. The params argument is not used.
 */
package kz.calsavo.app.ui.main.payments.templates

import io.reactivex.Single
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.payment.ProfileProduct

class RegularPaymentsProductsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val api: PaymentsApi
) : SingleUseCase<List<ProfileProduct>, Unit>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Unit?): Single<List<ProfileProduct>> {
        return api.getRegularPaymentProducts()
            .map {
                // onEach changes the products in place and returns the same list, so the emitted
                // list is the API's list with updated products.
                it.onEach { profileProduct ->
                    profileProduct.product.productAlias = profileProduct.alias
                }
            }
    }

}
