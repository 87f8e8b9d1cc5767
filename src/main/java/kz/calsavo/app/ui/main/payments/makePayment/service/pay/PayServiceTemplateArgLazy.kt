/*
 * Reads a PaymentTemplateWithDetailsV2DTO from the fragment's arguments by key. Each call to
 * invoke repeats the lookup, and a builder can convert the raw value.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

class PayServiceTemplateArgLazy(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> PaymentTemplateWithDetailsV2DTO?)? = null
) : Function0<PaymentTemplateWithDetailsV2DTO?>, Lambda<PaymentTemplateWithDetailsV2DTO?>(0) {

    override fun invoke(): PaymentTemplateWithDetailsV2DTO? {
        val value = fragment.arguments?.get(key)
        // Without a builder, a missing key or absent arguments gives null, meaning no template was
        // passed, and a value of another type throws ClassCastException.
        return if (builder != null) builder.invoke(value) else value as PaymentTemplateWithDetailsV2DTO?
    }
}
