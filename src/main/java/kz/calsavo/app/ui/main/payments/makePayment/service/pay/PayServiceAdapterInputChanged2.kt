/*
 * Wraps ServiceInputViewModel.onInputChanged as a two-argument function taking a ServiceField and
 * its new text.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel

class PayServiceAdapterInputChanged2(private val viewModel: ServiceInputViewModel) :
    Function2<ServiceField, String, Any?>,
    FunctionReferenceImpl(2, viewModel, ServiceInputViewModel::class.java, "onInputChanged", "onInputChanged(Lkz/calsavo/app/entity/ServiceField;Ljava/lang/String;)V", 0) {
    /**
     * Behaves like PayServiceAdapterInputChanged1 and forwards both arguments unchanged, but
     * declares Unit as its return type implicitly.
     */
    override fun invoke(field: ServiceField, newValue: String) {
        viewModel.onInputChanged(field, newValue)
    }
}
