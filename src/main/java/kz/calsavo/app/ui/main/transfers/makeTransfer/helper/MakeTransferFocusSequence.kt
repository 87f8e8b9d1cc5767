/*
 * Orders the transfer form as card number, phone, card holder name, amount, equivalent amount and
 * notes. Each field can take focus only if it matches the destination and is visible, while amount
 * and notes always can.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import kz.calsavo.app.ui.main.transfers.TransferDestination

class MakeTransferFocusSequence(
    fragment: Fragment,
    private val transferDestination: TransferDestination
) : InputFocusSequence(fragment) {

    @Suppress("ComplexMethod")
    override fun setupSequence() {
        viewFocusSequence.apply {
            add(FocusView(destCardBinding.editTextCardNumber) {
                transferDestination == TransferDestination.CARD
                    && destCardBinding.layoutEditTextCardNumber.isVisible
            })
            add(FocusView(destContactBinding.editTextPhoneNumber) {
                transferDestination == TransferDestination.CONTACT
            })
            add(FocusView(cardHolderNameBinding.cardHolderNameEditText) {
                transferDestination == TransferDestination.CARD
                    && destCardBinding.layoutCardHolderName.root.isVisible
            })
            add(FocusView(amountBinding.editTextAmount) {
                true
            })
            // Notes is always focusable and comes last, so it gets Done. From amount, Next goes to
            // the equivalent amount only while it is visible, and otherwise to notes.
            add(FocusView(amountBinding.editTextEquivalentAmount) {
                amountBinding.layoutEquivalentAmount.isVisible
            })
            add(FocusView(notesBinding.textTransferNotes) {
                true
            })
        }
    }
}
