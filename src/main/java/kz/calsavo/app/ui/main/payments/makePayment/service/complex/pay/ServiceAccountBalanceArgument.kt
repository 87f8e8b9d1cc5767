/*
 * Reads an optional service account balance from the fragment's arguments under the key, or builds
 * it from the raw value through the builder.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.fragment.app.Fragment
import kz.calsavo.app.entity.ServiceAccountBalance

internal class ServiceAccountBalanceArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((@ParameterName(name = "argument") Any?) -> ServiceAccountBalance?)?
) : () -> ServiceAccountBalance? {

    override fun invoke(): ServiceAccountBalance? {
        val argument = fragment.arguments?.get(key)
        // With no builder, a missing entry yields null.
        return if (builder != null) builder.invoke(argument)
        else argument as ServiceAccountBalance?
    }

}
