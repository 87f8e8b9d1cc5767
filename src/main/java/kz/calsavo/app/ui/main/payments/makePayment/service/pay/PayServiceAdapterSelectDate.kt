/*
 * Wraps ServiceInputViewModel.onSelectDateClicked as a one-argument function, so a field's
 * date-picker action can be passed as a callback.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel

class PayServiceAdapterSelectDate(private val viewModel: ServiceInputViewModel) : Function1<ServiceField, Any?>, FunctionReferenceImpl(1, viewModel, ServiceInputViewModel::class.java, "onSelectDateClicked", "onSelectDateClicked(Lkz/calsavo/app/entity/ServiceField;)V", 0) {
    /**
     * Forwards the ServiceField unchanged and returns Unit.
     */
    override fun invoke(serviceField: ServiceField): Unit { viewModel.onSelectDateClicked(serviceField) }
}
