/*
 * Wraps ServiceInputViewModel.onDictionaryClicked as a one-argument function, so code that expects
 * a ServiceField callback can receive it.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel

class PayServiceAdapterDictionary(private val viewModel: ServiceInputViewModel) : Function1<ServiceField, Any?>, FunctionReferenceImpl(1, viewModel, ServiceInputViewModel::class.java, "onDictionaryClicked", "onDictionaryClicked(Lkz/calsavo/app/entity/ServiceField;)V", 0) {
    /**
     * Forwards the field unchanged and returns Unit, which fits the Any? result type of Function1.
     */
    override fun invoke(serviceField: ServiceField): Unit { viewModel.onDictionaryClicked(serviceField) }
}
