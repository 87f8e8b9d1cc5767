/*
 * Each invoke reads key from the fragment's arguments and returns builder's result or a cast to
 * the non-null TransferDestination, which throws when the key is absent;
 * MakeTransferFragment.bundle always stores it.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment
import kz.calsavo.app.ui.main.transfers.TransferDestination

internal class TransferDestinationArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> TransferDestination)?
) : Function0<TransferDestination> {
	override operator fun invoke(): TransferDestination {
        val argumentValue = fragment.arguments?.get(key)
        return if (builder != null) {
            builder.invoke(argumentValue)
        } else {
            argumentValue as TransferDestination
        }
    }
}
