/*
 * Reads an optional payment template from the fragment's arguments under the key, converting the
 * raw value through the builder when one is given.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.fragment.app.Fragment
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

internal class PaymentTemplateArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((@ParameterName(name = "argument") Any?) -> PaymentTemplateWithDetailsV2DTO?)?
) : () -> PaymentTemplateWithDetailsV2DTO? {

    override fun invoke(): PaymentTemplateWithDetailsV2DTO? {
        val argument = fragment.arguments?.get(key)
        // Without a builder, a missing arguments bundle or key yields null rather than failing.
        return if (builder != null) builder.invoke(argument)
        else argument as PaymentTemplateWithDetailsV2DTO?
    }

}
