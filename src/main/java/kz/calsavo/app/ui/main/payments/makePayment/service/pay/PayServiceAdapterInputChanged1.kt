/*
 * Wraps ServiceInputViewModel.onInputChanged as a two-argument function, so an input field can
 * report its new text through a plain callback.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel

class PayServiceAdapterInputChanged1(private val viewModel: ServiceInputViewModel) : Function2<ServiceField, String, Any?>, FunctionReferenceImpl(2, viewModel, ServiceInputViewModel::class.java, "onInputChanged", "onInputChanged(Lkz/calsavo/app/entity/ServiceField;Ljava/lang/String;)V", 0) {
    /**
     * Passes the field and its new text through unchanged, with no filtering or checks here.
     */
    override fun invoke(field: ServiceField, newValue: String): Unit { viewModel.onInputChanged(field, newValue) }
}
