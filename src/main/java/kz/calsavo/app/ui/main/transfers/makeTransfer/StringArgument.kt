/*
 * Each invoke reads key from the fragment's arguments and returns builder's result for the raw
 * value, or the value cast to a nullable String.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment

internal class StringArgument(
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
