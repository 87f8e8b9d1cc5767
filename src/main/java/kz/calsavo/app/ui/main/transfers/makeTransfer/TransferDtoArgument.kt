/*
 * Each invoke reads key from the fragment's arguments and returns builder's result for the raw
 * value, or casts it to a nullable TransferDTO, giving null when absent.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment
import kz.calsavo.app.entity.transfer.TransferDTO

internal class TransferDtoArgument(
    private val fragment: Fragment,
    private val key: String,
    private val builder: ((Any?) -> TransferDTO?)?
) : Function0<TransferDTO?> {
	override operator fun invoke(): TransferDTO? {
        val argumentValue = fragment.arguments?.get(key)
        return if (builder != null) {
            builder.invoke(argumentValue)
        } else {
            argumentValue as TransferDTO?
        }
    }
}
