/*
 * Reads a TransferDTO fragment argument on every invoke: builder converts the raw value when
 * given, otherwise it is cast to a nullable TransferDTO.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment
import kz.calsavo.app.entity.transfer.TransferDTO

internal class TransferDtoArgument2(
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
