/*
 * Reads an AdditionalInfo from the fragment's arguments under the key, converting the raw value
 * with the builder when one is given.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.fragment.app.Fragment
import kz.calsavo.app.entity.payment.AdditionalInfo

internal class AdditionalInfoArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((@ParameterName(name = "argument") Any?) -> AdditionalInfo)?
) : () -> AdditionalInfo {

    override fun invoke(): AdditionalInfo {
        val argument = fragment.arguments?.get(key)
        // Without a builder, a missing or mistyped value fails the non-null cast.
        return if (builder != null) builder.invoke(argument)
        else argument as AdditionalInfo
    }

}
