/*
 * Accepts input only when it is non-null and contains a non-whitespace character. The failure
 * handed to the Validation base is EmptyFieldException.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.validation

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.Validation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException

class SimpleFieldValidation : Validation<String?>(ValidationException.EmptyFieldException()) {
    override fun isValid(inputData: String?): Boolean {
        return !inputData.isNullOrBlank()
    }
}
