/*
 * Accepts exactly 20 characters made only of uppercase Latin letters and digits; validate throws
 * IbanException for anything else.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.IbanException

class IbanValidation : Validation<String?>(IbanException()) {
    override fun isValid(inputData: String?): Boolean {
        // A lowercase letter, space or dash matches the regex and makes the check fail.
        return inputData.isNullOrBlank().not()
                && inputData?.contains(Regex("[^A-Z0-9]")) == false
                && inputData?.length == 20
    }
}
