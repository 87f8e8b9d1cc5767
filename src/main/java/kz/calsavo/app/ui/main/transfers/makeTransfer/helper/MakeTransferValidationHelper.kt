/*
 * Validation helpers for the make-transfer screen, written as extensions on MakeTransferFragment
 * so they can read its view binding and call its messaging. Each one walks its fields through an
 * if/else-if chain, so only the first failing field is reported. On that failure it shows one
 * message and opens the keyboard on that field. The source-card check can run silently by passing
 * false. The destination check always reports its errors.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferFragment

/**
 * Checks the new-source-card inputs in this order: number, holder name, expiry date, CVV. Returns
 * false at the first problem. With shouldShowError false it only computes the result, so it can be
 * used to enable or disable controls without popping messages.
 */
fun MakeTransferFragment.isValidTemporaryFields(shouldShowError: Boolean): Boolean {
    var result = true
    with(binding.layoutSource) {
        with(layoutNewSourceCard) {
            if (editTextSourceCardNumber.text.isBlank()) {
                result = false
                if (shouldShowError) {
                    val message = getString(R.string.fill_card_number_input)
                    showMessage(message)
                    editTextSourceCardNumber.showKeyboard(requireContext())
                }
            } else if (editTextSourceCardNumber.text.length != 19) {
                result = false
                if (shouldShowError) {
                    val message = getString(R.string.incorrect_format_card_number)
                    showMessage(message)
                    editTextSourceCardNumber.showKeyboard(requireContext())
                }
            } else if (editTextCardHolderName.text.isBlank()) {
                result = false
                if (shouldShowError) {
                    val message = getString(R.string.field_card_holder_name_input)
                    showMessage(message)
                    editTextCardHolderName.showKeyboard(requireContext())
                }
            } else if (editTextSourceCardExpireDate.text.length < 5) {
                result = false
                if (shouldShowError) {
                    val message = getString(R.string.fill_expiration_date_input)
                    showMessage(message)
                    editTextSourceCardExpireDate.showKeyboard(requireContext())
                }
            } else if (editTextSourceCardCVV.text.length < 3) {
                result = false
                if (shouldShowError) {
                    val message = getString(R.string.fill_cvv_input)
                    showMessage(message)
                    editTextSourceCardCVV.showKeyboard(requireContext())
                }
            }
        }
    }
    return result
}

// :TODO refactor
fun MakeTransferFragment.hasValidFields(transferDestination: TransferDestination): Boolean {
    var result = true
    if (transferDestination == TransferDestination.CARD && with(binding.layoutDestination.layoutCardDestination.layoutEditTextCardNumber) { this.isVisible }) {
        with(binding.layoutDestination.layoutCardDestination.editTextCardNumber) {
            // The field is read through safe calls, so a null text takes the blank branch.
            if (this?.text.isNullOrBlank()) {
                result = false
                val message = getString(R.string.fill_card_number_input)
                showMessage(message)
                this.showKeyboard(requireContext())
            } else if (this?.text?.length != 19) {
                result = false
                val message = getString(R.string.incorrect_format_card_number)
                showMessage(message)
                this.showKeyboard(requireContext())
            } else {
                // Reached only when the text has length 19; the full string then goes to
                // CardNumberValidator, and a rejected number shows its own message.
                if (!CardNumberValidator(requireContext()).containsCorrectCardNumber(
                        this?.text?.toString() ?: ""
                    )
                ) {
                    result = false
                    val message = getString(R.string.enter_correct_card_number)
                    showMessage(message)
                    this.showKeyboard(requireContext())
                }
            }
        }
    }
    return result
}
