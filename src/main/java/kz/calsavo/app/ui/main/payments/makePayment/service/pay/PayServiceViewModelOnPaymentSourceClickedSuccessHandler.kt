/*
 * Success callback that sets the model's _syncProductsEvent to Resource.Success(Unit); the
 * Either.Empty argument is never read.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource

internal class PayServiceViewModelOnPaymentSourceClickedSuccessHandler(
    private val model: PayServiceViewModel
) : (Either.Empty) -> Unit {
    override fun invoke(success: Either.Empty) {
        model._syncProductsEvent.value = Resource.Success(Unit)
    }
}
