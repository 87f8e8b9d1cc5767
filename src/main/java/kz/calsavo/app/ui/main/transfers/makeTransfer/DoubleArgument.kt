/*
 * Each invoke looks up key in the fragment's arguments and returns builder's result or a direct
 * cast to Double, which throws when the key or arguments are missing.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment

internal class DoubleArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> Double)?
) : Function0<Double> {
	override operator fun invoke(): Double {
        val argumentValue = fragment.arguments?.get(key)
        return if (builder != null) {
            builder.invoke(argumentValue)
        } else {
            argumentValue as Double
        }
    }
}
