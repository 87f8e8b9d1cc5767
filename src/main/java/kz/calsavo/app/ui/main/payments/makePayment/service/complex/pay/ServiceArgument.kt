/*
 * Reads the required Service from the fragment's arguments under the key, or converts the raw
 * value through the builder.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.fragment.app.Fragment
import kz.calsavo.app.entity.Service

internal class ServiceArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((@ParameterName(name = "argument") Any?) -> Service)?
) : () -> Service {

    override fun invoke(): Service {
        val argument = fragment.arguments?.get(key)
        // With no builder and no value, the non-null cast fails.
        return if (builder != null) builder.invoke(argument)
        else argument as Service
    }

}
