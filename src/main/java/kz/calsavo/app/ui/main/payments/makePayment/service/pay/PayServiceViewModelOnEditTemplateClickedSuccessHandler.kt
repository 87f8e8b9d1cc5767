/*
 * Success callback that sets the model's _syncRegularPayments to Resource.Success(Unit), as the
 * counterpart of the matching error handler.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.entity.payment.RegularPayment

internal class PayServiceViewModelOnEditTemplateClickedSuccessHandler(
    private val model: PayServiceViewModel
) : (List<RegularPayment>) -> Unit {
    /**
     * The received list is never read; only completion is reported.
     */
    override fun invoke(success: List<RegularPayment>) {
        model._syncRegularPayments.value = Resource.Success(Unit)
    }
}
