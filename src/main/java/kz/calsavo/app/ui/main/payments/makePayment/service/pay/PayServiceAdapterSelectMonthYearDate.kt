/*
 * Wraps ServiceInputViewModel.onSelectMonthYearDateClicked as a one-argument function, so a
 * field's month-and-year picker action can be passed as a callback.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel

class PayServiceAdapterSelectMonthYearDate(private val viewModel: ServiceInputViewModel) : Function1<ServiceField, Any?>, FunctionReferenceImpl(1, viewModel, ServiceInputViewModel::class.java, "onSelectMonthYearDateClicked", "onSelectMonthYearDateClicked(Lkz/calsavo/app/entity/ServiceField;)V", 0) {
    /**
     * Forwards the ServiceField unchanged and returns Unit.
     */
    override fun invoke(serviceField: ServiceField): Unit { viewModel.onSelectMonthYearDateClicked(serviceField) }
}
