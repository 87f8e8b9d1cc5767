/*
 * Checks that a card number starts with 4 or 5, and shows a toast when typing makes it start with
 * another digit. showErrorForIncorrectStart keeps the last number it was given and compares each
 * call with it, so it must be called on every change, in order. containsCorrectCardNumber keeps no
 * state and treats blank input as valid.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.showToast

class CardNumberValidator(
    val context: Context
) {

    private var currentPan = ""
    private val correctCardFirstNumbers = listOf(
        MASTER_CARD_FIRST_NUMBER,
        VISA_FIRST_NUMBER
    )

    fun showErrorForIncorrectStart(pan: String) {
        val previousPan = currentPan
        currentPan = pan
        // Equal length counts as deleting too, so replacing one character never shows the toast.
        val deleting = currentPan.length <= previousPan.length
        // The error is shown only when new input turns a valid (or replaced) number into an invalid one
        val skipError =
            if (deleting) true
            else ((currentPan.startsWith(previousPan).not())
                    || previousPan.isBlank()
                    || correctCardFirstNumbers.contains(previousPan.first())).not()

        val isCorrect = if (currentPan.isNotBlank()) {
            correctCardFirstNumbers.contains(currentPan.first())
        } else true
        // From "" to "3" the toast shows, but from "3" to "31" it does not, because the old number
        // already started wrong.
        if (skipError.not() && isCorrect.not()) {
            context.showToast(context.getString(R.string.enter_correct_card_number))
        }
    }

    fun containsCorrectCardNumber(pan: String): Boolean {
        return if (pan.isNotBlank())
            correctCardFirstNumbers.contains(pan.first())
        else true
    }

    companion object {
        private const val VISA_FIRST_NUMBER = '4'
        private const val MASTER_CARD_FIRST_NUMBER = '5'
    }
}
