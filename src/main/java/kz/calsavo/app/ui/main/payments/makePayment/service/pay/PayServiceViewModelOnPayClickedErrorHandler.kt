/*
 * Error callback that stores the throwable as Resource.Error in the model's _preparePaymentEvent.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kz.calsavo.app.core.functional.Resource

internal class PayServiceViewModelOnPayClickedErrorHandler(
    private val model: PayServiceViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model._preparePaymentEvent.value = Resource.Error(throwable)
    }
}
