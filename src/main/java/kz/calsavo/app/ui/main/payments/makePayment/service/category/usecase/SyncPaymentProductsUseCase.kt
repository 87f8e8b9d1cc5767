/*
 * Refreshes the locally stored payment products from the API whenever the user is authorized.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase

import io.reactivex.Completable

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.core.storage.PaymentStorage

class SyncPaymentProductsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: PaymentsApi,
) : CompletableUseCase<String>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: String?): Completable {
        // Without authorization, no request is made and the Completable completes at once.
        if (!AuthState.isAuthorized()) return Completable.complete()

        // Each element is split by position: the second component becomes the product and the
        // third its alias. Only the alias-filled products are kept.
        return api
            .getPaymentProducts()
            .map { products ->
                products.map { (_, product, alias) ->
                    product.apply {
                        productAlias = alias
                    }
                }
            }.flatMapCompletable {
                // The storage write happens only after the list arrives. An API error ends the
                // chain before setProducts runs, so the stored products stay unchanged.
                Completable.fromCallable {
                    PaymentStorage.setProducts(it)
                }
            }
    }
}
