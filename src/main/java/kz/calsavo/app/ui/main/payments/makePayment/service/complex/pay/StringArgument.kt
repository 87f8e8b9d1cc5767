/*
 * Reads an optional string argument by key and lets the builder convert the raw bundle value when
 * one is given.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.fragment.app.Fragment

internal class StringArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((@ParameterName(name = "argument") Any?) -> String?)?
) : () -> String? {

    override fun invoke(): String? {
        val argument = fragment.arguments?.get(key)
        // A value that is not a string fails the cast.
        return if (builder != null) builder.invoke(argument)
        else argument as String?
    }

}
