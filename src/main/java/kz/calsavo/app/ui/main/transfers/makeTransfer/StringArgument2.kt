/*
 * Reads a String fragment argument on every invoke: builder converts the raw value when present,
 * otherwise it is cast, giving null when missing.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment

internal class StringArgument2(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> String?)?
) : Function0<String?> {
	override operator fun invoke(): String? {
        val argumentValue = fragment.arguments?.get(key)
        return if (builder != null) {
            builder.invoke(argumentValue)
        } else {
            argumentValue as String?
        }
    }
}
