/*
 * Each invoke reads key from the fragment's arguments and returns builder's result for that raw
 * value, or the value cast to a nullable Boolean.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment

internal class BooleanArgument2(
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
