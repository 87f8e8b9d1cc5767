package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

/**
 * Sets the keyboard focus order for a template transfer: amount, then equivalent amount, then
 * notes.
 */
class TemplateTransferFocusSequence(
    fragment: Fragment,
) : InputFocusSequence(fragment) {

    /**
     * The add calls run in focus order, and each FocusView pairs a view with a condition. The
     * first and last are always true; the second depends on layout visibility.
     */
    override fun setupSequence() {
        with(fragment) {
            with(viewFocusSequence) {
                // focus for first/top view
                add(FocusView(amountBinding.editTextAmount) { true })
                // focus for second view
                add(FocusView(amountBinding.editTextEquivalentAmount) {
                    // The equivalent-amount field joins the sequence only while its layout is
                    // visible.
                    amountBinding.layoutEquivalentAmount.isVisible
                })
                // focus for third view
                add(FocusView(notesBinding.textTransferNotes) { true })
            }
        }
    }
}
