/*
 * Reads a Boolean fragment argument on each invoke: the value under key goes to builder when one
 * is given, otherwise it is cast, giving null when absent.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment

internal class BooleanArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> Boolean?)?
) : Function0<Boolean?> {
	override operator fun invoke(): Boolean? {
        val argumentValue = fragment.arguments?.get(key)
        return if (builder != null) {
            builder.invoke(argumentValue)
        } else {
            argumentValue as Boolean?
        }
    }
}
