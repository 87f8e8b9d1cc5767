/*
 * Success callback that publishes Resource.Success to _preparePaymentEvent, pairing the prepared
 * result with the product captured at construction.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult

internal class PayServiceViewModelOnPayClickedSuccessHandler(
    private val model: PayServiceViewModel,
    private val productWithRate: PayServiceViewModel.UpdatedProductResult,
) : (PreparePaymentResult) -> Unit {
    /**
     * Uses the product captured when this handler was built, not one re-read from the model when
     * the result arrives.
     */
    override fun invoke(data: PreparePaymentResult) {
        model._preparePaymentEvent.value = Resource.Success(
            PayServiceViewModel.PreparePaymentResultData(
                data,
                productWithRate.product
            )
        )
    }
}
