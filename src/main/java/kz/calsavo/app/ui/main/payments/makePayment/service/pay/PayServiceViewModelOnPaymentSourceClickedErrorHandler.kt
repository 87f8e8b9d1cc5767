/*
 * Error callback that stores the throwable as Resource.Error in the model's _syncProductsEvent.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kz.calsavo.app.core.functional.Resource

internal class PayServiceViewModelOnPaymentSourceClickedErrorHandler(
    private val model: PayServiceViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model._syncProductsEvent.value = Resource.Error(throwable)
    }
}
